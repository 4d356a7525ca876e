/*
 * Decides from the day count since lastShowDateS whether a reminder is due, moving tipType through
 * the stages 0, 7 and 15. getShoudShowTip rewrites both fields whenever it returns true, so each
 * call also advances the state it reads.
 */
package com.ralvator.library.db;

import android.text.TextUtils;

import com.ralvator.library.utils.DateUtil;

public class ClearLensesDb {

    private int tipType;
    private String lastShowDateS;


    public ClearLensesDb(String lastShowDateS, int tipType) {
        this.lastShowDateS = lastShowDateS;
        this.tipType = tipType;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getLastShowDateS() {
        return lastShowDateS;
    }

    public void setLastShowDateS(String lastShowDateS) {
        this.lastShowDateS = lastShowDateS;
    }

    /**
     *  显示7 15 30 天进行提示
     */
    public boolean getShoudShowTip() {
        String currentDateS = DateUtil.getCurrentDateS();
        // Stays 0 if either date string is empty, and 0 meets no threshold, so no tip is shown
        // then; tipType values other than 0, 7 and 15 also fall through to false.
        long days = 0;
        if (!TextUtils.isEmpty(currentDateS) && !TextUtils.isEmpty(lastShowDateS)) {
            days = DateUtil.getDaysBetween(lastShowDateS, currentDateS);
        }
        if (tipType == 0) {
            if (days >= 7) {
                tipType = 7;
                lastShowDateS = currentDateS;
                return true;
            }
        } else if (tipType == 7) {
            // If the count is in whole days, a tip shown at stage 0 on day 7 makes this one due on
            // day 22.
            if (days >= 7 + 8) {
                tipType = 15;
                lastShowDateS = currentDateS;
                return true;
            }
        } else if (tipType == 15) {
            // Keeps tipType at 15, so from here the tip repeats every 30 counted days: day 22,
            // then 52, then 82.
            if (days >= 15 + 15) {
                tipType = 15;
                lastShowDateS = currentDateS;
                return true;
            }
        }
        return false;
    }
}
