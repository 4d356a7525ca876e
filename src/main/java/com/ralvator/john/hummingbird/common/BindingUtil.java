/*
 * Static helpers that set a view's visibility, enabled state, colours, text and drawables from
 * mode numbers, theme style and resource ids. Most of them read the view's tag as a string and
 * compare it to fixed names, so one method can be applied to many views and each view reacts
 * differently. A view whose tag is not named either keeps its state or is hidden, depending on the
 * method. Theme branches read SkinManager's current styleType, where 1 picks one palette and any
 * other value picks the other. The resource setters treat 0 (and null) as "leave unchanged".
 */
package com.ralvator.john.hummingbird.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.CircleProgressView;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;

public class BindingUtil {

    private static String TAG = BindingUtil.class.getSimpleName();

    /**
     * False maps to GONE rather than INVISIBLE, so the hidden view gives up its layout space.
     */
    public static void setVisible(View view, boolean type) {
        if (view != null) {
            view.setVisibility(type ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Types "1" and "2" give opposite results, and mode 6 with subMode 3 is the case that flips
     * them: type "2" with mode 6 and subMode 3 is VISIBLE, but with subMode 1 it is GONE. Any
     * other type leaves the view untouched.
     */
    public static void setVisibleByMode(View view, int mode, String type, int subMode) {
        if (view != null) {
            if ("1".equals(type)) {
                if (mode == 6 && subMode == 3) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else if ("2".equals(type)) {
                if (mode == 6 && subMode == 3) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * These tag names are compared with view.getTag().toString() in setVisibileByModeViewType.
     */
    public static String ivTakePhoto = "ivTakePhoto";
    public static String ivTweezer = "ivTweezer";
    public static String rlMaster3 = "rlMaster3";

    public static String rlRecordTop = "rlRecordTop";

    public static String rlTakePhotoSmall = "rlTakePhotoSmall";
    public static String rlTakePhotoBig = "rlTakePhotoBig";
    public static String rlTweezerShareVideo = "rlTweezerShareVideo";
    public static String viewTagBottomTv = "bottomTv";

    /**
     * Each tag has its own rule. rlTakePhotoSmall and rlTakePhotoBig are opposites, except in mode
     * 0, where both are visible. bottomTv becomes INVISIBLE rather than GONE, so it keeps its
     * space. For example, with mode 6, subMode 3 and preCapture false it is hidden, but with
     * preCapture true it is shown. An untagged or unknown view only has its animation cleared.
     */
    public static void setVisibileByModeViewType(View view, int mode,
                                                 boolean shareVideoBtnEnable, int subMode, boolean preCapture) {
        try {
            String tag = "";
            if (view.getTag() != null) {
                tag = view.getTag().toString();
            }
            if (view != null) {
                if (!TextUtils.isEmpty(tag)) {
                    if (rlTakePhotoSmall.equals(tag)) {
                        // && binds tighter than ||, so this reads as (mode 6 and subMode 3) or
                        // mode 2, 5 or 7.
                        if (mode == 6 && subMode == 3 ||
                                mode == 2 || mode == 5
                                || mode == 7) {
                            view.setVisibility(View.VISIBLE);
                        } else if (mode == 0) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else if (rlTakePhotoBig.equals(tag)) {
                        if (mode == 6 && subMode == 3 ||
                                mode == 2 || mode == 5
                                || mode == 7) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else if (rlTweezerShareVideo.equals(tag)) {
                        if (mode == 6 && subMode == 3 && shareVideoBtnEnable) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else if (viewTagBottomTv.equals(tag)) {
                        if ((mode == 6 && subMode == 3 && !preCapture) || mode == 2 || mode == 5) {
                            view.setVisibility(View.INVISIBLE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else if (rlRecordTop.equals(tag)) {
                        if (mode != 0 && mode != 7) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else if (ivTakePhoto.equals(tag)) {
                        if (mode == 0) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else if (ivTweezer.equals(tag)) {
                        if (mode == 0) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else if (rlMaster3.equals(tag)) {
                        if (mode == 7) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs for every non-null view, whether or not its tag matched.
                view.clearAnimation();
            }
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
        }
    }

    /**
     * An empty URL, a null view or a non-ImageView is silently ignored. asBitmap makes Glide
     * decode a single still image, so an animated source shows one frame.
     */
    public static void LoadPic(View imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (imageView != null) {
                if (imageView instanceof ImageView) {
                    ImageView imageViewPayWx = (ImageView) imageView;
                    Glide.with(imageView).asBitmap().load(url).into(imageViewPayWx);
                }
            }
        }
    }

    /**
     * The checks run in priority order: isSpectrumAblum overrides everything, then the four nurse
     * values of name, then key. Within a matched branch, only the four listed tags are shown and
     * all others are hidden. A key that matches none of the MODE40 values leaves the view
     * unchanged.
     */
    public static void setViewVisible(View view, int key, int name, boolean
            isSpectrumAblum) {
        Context context = view.getContext();
        String tag = "";
        if (view.getTag() != null) {
            tag = view.getTag().toString();
        }
        if (isSpectrumAblum) {
            if (!"rlEar".equals(tag) && !"rlTweezer".equals(tag) && !"rlTakePhotoRecord".equals(tag)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

        } else {
            if (name == GenerateWorkData.NURSE_MODE_NOSE || name == GenerateWorkData.NURSE_MODE_ORAL || name == GenerateWorkData.NURSE_MODE_ACNE || name == GenerateWorkData.NURSE_MODE_TW100) {
                if (!"rlAdjustCamera".equals(tag) && !"rlAboutPhoto".equals(tag) && !"rlToAlbum".equals(tag) && !"photoVideoSelect".equals(tag)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (key == GenerateWorkData.MODE40_CHILD) {
                    if (!"rlEar".equals(tag) && !"rlAboutPhoto".equals(tag) && !"rlChildLock".equals(tag) && !"photoVideoSelect".equals(tag)) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                } else if (key == GenerateWorkData.MODE40_OLD || key == GenerateWorkData.MODE40_OLD_MINE) {
                    if (!"rlEar".equals(tag) && !"rlAboutPhoto".equals(tag) && !"rlScal".equals(tag) && !"photoVideoSelect".equals(tag)) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                } else if (key == GenerateWorkData.MODE40_STANDARD) {
                    if (!"rlEar".equals(tag) && !"rlAboutPhoto".equals(tag) && !"rlToAlbum".equals(tag) && !"photoVideoSelect".equals(tag)) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * mintbarName picks which of the three progress views is highlighted: 1 for
     * cameraLightProgress, 2 for scallProgress and 3 for lenseProgress. For example, with 2 and
     * styleType 1, scallProgress gets #01B4BA and the other two get white. A matching tag is
     * assumed to be on a CircleProgressView, because the view is cast to it.
     */
    public static void setProgressColor(View view, int mintbarName) {
        String tag = "";
        if (view.getTag() != null) {
            tag = view.getTag().toString();
        }
        if ("cameraLightProgress".equals(tag)) {
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                String colorPrimary = "#01B4BA";
                ((CircleProgressView) view).setProgressColor(mintbarName == 1 ? colorPrimary : "#FFFFFF");
            } else {
                String colorPrimary = "#F1CE82";
                ((CircleProgressView) view).setProgressColor(mintbarName == 1 ? colorPrimary : "#FFFFFF");
            }
        } else if ("scallProgress".equals(tag)) {
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                String colorPrimary = "#01B4BA";
                ((CircleProgressView) view).setProgressColor(mintbarName == 2 ? colorPrimary : "#FFFFFF");
            } else {
                String colorPrimary = "#F1CE82";
                ((CircleProgressView) view).setProgressColor(mintbarName == 2 ? colorPrimary : "#FFFFFF");
            }
        } else if ("lenseProgress".equals(tag)) {
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                String colorPrimary = "#01B4BA";
                ((CircleProgressView) view).setProgressColor(mintbarName == 3 ? colorPrimary : "#FFFFFF");
            } else {
                String colorPrimary = "#F1CE82";
                ((CircleProgressView) view).setProgressColor(mintbarName == 3 ? colorPrimary : "#FFFFFF");
            }
        }
    }

    /**
     * Only the view tagged ivAdjustRecover is affected; every other view keeps its enabled state.
     */
    public static void setViewEnable(View view, boolean isEnable) {
        String tag = "";
        if (view.getTag() != null) {
            tag = view.getTag().toString();
        }
        if ("ivAdjustRecover".equals(tag)) {
            view.setEnabled(isEnable);
        }
    }


    /**
     * The scale is selected when the tag ends with curTimeScale. With tag "scale2" and scale 2,
     * the text becomes "2x" at size 22 in a 50 dp box. With scale 4 the same tag shows "2" (its
     * last character) at size 15 in a 36 dp box. The view's layout params must be
     * LinearLayout.LayoutParams, because they are cast to that type.
     */
    public static void setCurrentScallTime(TextView tv, int curTimeScale) {
        String tag = "";
        if (tv.getTag() != null) {
            tag = tv.getTag().toString();
        }
        boolean isCheck = false;
        //判断tag是否以当前倍率结尾
        if (tag.endsWith(String.valueOf(curTimeScale))) {
            isCheck = true;
            tag = String.format("%dx", curTimeScale) + "";
        } else {//取tag最后一个字符
            tag = tag.substring(tag.length() - 1);
        }

        //是否选中
        if (isCheck) {
            tv.setTextSize(22);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.height = dp2px(50);
            layoutParams.width = dp2px(50);

            // The selected style depends on the theme: styleType 1 uses a rounded shape filled
            // with tv_text_color and white text, while other themes use the ultrax selector
            // drawable and text colour.
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                tv.setBackground(DrawableUtils.getShapeDrawable(ActivityCompat.getColor(tv.getContext(), R.color.tv_text_color), 25f, 25f));
                tv.setTextColor(ActivityCompat.getColor(tv.getContext(), R.color.white));
            } else {
                tv.setBackground(ActivityCompat.getDrawable(tv.getContext(), R.drawable.selector_btn_bg_scale_ultrax));
                tv.setTextColor(ActivityCompat.getColor(tv.getContext(), R.color.tv_text_color_ultrax));
            }
            tv.getPaint().setFakeBoldText(false);
        } else {
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setTextSize(15);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.height = dp2px(36);
            layoutParams.width = dp2px(36);
            tv.setBackground(DrawableUtils.getShapeDrawable(Color.parseColor("#2F3135"), 18f, 18f));
        }
        tv.setText(tag);

    }


    public static void setDrawableTopResTv(TextView tv, int resId) {
        if (resId != 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(tv.getContext(), resId), null, null);
        }
    }

    public static void setTextColorBa(TextView tv, int resId) {
        if (resId != 0) {
            tv.setTextColor(AppCompatResources.getColorStateList(tv.getContext(), resId));
        }
    }

    public static void setTextColorHintBa(TextView tv, int resId) {
        if (resId != 0) {
            tv.setHintTextColor(AppCompatResources.getColorStateList(tv.getContext(), resId));
        }
    }

    public static void setBackgroundBa(View view, Integer resId) {
        if (resId != null && resId != 0) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setStyleTypeBg(View rootView, int styleType) {
        if (styleType == 1) {
            rootView.setBackgroundColor(ActivityCompat.getColor(rootView.getContext(), R.color.gray_666));
        } else {
            rootView.setBackgroundColor(ActivityCompat.getColor(rootView.getContext(), R.color.white));
        }
    }

    /**
     * Uses the system display density, not a context's, and truncates the result: at density 2.75,
     * 50 dp gives 137.5, which becomes 137.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Loads the drawable through the view's context, so the theme of that context applies.
     */
    public static void setSrcBa(ImageView imageView, Integer resId) {
        if (resId != null && resId != 0) {
            imageView.setImageDrawable(imageView.getContext().getDrawable(resId));
        }
    }

    public static void setBackgroundTintBa(View view, Integer colorResId) {
        if (colorResId != null && colorResId != 0) {
            view.setBackgroundTintList(view.getContext().getColorStateList(colorResId));
        }
    }
}
