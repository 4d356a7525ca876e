/*
 * One filter choice: getId and getValue both return the filter id, and the bean holds a name, two
 * drawable ids for the unselected and selected looks, and a selected flag that callers may change.
 */
package com.ralvator.sciencemirror.bean;

public class WorkAdjustFilterBean extends BaseBean{
	private int id;
	private int backDrawable;
	private int selectedDrawable;
	private String name;
	/**
	 * The false default is always overwritten by the constructor's argument.
	 */
	private boolean selected = false;

	public WorkAdjustFilterBean(int id, String name,int backDrawable, int selectedDrawable, boolean selected) {
		this.id = id;
		this.name=name;
		this.backDrawable = backDrawable;
		this.selectedDrawable=selectedDrawable;
		this.selected = selected;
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
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
