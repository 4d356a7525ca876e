/*
 * Adjustment slot holding a kind id and a changeable value; getValue returns the value and getName
 * gives it as decimal text, so 7 yields "7".
 */
package com.ralvator.sciencemirror.bean;

public class WorkAdjustBean extends BaseBean {
	private int typeValue;
	private int id;

	public WorkAdjustBean(int typeValue, int id) {
		super();
		this.typeValue = typeValue;
		this.id = id;
	}

	public int getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(int typeValue) {
		this.typeValue = typeValue;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getValue() {
		return typeValue;
	}

	@Override
	public String getName() {
		return typeValue + "";
	}

}
