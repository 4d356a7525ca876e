/*
 * Decides whether the doctor feature may be shown. It uses either the device language resource or
 * the board model name read from a board info JSON object, and both checks return false on null
 * input or any exception.
 */
package com.ralvator.figuredoctor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.ralvator.figuredoctor.R;

public class DoctorFigureRightUtils {
    /**
     * 根据产品型号判断是否显示医生功能
     * @param context
     * @param boardInfo
     * @return
     */
    public static boolean getCanShowDoctorFigure(Context context, JSONObject boardInfo) {
        // The result comes only from the product check below.
        return getCanShowDoctorFigureByProduct(boardInfo);
    }

    public static boolean getCanShowDoctorFigureByLanguage(Context context) {
        boolean isCanShow = false;
        if(context == null) {
            return isCanShow;
        }
        try{
            // The language string resource resolves through the device locale's resource
            // qualifiers, so only the values "zh-rcn" or "en" give true.
            String language = context.getResources().getString(R.string.language);
            isCanShow = "zh-rcn".equals(language); //简体中文
            if(!isCanShow) {
                isCanShow = "en".equals(language);
            }
        } catch (Exception e) {

        }
        return isCanShow;
    }

    public static boolean getCanShowDoctorFigureByProduct(JSONObject boardInfo) {
        boolean isCanShow = false;
        if(boardInfo == null) {
            return isCanShow;
        }
        try{
            String productParam = BoardUtils.getModelNameByJson(boardInfo);
            if(TextUtils.isEmpty(productParam)) {
                return isCanShow;
            } else {
                // True when the model name matches any listed model; "R1" and "ESP" compare
                // ignoring case, and an empty name has already returned false above.
                isCanShow = BoardUtils.getIsNote5(productParam)
                        || "R1".equalsIgnoreCase(productParam)
                        || BoardUtils.getIsHome30(productParam)
                        || BoardUtils.getIsYaDang(productParam)
                        || BoardUtils.getIsUltraYaDang(productParam)
                        || BoardUtils.getIsUltraXYaDang(productParam)
                        || "ESP".equalsIgnoreCase(productParam);
            }
        } catch (Exception e) {

        }
        return isCanShow;
    }
}
