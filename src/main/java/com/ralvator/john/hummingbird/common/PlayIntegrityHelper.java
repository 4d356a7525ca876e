/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvator.john.hummingbird.common;

public class PlayIntegrityHelper {
}
