/*
 * Measures one usage session: the constructor stamps the start time, and saveData stamps the end,
 * computes the duration and stores a UseActionBean record.
 */
package com.ralvator.john.hummingbird.acconnects;

import com.ralvator.john.hummingbird.db.UseActionBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 记录一次的使用历史
 */
public class UseHistoryEntity {
    private String TAG = "UseHistoryEntity";

    private String startTimeForUpdate = "";

    private Date startDate;
    private Date endDate;
    public UseHistoryEntity() {
        startDate = new Date();
    }

    public void updateAppUse() {
    }

    /**
     * 保存作业的使用数据
     */
    public void saveData() {
        try{
            if(startDate == null) {
                return;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String startStr = simpleDateFormat.format(startDate);
            endDate = new Date();
            String endStr = simpleDateFormat.format(endDate);
            long starttime = startDate.getTime();
            long endtime = endDate.getTime();
            // Whole seconds, truncated: a start of 10:00:00.500 and an end of 10:05:30.200 give
            // 329700 ms, so 329. Each saveData call keeps the same start, so calling it twice
            // stores two records with growing durations.
            long second = (endtime - starttime) / 1000;
            UseActionBean useActionBean = new UseActionBean(startStr, endStr,"" + second);
            useActionBean.save();
            startTimeForUpdate = useActionBean.getStartTime();
        } catch (Exception e) {

        }
    }
}
