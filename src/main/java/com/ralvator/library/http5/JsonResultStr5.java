package com.ralvator.library.http5;

import com.ralvator.library.http2.JsonResultStr2;

/**
 * The answer body of the order service (hfzz-order), the same shape as JsonResultStr2.
 */
public class JsonResultStr5<T> extends JsonResultStr2<T> {
}
