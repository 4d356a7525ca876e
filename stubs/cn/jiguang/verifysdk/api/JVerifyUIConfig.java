// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk, not served by any registry): the auth page look, collected by a Builder.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    /**
     * Every builder setting lands in this map under its own name; unlike the SDK's class, this
     * stub offers no getters, so the auth page look is collected but never read back.
     */
    private final Map<String, Object> values;

    private JVerifyUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        private Builder add(String key, Object... entry) {
            ((List<Object[]>) values.computeIfAbsent(key, k -> new ArrayList<Object[]>())).add(entry);
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean value) { return put("statusBarColorWithNav", value); }
        public Builder setStatusBarHidden(boolean value) { return put("statusBarHidden", value); }
        public Builder setStatusBarDarkMode(boolean value) { return put("statusBarDarkMode", value); }
        public Builder setStatusBarTransparent(boolean value) { return put("statusBarTransparent", value); }
        public Builder setVirtualButtonTransparent(boolean value) { return put("virtualButtonTransparent", value); }
        public Builder setNavTextBold(boolean value) { return put("navTextBold", value); }
        public Builder setNavHidden(boolean value) { return put("navHidden", value); }
        public Builder setNavTransparent(boolean value) { return put("navTransparent", value); }
        public Builder setNavReturnBtnHidden(boolean value) { return put("navReturnBtnHidden", value); }
        public Builder setLogoHidden(boolean value) { return put("logoHidden", value); }
        public Builder setNumberTextBold(boolean value) { return put("numberTextBold", value); }
        public Builder setSloganTextBold(boolean value) { return put("sloganTextBold", value); }
        public Builder setLogBtnTextBold(boolean value) { return put("logBtnTextBold", value); }
        public Builder setPrivacyWithBookTitleMark(boolean value) { return put("privacyWithBookTitleMark", value); }
        public Builder setPrivacyState(boolean value) { return put("privacyState", value); }
        public Builder setPrivacyTextCenterGravity(boolean value) { return put("privacyTextCenterGravity", value); }
        public Builder setPrivacyCheckboxHidden(boolean value) { return put("privacyCheckboxHidden", value); }
        public Builder setPrivacyCheckboxInCenter(boolean value) { return put("privacyCheckboxInCenter", value); }
        public Builder setPrivacyTextBold(boolean value) { return put("privacyTextBold", value); }
        public Builder setPrivacyUnderlineText(boolean value) { return put("privacyUnderlineText", value); }
        public Builder setPrivacyCheckDialogTitleTextBold(boolean value) { return put("privacyCheckDialogTitleTextBold", value); }
        public Builder setNeedStartAnim(boolean value) { return put("needStartAnim", value); }
        public Builder setNeedCloseAnim(boolean value) { return put("needCloseAnim", value); }
        public Builder setAuthBGImgPath(String value) { return put("authBGImgPath", value); }
        public Builder setNavText(String value) { return put("navText", value); }
        public Builder setNavReturnImgPath(String value) { return put("navReturnImgPath", value); }
        public Builder setLogoImgPath(String value) { return put("logoImgPath", value); }
        public Builder setLogBtnText(String value) { return put("logBtnText", value); }
        public Builder setLogBtnImgPath(String value) { return put("logBtnImgPath", value); }
        public Builder setCheckedImgPath(String value) { return put("checkedImgPath", value); }
        public Builder setUncheckedImgPath(String value) { return put("uncheckedImgPath", value); }
        public Builder setPrivacyCheckDialogBackgroundImgPath(String value) { return put("privacyCheckDialogBackgroundImgPath", value); }
        public Builder setPrivacyCheckDialogTitleText(String value) { return put("privacyCheckDialogTitleText", value); }
        public Builder setPrivacyCheckDialogLogBtnImgPath(String value) { return put("privacyCheckDialogLogBtnImgPath", value); }
        public Builder setPrivacyCheckDialogLogBtnText(String value) { return put("privacyCheckDialogLogBtnText", value); }
        public Builder setNavColor(int value) { return put("navColor", value); }
        public Builder setNavTextColor(int value) { return put("navTextColor", value); }
        public Builder setNavReturnBtnWidth(int value) { return put("navReturnBtnWidth", value); }
        public Builder setNavReturnBtnHeight(int value) { return put("navReturnBtnHeight", value); }
        public Builder setNavReturnBtnOffsetY(int value) { return put("navReturnBtnOffsetY", value); }
        public Builder setNavReturnBtnOffsetX(int value) { return put("navReturnBtnOffsetX", value); }
        public Builder setLogoWidth(int value) { return put("logoWidth", value); }
        public Builder setLogoHeight(int value) { return put("logoHeight", value); }
        public Builder setLogoOffsetY(int value) { return put("logoOffsetY", value); }
        public Builder setNumberFieldWidth(int value) { return put("numberFieldWidth", value); }
        public Builder setNumberFieldHeight(int value) { return put("numberFieldHeight", value); }
        public Builder setNumberColor(int value) { return put("numberColor", value); }
        public Builder setNumberSize(int value) { return put("numberSize", value); }
        public Builder setNumFieldOffsetY(int value) { return put("numFieldOffsetY", value); }
        public Builder setSloganTextColor(int value) { return put("sloganTextColor", value); }
        public Builder setSloganTextSize(int value) { return put("sloganTextSize", value); }
        public Builder setLogBtnWidth(int value) { return put("logBtnWidth", value); }
        public Builder setLogBtnHeight(int value) { return put("logBtnHeight", value); }
        public Builder setLogBtnTextSize(int value) { return put("logBtnTextSize", value); }
        public Builder setLogBtnOffsetY(int value) { return put("logBtnOffsetY", value); }
        public Builder setLogBtnOffsetX(int value) { return put("logBtnOffsetX", value); }
        public Builder setLogBtnTextColor(int value) { return put("logBtnTextColor", value); }
        public Builder setPrivacyTextSize(int value) { return put("privacyTextSize", value); }
        public Builder setPrivacyCheckboxSize(int value) { return put("privacyCheckboxSize", value); }
        public Builder setPrivacyTopOffsetY(int value) { return put("privacyTopOffsetY", value); }
        public Builder setVirtualButtonColor(int value) { return put("virtualButtonColor", value); }
        public Builder setPrivacyMarginL(int value) { return put("privacyMarginL", value); }
        public Builder setPrivacyMarginR(int value) { return put("privacyMarginR", value); }
        public Builder setPrivacyCheckDialogWidth(int value) { return put("privacyCheckDialogWidth", value); }
        public Builder setPrivacyCheckDialogHeight(int value) { return put("privacyCheckDialogHeight", value); }
        public Builder setprivacyCheckDialogGravity(int value) { return put("privacyCheckDialogGravity", value); }
        public Builder setPrivacyCheckDialogBackgroundColor(int value) { return put("privacyCheckDialogBackgroundColor", value); }
        public Builder setPrivacyCheckDialogTitleTextSize(int value) { return put("privacyCheckDialogTitleTextSize", value); }
        public Builder setPrivacyCheckDialogTitleTextColor(int value) { return put("privacyCheckDialogTitleTextColor", value); }
        public Builder setPrivacyCheckDialogContentTextSize(int value) { return put("privacyCheckDialogContentTextSize", value); }
        public Builder setPrivacyCheckDialogContentTextGravity(int value) { return put("privacyCheckDialogContentTextGravity", value); }
        public Builder setPrivacyCheckDialogContentTextPaddingL(int value) { return put("privacyCheckDialogContentTextPaddingL", value); }
        public Builder setPrivacyCheckDialogContentTextPaddingR(int value) { return put("privacyCheckDialogContentTextPaddingR", value); }
        public Builder setPrivacyCheckDialogContentTextPaddingT(int value) { return put("privacyCheckDialogContentTextPaddingT", value); }
        public Builder setPrivacyCheckDialogContentTextPaddingB(int value) { return put("privacyCheckDialogContentTextPaddingB", value); }
        public Builder setPrivacyCheckDialogLogBtnMarginL(int value) { return put("privacyCheckDialogLogBtnMarginL", value); }
        public Builder setPrivacyCheckDialogLogBtnMarginT(int value) { return put("privacyCheckDialogLogBtnMarginT", value); }
        public Builder setPrivacyCheckDialogLogBtnMarginB(int value) { return put("privacyCheckDialogLogBtnMarginB", value); }
        public Builder setPrivacyCheckDialogLogBtnWidth(int value) { return put("privacyCheckDialogLogBtnWidth", value); }
        public Builder setPrivacyCheckDialogLogBtnHeight(int value) { return put("privacyCheckDialogLogBtnHeight", value); }
        public Builder setPrivacyCheckDialoglogBtnTextColor(int value) { return put("privacyCheckDialoglogBtnTextColor", value); }
        public Builder setAppLanguageType(int value) { return put("appLanguageType", value); }
        public Builder enablePrivacyCheckDialog(boolean enable) { return put("privacyCheckDialog", enable); }
        public Builder enableHintToast(boolean enable, Toast toast) { return put("hintToast", enable ? toast : null); }
        public Builder setAppPrivacyColor(int baseColor, int clauseColor) { return put("appPrivacyColor", new int[]{baseColor, clauseColor}); }
        public Builder setPrivacyText(String begin, String end) { return put("privacyText", new String[]{begin, end}); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) { return put("privacyNameAndUrlBeanList", list); }
        public Builder setLoadingView(View view, Animation animation) { return put("loadingView", new Object[]{view, animation}); }
        /**
         * Each call appends the view, its finish flag and its callback to a list. The SDK puts
         * such a view on its auth page and calls the callback on a click. Here the view is only
         * stored, and the JVerificationInterface stub draws no page, so the callback is never
         * called.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return add("customViews", view, finishFlag, callback); }
        /**
         * These views are only stored; no privacy check dialog is ever shown, so their callbacks
         * never run.
         */
        public Builder addCustomViewToCheckDialog(View view, JVerifyUIClickCallback callback) { return add("checkDialogViews", view, callback); }
        /**
         * These views are only stored, and no navigation bar is drawn for them.
         */
        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) { return add("navControlViews", view, callback); }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(new HashMap<>(values));
        }
    }
}
