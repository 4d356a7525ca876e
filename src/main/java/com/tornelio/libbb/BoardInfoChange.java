/*
 * Records a UUID for later checking when its registration time lies at least a day past a fixed
 * cutoff, and turns a stored check result back into a registered flag. Both methods keep state
 * only through HawkUtil and swallow every exception.
 */
package com.tornelio.libbb;

import android.text.TextUtils;

import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;

import java.util.Calendar;
import java.util.Date;

public class BoardInfoChange {
    // 注册时间晚于2024-11-01（月份从0开始）时，记录该UUID需要校验
    public static void saveUuid(String uuId, String registerDate) {
        try {
            if (Httpbuild2.isCheckId) {
                if (TextUtils.isEmpty(uuId)) {
                    return;
                }
                if (TextUtils.isEmpty(registerDate)) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.set(2024, 10, 1, 0, 0, 0);
                Date timeNow = calendar.getTime();
                Date timeDate = JSONHelper.parsetIimeStrDate(registerDate);
                if (timeDate != null) {
                    long lDistance = JSONHelper.getTimeDistance(timeNow, timeDate);
                    // Whole days, truncated: a registration 36 hours past the cutoff gives 1 and
                    // is saved, while one 12 hours past gives 0 and is not.
                    if (lDistance > 0) {
                        // 需要校验UUID
                        HawkUtil.setNeedCheckedUuId(uuId);
                        return;
                    }
                }
            }
        } catch (Exception ex) {

        }

    }

    // 判断UUID是否已注册
    public static boolean getRegisterByUUID(String uuId) {
        // Defaults to true: an empty UUID, an exception or a stored value other than "1" or "2"
        // all leave it registered.
        boolean bRegister = true;
        if (TextUtils.isEmpty(uuId)) {
            return bRegister;
        }
        try {
            String resgisek = HawkUtil.getHaveCheckedByUUid(uuId);
            if ("1".equalsIgnoreCase(resgisek)) {
                bRegister = true;
            } else if ("2".equalsIgnoreCase(resgisek)) {
                bRegister = false;
            }
        } catch (Exception ex) {

        }
        return bRegister;
    }
}
