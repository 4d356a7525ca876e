/*
 * A coarse mode with its detail items: the name shown, the list of WorkViewSmallBean items, kept
 * by reference as given, and idwb, one of the TYPE_CRUDE ids when built by GenerateWorkData.
 * Fields are public and also have setters.
 */
package com.ralvator.library.bean;

import java.util.List;

public class WorkViewBigBean {
    public String name;
    public List<WorkViewSmallBean> smallBeans;
    public int idwb;

    public WorkViewBigBean(String name, List<WorkViewSmallBean> smallBeans, int idwb) {
        this.name = name;
        this.smallBeans = smallBeans;
        this.idwb = idwb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WorkViewSmallBean> getSmallBeans() {
        return smallBeans;
    }

    public void setSmallBeans(List<WorkViewSmallBean> smallBeans) {
        this.smallBeans = smallBeans;
    }

    public int getIdwb() {
        return idwb;
    }

    public void setIdwb(int idwb) {
        this.idwb = idwb;
    }
}
