/*
 * One top-level mode card: a display name, its list of small item beans and an id, idwb, which
 * GenerateWorkData sets to TYPE_CRUDE_ values. The fields are public, with getters and setters as
 * well.
 */
package com.ralvator.sciencemirror.bean;

import com.ralvator.library.bean.WorkViewSmallBean;
import java.util.List;

public class WorkViewBigBean{
	public String name;
	/**
	 * The list is kept by reference, so changes made through the caller's list show up here.
	 */
	public List<WorkViewSmallBean> smallBeans;
	public int idwb;

	public WorkViewBigBean(String name, List<WorkViewSmallBean> smallBeans,
			int idwb) {
		super();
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
