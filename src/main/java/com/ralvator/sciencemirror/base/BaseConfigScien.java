/*
 * Holds one int constant, USB, fixed as 259.
 */
package com.ralvator.sciencemirror.base;

/**
 * 科学镜(BB)设备
 */

public class BaseConfigScien {

    public static final int USB = 259;
}
