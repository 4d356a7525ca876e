package com.ralvator.sciencemirror.bean;

/**
 * Common shape for list items: a kind id, an int value and a display name.
 */
public abstract class BaseBean {

	/**
	 * 获取属性种类
	 * 
	 * @return
	 */
	public abstract int getId();

	/**
	 * 获取属性值
	 * 
	 * @return
	 */
	public abstract int getValue();

	/**
	 * 获取属性名字
	 * 
	 * @return
	 */
	public abstract String getName();
}
