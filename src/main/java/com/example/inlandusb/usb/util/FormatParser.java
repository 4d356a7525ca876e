/*
 * Parses a JSON string holding a "formats" array into a format index, type, default value and a
 * list of preview sizes, all taken from the array's first entry. Each "size" string has the form
 * WIDTHxHEIGHT. Entries after the first are de-duplicated and sorted by width, and the first entry
 * is then put in front. Callers run parseJsonFormat and then read the results through the getters;
 * before a successful parse these are zero and an empty list. A JSONException is printed and stops
 * the parse, and fields set before it keep their new values.
 */
package com.example.inlandusb.usb.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormatParser {
    protected static final String TAG = "FormatParse";
    private int index, type, def;
    /**
     * Replaced by the sorted list on each parse; position 0 always holds the first "size" entry
     * after a parse gets that far.
     */
    ArrayList<PreviewSize> mPreviewSizes = new ArrayList<>();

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

    public class PreviewSize {
        public int width;
        public int height;

        public PreviewSize() {

        }
    }

    public void parseJsonFormat(String jsonString) {
        if (jsonString == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Log.e(TAG, "JsonString:" + jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("formats");
            index = jsonArray.getJSONObject(0).getInt("index");
            type = jsonArray.getJSONObject(0).getInt("type");
            def = jsonArray.getJSONObject(0).getInt("default");
            JSONArray jsonSize = jsonArray.getJSONObject(0).getJSONArray("size");
            // Clearing first stops sizes from an earlier parse from piling up or blocking the
            // de-duplication below.
            mPreviewSizes.clear();
            ArrayList<PreviewSize> previewSizes = new ArrayList<>();
            // Starts at 1 because entry 0 is added last, at the front. For sizes
            // ["1280x720","640x480","1920x1080","640x480"], this loop gives 640x480, 1920x1080,
            // 640x480; de-duplication keeps 640x480 and 1920x1080; the sort keeps that order; and
            // 1280x720 is then inserted at 0.
            for (int i = 1; i < jsonSize.length(); i++) {
                PreviewSize size = new PreviewSize();
                String s = jsonSize.getString(i);
                String[] ss = s.split("x");
                size.width = Integer.parseInt(ss[0]);
                size.height = Integer.parseInt(ss[1]);
                previewSizes.add(size);
                Log.e(TAG, "width:" + size.width + "  height:" + size.height);
            }
            for (int i = 0; i < previewSizes.size(); i++) {
                if (!containsSize(mPreviewSizes, previewSizes.get(i))) {
                    mPreviewSizes.add(previewSizes.get(i));
                }
            }

            mPreviewSizes = sortPreviewList(mPreviewSizes);
            PreviewSize previewSize = new PreviewSize();
            String s = jsonSize.getString(0);
            String[] ss = s.split("x");
            previewSize.width = Integer.parseInt(ss[0]);
            previewSize.height = Integer.parseInt(ss[1]);
            // Entry 0 is not checked against the rest, so it appears twice if the same size also
            // comes later in the array.
            mPreviewSizes.add(0,previewSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares width and height values, not object identity.
     */
    private boolean containsSize(ArrayList<PreviewSize> list, PreviewSize size) {
        for (PreviewSize p : list) {
            if (p.width == size.width && p.height == size.height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts the given list in place by ascending width and returns that same list;
     * Collections.sort is stable, so sizes of equal width keep their parsed order.
     */
    private ArrayList<PreviewSize> sortPreviewList(ArrayList<PreviewSize> mPreviewSize) {
        Collections.sort(mPreviewSize, new Comparator<PreviewSize>() {
            @Override
            public int compare(PreviewSize o1, PreviewSize o2) {
                return Integer.compare(o1.width, o2.width);
            }
        });

        return mPreviewSize;
    }
}
