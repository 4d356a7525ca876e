/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ralvator.library.db;

public class EyeHandleTipData {
}
