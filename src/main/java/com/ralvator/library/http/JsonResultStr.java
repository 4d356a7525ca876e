package com.ralvator.library.http;

import com.ralvator.library.http2.JsonResultStr2;

/**
 * The answer body of the first API version, the same shape as JsonResultStr2.
 */
public class JsonResultStr<T> extends JsonResultStr2<T> {
}
