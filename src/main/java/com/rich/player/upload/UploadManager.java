/*
 * Reports one finished play of a content item to MiguAmberHttpClientManager. It derives the
 * listened time from two timestamps and compares it with an expected duration to set a short-play
 * flag. It then joins the item's package ids into a comma-separated string. The upload result is
 * ignored, and any exception thrown while building or sending is caught and dropped.
 */
package com.rich.player.upload;

import android.util.Log;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.sdk.MiguAmberHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.ObjectUtils;

public class UploadManager {

    public static void uploadMusicPlayInfo(ContentSection contentSection, String palyingPageId, String palyingPageName,
                                           long playingTime, long realDuration, long expectedDuration) {

        // Listened time is the difference between the two timestamps, cast to int; for example
        // 180000 - 30000 gives 150000.
        int playtime = (int) (realDuration - playingTime);

        try {
            // degree stays 0 for a negative expected duration, and the flag check below is skipped
            // unless the expected duration is positive.
            long degree = 0;
            if (expectedDuration >= 0) {
                degree = expectedDuration / 10;
            }
            // "1" when the played time falls short of the expected duration by more than a tenth
            String feature = "0";
            if (expectedDuration > 0) {
                // With expected 200000, degree is 20000; a playtime of 150000 leaves a gap of
                // 50000, which exceeds it and sets feature to "1".
                if (expectedDuration - playtime > degree) {
                    feature = "1";
                }
            }
            // Ids are appended each followed by a comma, so [3, 7] builds "3,7," and the upload
            // call strips the last character to send "3,7", or "" when none.
            StringBuffer id = new StringBuffer();
            if (ObjectUtils.isNotEmpty(contentSection.getContentPackageId())) {
                for (int i : contentSection.getContentPackageId()
                        ) {
                    id.append(i + ",");
                }
            }
            Log.e("amber", "getContentPackageId = " + id.toString());
            // All four callback methods are empty, so success and failure look the same to the
            // caller.
            MiguAmberHttpClientManager.uploadEventUserPlay(
                    id.length() > 0 ? id.toString().substring(0, id.length() - 1) : "",
                    contentSection.getContentId(),
                    contentSection.getContentName(),
                    playtime,
                    contentSection.getDuration(),
                    feature,
                    new ResultCallback<Result>() {
                        @Override
                        public void onSuccess(Result data) {

                        }

                        @Override
                        public void onFailed(String code, String message) {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } catch (Exception e) {

        }
    }

}
