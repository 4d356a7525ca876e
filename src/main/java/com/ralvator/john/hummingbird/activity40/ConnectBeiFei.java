/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvator.john.hummingbird.activity40;

public class ConnectBeiFei {}
