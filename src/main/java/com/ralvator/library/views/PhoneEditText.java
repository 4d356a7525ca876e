/*
 * EditText that opens the phone keyboard. Both constructors set the input type, so it applies from
 * code and from XML.
 */
package com.ralvator.library.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-line field for a phone number (phone keyboard).
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        super(context);
        // TYPE_CLASS_PHONE without a multi-line flag keeps the field on one line.
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
