// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the home platform's requests (device, content, collection). contentType 1 audio, 2 song, 3 book.
package com.rich.homeplatformlibrary.sdk;

import com.rich.homeplatformlibrary.bean.AudioDetailDataResult;
import com.rich.homeplatformlibrary.bean.BookDetailDataResult;
import com.rich.homeplatformlibrary.bean.ContentRecommendDataResult;
import com.rich.homeplatformlibrary.bean.DeviceStatusDataResult;
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SearchContentDataResult;
import com.rich.homeplatformlibrary.bean.SongDetailResult;
import com.rich.homeplatformlibrary.bean.SongListDataResult;
import com.rich.homeplatformlibrary.bean.SongQueryDataResult;
import com.rich.homeplatformlibrary.manager.HttpManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MiguHomeHttpClientManager {

    public static void deviceStatus(ResultCallback<DeviceStatusDataResult> callback) {
        HttpManager.post("/sdk/device/status", body(), DeviceStatusDataResult.class, callback);
    }

    public static void deviceActivate(String phone, String deviceModel, String deviceName, ResultCallback<Result> callback) {
        HttpManager.post("/sdk/device/activate", body("phone", phone, "deviceModel", deviceModel, "deviceName", deviceName),
                Result.class, callback);
    }

    public static void deviceLogin(String phone, String code, ResultCallback<Result> callback) {
        HttpManager.post("/sdk/device/login", body("phone", phone, "code", code), Result.class, callback);
    }

    public static void contentSongDetail(String contentId, int contentType, ResultCallback<SongDetailResult> callback) {
        HttpManager.post("/sdk/content/song/detail", body("contentId", contentId, "contentType", contentType),
                SongDetailResult.class, callback);
    }

    public static void contentAudioDetail(String contentId, int contentType, int contentIndex, ResultCallback<AudioDetailDataResult> callback) {
        HttpManager.post("/sdk/content/audio/detail", body("contentId", contentId, "contentType", contentType,
                "contentIndex", contentIndex), AudioDetailDataResult.class, callback);
    }

    public static void contentBookDetail(String contentId, int contentType, int contentIndex, ResultCallback<BookDetailDataResult> callback) {
        HttpManager.post("/sdk/content/book/detail", body("contentId", contentId, "contentType", contentType,
                "contentIndex", contentIndex), BookDetailDataResult.class, callback);
    }

    public static void contentSearch(int pageNo, int pageSize, String keyword, int contentType, int searchType,
                                     ResultCallback<SearchContentDataResult> callback) {
        HttpManager.post("/sdk/content/search", body("pageNo", pageNo, "pageSize", pageSize, "keyword", keyword,
                "contentType", contentType, "searchType", searchType), SearchContentDataResult.class, callback);
    }

    public static void contentRecommend(int contentType, ResultCallback<ContentRecommendDataResult> callback) {
        HttpManager.post("/sdk/content/recommend", body("contentType", contentType), ContentRecommendDataResult.class, callback);
    }

    public static void songlistRecommend(ResultCallback<SongListDataResult> callback) {
        HttpManager.post("/sdk/songlist/recommend", body(), SongListDataResult.class, callback);
    }

    public static void contentSonglistSongQuery(int songlistId, ResultCallback<SongQueryDataResult> callback) {
        HttpManager.post("/sdk/songlist/song/query", body("songlistId", songlistId), SongQueryDataResult.class, callback);
    }

    public static void collectContentAdd(String contentId, int contentType, ResultCallback<Result> callback) {
        HttpManager.post("/sdk/collect/add", body("contentId", contentId, "contentType", contentType), Result.class, callback);
    }

    public static void collectContentDelete(String contentId, int contentType, ResultCallback<Result> callback) {
        HttpManager.post("/sdk/collect/delete", body("contentId", contentId, "contentType", contentType), Result.class, callback);
    }

    public static void collectContentQuery(int contentType, ResultCallback<QueryCollectionDataResult> callback) {
        HttpManager.post("/sdk/collect/query", body("contentType", contentType), QueryCollectionDataResult.class, callback);
    }

    /** Pairs of name and value; null values are left out. */
    static JSONObject body(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                if (pairs[i + 1] != null) o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
