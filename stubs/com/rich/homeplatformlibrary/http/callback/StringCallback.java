// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): MiguHttp's callback for a text answer, called on the main thread: onStart, then onSuccess
// or onError, then onFinish.
package com.rich.homeplatformlibrary.http.callback;

import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;

public abstract class StringCallback {

    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
