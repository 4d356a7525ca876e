// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the usage reports (time the app was used, a song played) to the report server.
package com.rich.homeplatformlibrary.sdk;

import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.manager.HttpManager;

public class MiguAmberHttpClientManager {

    public static void uploadEventUserUse(int useSeconds, ResultCallback<Result> callback) {
        HttpManager.postAmber(MiguHomeHttpClientManager.body("event", "userUse", "useTime", useSeconds), callback);
    }

    public static void uploadEventUserPlay(String contentPackageIds, String contentId, String contentName, int playTime,
                                           long duration, String feature, ResultCallback<Result> callback) {
        HttpManager.postAmber(MiguHomeHttpClientManager.body("event", "userPlay", "contentPackageId", contentPackageIds,
                "contentId", contentId, "contentName", contentName, "playTime", playTime, "duration", duration,
                "feature", feature), callback);
    }
}
