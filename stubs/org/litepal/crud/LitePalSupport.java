// Stand-in for LitePal (org.litepal, not served by any registry): base class of the stored beans.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id once saved or loaded; transient so JSON of the bean leaves it out. */
    transient long baseObjId;

    /** Inserts the bean, or updates its row when it has been saved or loaded before; false when a constraint refuses it. */
    public boolean save() {
        return Tables.save(this);
    }

    /** Writes the fields that differ from their type's default (null, 0, false) into every row matching the conditions. */
    public int updateAll(String... conditions) {
        return Tables.updateAll(this, conditions);
    }

    /** Deletes the bean's row when it has been saved or loaded; the number of rows deleted. */
    public int delete() {
        return baseObjId > 0 ? LitePal.deleteAll(getClass(), "id = ?", String.valueOf(baseObjId)) : 0;
    }
}
