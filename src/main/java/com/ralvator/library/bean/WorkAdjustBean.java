/*
 * One step of the adjust scale: typeValue is the step, returned by getValue and, as text, by
 * getName, e.g. 7 gives "7"; id is the group id, TYPE_ADJUST_DATA when built by GenerateWorkData.
 */
package com.ralvator.library.bean;

public class WorkAdjustBean extends BaseBean{

    private int typeValue;//类型 0 1
    private int id;//1:亮度 2：饱和度 3：清晰度

    public WorkAdjustBean(int typeValue, int id) {
        this.typeValue = typeValue;
        this.id = id;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getValue() {
        return typeValue;
    }

    @Override
    public String getName() {
        return typeValue+"";
    }
}
