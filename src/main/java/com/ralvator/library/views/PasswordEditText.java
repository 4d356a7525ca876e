package com.ralvator.library.views;

import android.content.Context;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field: the text starts hidden and toggle() shows or hides it.
 */
public class PasswordEditText extends AppCompatEditText {

    /** 登录密码长度 */
    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    private boolean showPassword = false;

    public PasswordEditText(Context context) {
        super(context);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Shows the text if it was hidden and hides it if it was shown. The eye icon is selected while
     * the text is shown (its drawable is a selector), and the cursor stays at the end.
     */
    public void toggle(ImageView eye) {
        showPassword = !showPassword;
        setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        if (eye != null) {
            eye.setSelected(showPassword);
        }
        Editable text = getText();
        if (text != null) {
            setSelection(text.length());
        }
    }

    /**
     * A login password has 6 to 16 characters once surrounding spaces are trimmed.
     */
    public boolean isRightLoginPwd() {
        Editable text = getText();
        int length = text == null ? 0 : text.toString().trim().length();
        return length >= MIN_LENGTH && length <= MAX_LENGTH;
    }
}
