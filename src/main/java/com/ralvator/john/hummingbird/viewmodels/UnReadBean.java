/*
 * Plain holder for four unread counters, each starting at 0, with getters, setters and a total.
 */
package com.ralvator.john.hummingbird.viewmodels;

public class UnReadBean {
    int unReadServiceNumInt = 0;
    int unReadDoctorNumInt = 0;
    int unReadEarEstimateNumInt = 0;
    int unReadUseVideoNumInt = 0;
    public UnReadBean() {
    }

    /**
     * Returns the sum of all four counters, e.g. 2 doctor + 1 service + 0 ear estimate + 3 use
     * video gives 6. The setters store any value as given, so a negative counter lowers the total.
     */
    public int getAllUnReadNum() {
        return unReadDoctorNumInt + unReadServiceNumInt + unReadEarEstimateNumInt + unReadUseVideoNumInt;
    }

    public int getUnReadServiceNumInt() {
        return unReadServiceNumInt;
    }

    public int getUnReadDoctorNumInt() {
        return unReadDoctorNumInt;
    }

    public void setUnReadServiceNumInt(int unReadServiceNumInt) {
        this.unReadServiceNumInt = unReadServiceNumInt;
    }

    public void setUnReadDoctorNumInt(int unReadDoctorNumInt) {
        this.unReadDoctorNumInt = unReadDoctorNumInt;
    }

    public void setUnReadEarEstimateNumInt(int unReadEarEstimateNumInt) {
        this.unReadEarEstimateNumInt = unReadEarEstimateNumInt;
    }

    public int getUnReadEarEstimateNumInt(){
        return unReadEarEstimateNumInt;
    }

    public int getUnReadUseVideoNumInt() {
        return unReadUseVideoNumInt;
    }

    public void setUnReadUseVideoNumInt(int unReadUseVideoNumInt) {
        this.unReadUseVideoNumInt = unReadUseVideoNumInt;
    }
}
