/*
 * Declares an empty final class with no members.
 */
package com.ralvator.library.utils;

public final class SaleUtils$$ExternalSyntheticBackportWithForwarding0 {
}
