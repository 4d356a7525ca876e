/*
 * Reads the stored share-sale JSON and returns its activityStatus as a normalized number string,
 * or an empty string when the value is absent or cannot be parsed.
 */
package com.ralvator.library.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class SaleUtils {

    public static String getShareSaleStatus(){
        try{
            JSONObject SHARE_SALE = HawkUtil.getShareSale();
            if(SHARE_SALE!=null&& SHARE_SALE.size()>0){
                 String activityStatus = SHARE_SALE.getString("activityStatus");
                 if(!TextUtils.isEmpty(activityStatus)){
                     BigDecimal big = new BigDecimal(activityStatus);
                     // stripTrailingZeros with toPlainString turns "1.00" into "1" and "2.50" into
                     // "2.5" without exponent notation; non-numeric text throws and ends as "".
                     return big.stripTrailingZeros().toPlainString();
                 }
            }
        }catch (Exception e){ }
        return "" ;
    }

}
