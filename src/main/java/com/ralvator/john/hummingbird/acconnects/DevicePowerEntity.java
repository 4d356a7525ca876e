/*
 * Maps a raw reading into a percentage from 0 to 100, using an offset and divisor chosen by the
 * current product ID.
 */
package com.ralvator.john.hummingbird.acconnects;

import com.ralvator.library.utils.HawkUtil;

import java.math.BigDecimal;

public class DevicePowerEntity {
    private String TAG = "DevicePowerEntity";

    public static int getPowerByPressur(int pressur) {
        float temp = 0;
        if("13".equals(HawkUtil.getCurrentProductId())) {
            temp = (pressur - 3700) / 3f;
        } else if("11".equals(HawkUtil.getCurrentProductId())) {
            temp = (pressur - 3600) / 3f;
        } else {
            temp = (pressur - 3400) / 6f;
        }
        BigDecimal bdQnty = new BigDecimal("" + temp);
        // Rounds down, then clamps. Product "13" with 4000 gives 300/3 = 100, another product with
        // 3700 gives 300/6 = 50, and readings below the offset clamp to 0.
        int boardPower = bdQnty.setScale(0, BigDecimal.ROUND_DOWN).intValue();
        if (boardPower > 100) {
            boardPower = 100;
        } else if (boardPower > 0) {
        } else {
            boardPower = 0;
        }
        return boardPower;
    }
}
