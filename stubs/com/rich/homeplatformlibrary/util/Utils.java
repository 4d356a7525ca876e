// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): keeps the Application the SDK was started with.
package com.rich.homeplatformlibrary.util;

import android.app.Application;

public class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
