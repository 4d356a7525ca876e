/*
 * One filter choice of the adjust menu: the id serves as both getId and getValue, so a selected
 * bean hands its filter type straight back. backDrawable is the picture when not selected and
 * selectedDrawable the one when selected; the selection flag and selected picture can be changed
 * after construction, while the id, name and back picture cannot.
 */
package com.ralvator.library.bean;

public class WorkAdjustFilterBean extends BaseBean {

    private int id;
    private int backDrawable;
    private int selectedDrawable;
    private boolean isSelected;
    private String name;

    public WorkAdjustFilterBean(int id,String name, int backDrawable, int selectedDrawable, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.backDrawable = backDrawable;
        this.selectedDrawable = selectedDrawable;
        this.isSelected = isSelected;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getValue() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getBackDrawable() {
        return backDrawable;
    }

    public int getSelectDrawable() {
        return selectedDrawable;
    }

    public void setSelectDrawable(int selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
