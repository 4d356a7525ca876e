/*
 * Declares an empty utility class with no fields or methods.
 */
package com.ralvator.sciencemirror.utils;

public class DeviceInfoUtils {

}
