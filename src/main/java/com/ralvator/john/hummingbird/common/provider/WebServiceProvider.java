/*
 * Another ServiceContentProvider subclass; all behavior comes from the library base class.
 */
package com.ralvator.john.hummingbird.common.provider;

import com.flyingpigeon.library.ServiceContentProvider;

public class WebServiceProvider extends ServiceContentProvider {
}
