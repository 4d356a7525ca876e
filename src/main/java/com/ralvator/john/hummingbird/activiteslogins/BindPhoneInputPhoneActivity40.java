/*
 * Collects a new phone number to bind. The commit button and the clear icon follow whether the
 * field is empty, and any insertion that contains whitespace is dropped. On commit, the trimmed
 * text is checked against the platform's general phone pattern. A match opens BindPhoneActivity40
 * with the number and closes this screen; a miss shows a toast and keeps the user here. All wiring
 * happens in initActivity once the data-binding layout is set, and any skin style other than 1
 * gets lighter text, hint and cursor colours.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.Activity40BindPhoneInputphoneBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.ToastUtils;

import java.util.regex.Pattern;

public class BindPhoneInputPhoneActivity40 extends BaseActivity {
    private String TAG = "BindPhoneInputPhoneActivity40";
    private Activity40BindPhoneInputphoneBinding binding;

    /**
     * No data is passed in, since the number is typed on this screen.
     */
    public static void open(BaseActivity activity){
        activity.startActivity(null, BindPhoneInputPhoneActivity40.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity40_bind_phone_inputphone;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The binding must exist before any binding.* call below, so this line stays first.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());

        // Sets the top spacer to the status-bar height so content starts below it. The cast
        // requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
        topViewParams.height = getStatusBarHeight();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //关键代码中，监听输入框的变化
        binding.etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks only for emptiness: any single character enables commit, and the real
                // phone check waits for the click. INVISIBLE rather than GONE keeps the icon's
                // space, so the row does not shift.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.tvCommit.setEnabled(false);
                    binding.ivCloseX.setVisibility(View.INVISIBLE);
                }else {
                    binding.tvCommit.setEnabled(true);
                    binding.ivCloseX.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 拒绝包含空白字符的输入
        binding.etNewPhone.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects the whole inserted chunk if any character in it is whitespace. For
                // example, pasting "138 0000" inserts nothing at all. Returning null accepts the
                // source unchanged.
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }});

        binding.ivCloseX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which then disables commit and hides this
                // icon again.
                binding.etNewPhone.setText("");
            }
        });

        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Patterns.PHONE is the platform's broad phone-number pattern, not a
                // country-specific mobile check.
                String newPhone = binding.etNewPhone.getText().toString().trim();
                //手机号正则
                Pattern phonePattern = Patterns.PHONE;

                if (phonePattern.matcher(newPhone).matches()) {
                    // Finishing after the open means Back from the next screen skips this one.
                    BindPhoneActivity40.open(activity, newPhone);
                    finish();
                } else {
                    ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_input_right_phone_number));
                }
            }
        });

        // Style 1 keeps the layout's colours. setTextCursorDrawable exists only from API 29 (Q),
        // so older devices keep the default cursor.
        if (SkinManager.getInstance().currentTheme.get().styleType != 1) {
            binding.etNewPhone.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1));
            binding.etNewPhone.setHintTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1_06));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                binding.etNewPhone.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_curse_1_ultrax));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure in navigation-bar setup is swallowed so the screen still opens.
            NavigationBarUtils.manageNavigation(activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressedMy() {
        finish();
    }
}
