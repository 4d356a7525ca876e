package com.ralvator.john.hummingbird.works.controller;

import android.text.SpannableStringBuilder;

public interface RecordTimeInterface {

    /**
     * Receives formatted record time text and a visibility value.
     */
    void setRecordTime(SpannableStringBuilder time, int visibility);
}
