/*
 * Pairs an UploadTask with the JsonResultStr2 response for it, so a response can be matched back
 * to the task that produced it.
 */
package com.ralvator.figuredoctor.db;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.http2.JsonResultStr2;

public class UploadResult {
    public UploadTask task;
    public JsonResultStr2<JSONObject> response;

    public UploadResult(UploadTask task, JsonResultStr2<JSONObject> response) {
        this.task = task;
        this.response = response;
    }
}
