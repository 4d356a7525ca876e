/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvator.library.utils;

public class FirmUpUtils {

}
