/*
 * Subclass of the library's ServiceContentProvider that adds no members.
 */
package com.ralvator.john.hummingbird.common.provider;

import com.flyingpigeon.library.ServiceContentProvider;

public class ServiceProvider extends ServiceContentProvider {
}
