/*
 * Builds a list of JSON objects by pairing two string-array resources index by index. Each object
 * holds a name under nameKey, a source under sourceKey and an isExpand flag set to false. A second
 * helper reads a single string resource by id.
 */
package com.ralvator.sciencemirror.utils;

import android.content.Context;
import android.content.res.Resources;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ArrayToJsonUtils {


    public static List<JSONObject> getArrays(Context context, int nameSound , int source, String nameKey, String sourceKey) {

        Resources resources = context.getResources();

        List<JSONObject> list = new ArrayList<>();

        String[] names = null;

        String[] sources = null;

        // A resource id of zero or less counts as absent and leaves its array null.
        if (nameSound > 0) {
            names = resources.getStringArray(nameSound);
        }

        if (source > 0) {
            sources = resources.getStringArray(source);
        }

        // Unless both arrays exist and are non-empty, the list comes back empty. The loop walks
        // the names array, so a sources array shorter than it throws
        // ArrayIndexOutOfBoundsException.
        if (names!=null&&names.length > 0&&sources!=null&&sources.length > 0) {
            for (int i = 0; i < names.length; i++) {
                JSONObject object = new JSONObject();

                object.put(nameKey, names[i]);

                object.put("isExpand", false);

                String data = sources[i];

                // A null entry leaves the source key out of that object.
                if(data!=null){
                    object.put(sourceKey, data);
                }

                list.add(object);
            }
        }

        return list;
    }


    public static String getString(Context context, int id){
        return context.getResources().getString(id);
    }

}
