/*
 * Parses a JSON text into an index, a type, a default value and a list of preview sizes, reading
 * only the first element of its "formats" array. parseJsonFormat fills the fields that the getters
 * expose; before a successful parse they return zeros and an empty list. Each parse refills the
 * size list, using the private helpers to drop duplicates and sort by width, then puts the first
 * listed size back in front.
 */
package com.ralvator.john.hummingbird.usb.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormatParser {
    protected static final String TAG = "FormatParse";
    /**
     * parseJsonFormat clears and refills this same list object, so a reference from
     * getmPreviewSizes sees each new parse.
     */
    ArrayList<PreviewSize> mPreviewSizes = new ArrayList<PreviewSize>();
    private int index;
    private int type;
    private int def;
    public FormatParser() {

    }

    public ArrayList<PreviewSize> getmPreviewSizes() {
        return mPreviewSizes;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public int getDef() {
        return def;
    }

    /**
     * Each size string is split on "x" into width and height. For example, sizes
     * ["1280x720","640x480","1920x1080","640x480"] give 640x480 and 1920x1080 after dedupe and
     * sort, and then 1280x720 is inserted at index 0. A null input returns with nothing changed; a
     * JSONException is caught and printed, leaving whatever was set before it.
     */
    public void parseJsonFormat(String jsonString) {
        if (jsonString == null) {
            return;
        }
        JSONObject json;

        JSONArray formats = null;
        try {
            json = new JSONObject(jsonString);
            Log.e(TAG, "JsonString:" + jsonString);
            formats = json.getJSONArray("formats");
            index = formats.getJSONObject(0).getInt("index");
            type = formats.getJSONObject(0).getInt("type");
            def = formats.getJSONObject(0).getInt("default");
            JSONArray array = formats.getJSONObject(0).getJSONArray("size");
            mPreviewSizes.clear();
            ArrayList<PreviewSize> tempSize = new ArrayList<>();
            for (int i = 1; i < array.length(); i++) {
                PreviewSize tempPreviewSize = new PreviewSize();
                String[] temp = array.getString(i).split("x");
                tempPreviewSize.width = Integer.parseInt(temp[0]);
                tempPreviewSize.height = Integer.parseInt(temp[1]);
                tempSize.add(tempPreviewSize);
                Log.e(TAG, "width:" + tempPreviewSize.width + "  height:" + tempPreviewSize.height);
            }

            // Drops repeats by width and height, keeping first occurrences; the size inserted at
            // index 0 later is not checked against these.
            for (int i=0; i<tempSize.size(); i++) {
                if (!containsSize(mPreviewSizes, tempSize.get(i))) {
                    mPreviewSizes.add(tempSize.get(i));
                }
            }
            mPreviewSizes = sortPreviewList(mPreviewSizes);

            // the first entry is kept at the head of the list, unsorted
            PreviewSize tempPreviewSize = new PreviewSize();
            String[] temp = array.getString(0).split("x");
            tempPreviewSize.width = Integer.parseInt(temp[0]);
            tempPreviewSize.height = Integer.parseInt(temp[1]);
            mPreviewSizes.add(0, tempPreviewSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean containsSize(ArrayList<PreviewSize> list, PreviewSize size) {
        for (PreviewSize p : list) {
            if (p.width == size.width && p.height == size.height) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<PreviewSize> sortPreviewList(ArrayList<PreviewSize> dataList) {
        Collections.sort(dataList, new Comparator<PreviewSize>() {
            @Override
            public int compare(PreviewSize p1, PreviewSize p2) {
                // Only width is compared; Collections.sort is stable, so sizes of equal width keep
                // their input order.
                return Integer.compare(p1.width, p2.width);
            }
        });
        return dataList;
    }


    public class PreviewSize {
        public int width;
        public int height;
    }
}
