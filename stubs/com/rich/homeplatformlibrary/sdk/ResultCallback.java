// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the callback of every platform request, on the main thread: onStart, then onSuccess with
// the answer (code "000000") or onFailed with a code and a message, then onFinish.
package com.rich.homeplatformlibrary.sdk;

public abstract class ResultCallback<T> {

    public abstract void onStart();

    public abstract void onSuccess(T result);

    public abstract void onFailed(String code, String msg);

    public abstract void onFinish();
}
