/*
 * Finds the cached sale-information JSON object for a given portal type.
 */
package utils;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.utils.HawkUtil;

import java.math.BigDecimal;
import java.util.List;

public class SaleUtils {

    /**
     * Returns the first object in HawkUtil's list whose portalType equals the argument, or null
     * when the list is null or empty or nothing matches.
     */
    public JSONObject getSaleInformation(int portalType) {
        JSONObject saleInformation = null;
        try {
            List<JSONObject> saleInformations = HawkUtil.getSaleInformation();
            if (saleInformations != null) {
                if (saleInformations.size() > 0) {
                    for (JSONObject jsonObject : saleInformations) {
                        if (jsonObject.containsKey("portalType")) {
                            Integer integer = jsonObject.getInteger("portalType");
                            // A portalType present but null becomes the text "null", BigDecimal
                            // throws, and the catch returns null even if a later object matches.
                            BigDecimal decimal = new BigDecimal(String.valueOf(integer));
                            if (decimal.intValue() == portalType) {
                                saleInformation = jsonObject;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return saleInformation;
    }
}
