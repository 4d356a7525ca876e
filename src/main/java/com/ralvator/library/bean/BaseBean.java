/*
 * Common shape of list items: each gives an id, a name and a value.
 */
package com.ralvator.library.bean;

public abstract class BaseBean {
    public abstract int getId();
    public abstract String getName();
    public abstract int getValue();
}
