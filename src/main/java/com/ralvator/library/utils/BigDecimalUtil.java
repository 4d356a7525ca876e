/*
 * An empty utility class that declares no members.
 */
package com.ralvator.library.utils;

public class BigDecimalUtil {
}
