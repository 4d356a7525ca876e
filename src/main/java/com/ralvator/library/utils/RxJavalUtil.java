/*
 * Swaps the handler that RxJava 1 uses internally when a subscription has no onError, so such
 * errors are printed and logged by the replacement lambda.
 */
package com.ralvator.library.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import rx.functions.Action1;
import rx.internal.util.InternalObservableUtils;

public class RxJavalUtil {

    /***
     * 通过反射替换RxJava未实现onError时的默认处理，只打印异常
     */
    public static void setErrorNotImplementedHandler(){
        try {
            Field declareField = InternalObservableUtils.class.getDeclaredField("ERROR_NOT_IMPLEMENTED");
            //开发权限
            declareField.setAccessible(true);
            // Clearing the FINAL bit in the Field object's own accessFlags lets the following
            // set() write the static final field; if any lookup fails, the catch prints the error
            // and the existing handler stays in place.
            Field accessFlags = declareField.getClass().getDeclaredField("accessFlags");
            accessFlags.setAccessible(true);
            accessFlags.setInt(declareField, declareField.getModifiers() &~ Modifier.FINAL);  //去掉final修饰
            declareField.set(null, (Action1<Throwable>) throwable -> {
                throwable.printStackTrace();
                Log.e("AppApplication","捕获异常："+throwable.getMessage());
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



}
