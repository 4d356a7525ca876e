/*
 * Implements the email login binding by placing the inflated views into slots and recolouring them
 * whenever the skin changes. Three dirty bits drive the updates: 0x1 when the observed current
 * theme changes, 0x2 when a new SkinManager is set, and 0x4 on invalidateAll. Each change requests
 * a rebind. executeBindings later reads and clears the bits under the same lock, derives one
 * palette from the theme's styleType and writes it to the views. The current theme is watched
 * through local field slot 0, the slot used by updateRegistration and onFieldChange and counted by
 * the constructor's 1.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class Activity40LoginByEmailBindingImpl extends Activity40LoginByEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id go into slots 10 to 16, and the views the binding writes to fill
        // slots 0 to 9, so mapBindings gets 17 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top_status, 10);
        sViewsWithIds.put(R.id.llNewPhone, 11);
        sViewsWithIds.put(R.id.tvPhoneErrorTip, 12);
        sViewsWithIds.put(R.id.llCode, 13);
        sViewsWithIds.put(R.id.rlPhoneInput, 14);
        sViewsWithIds.put(R.id.tvValidateErrorTip, 15);
        sViewsWithIds.put(R.id.rbSelectedMark, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Activity40LoginByEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument comes from its slot in bindings. For example, slot 4 is the email field and
     * slot 10 is the top status view.
     */
    private Activity40LoginByEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[10]
            );
        // Clearing the tags that data binding used for lookup frees the tag property once the
        // views are mapped.
        this.etNewEmail.setTag(null);
        this.etValicode.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvBtnValidate.setTag(null);
        this.tvCommit.setTag(null);
        this.tvLoginPrivacy.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies a palette even before any SkinManager
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by the single
                // full-refresh bit, which the 0x7 mask in executeBindings still accepts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is handled, the same id setSkinManager notifies. Other ids return
        // false, telling the caller the variable does not belong to this layout.
        if (15 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners to the bindable property are notified before the rebind is requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Id 0 marks a change of the whole field, which is what ObservableField.set reports. Other
        // ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        SkinTheme skinManagerCurrentThemeGet = null;
        Drawable ivBackDrawable = null;
        SkinManager skinManager = mSkinManager;
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleType1 = false;
        int textColor = 0;
        int hintColor = 0;
        int rootBackground = 0;
        int tipTextColor = 0;
        int validateTextColor = 0;
        int commitBackground = 0;
        int commitTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Re-registers slot 0 on the current theme field, and passing null stops observing. As
            // a result, setting a new SkinManager also moves the listener off the old one's field.
            updateRegistration(0, skinManagerCurrentTheme);

            if (skinManagerCurrentTheme != null) {
                skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
            }
            if (skinManagerCurrentThemeGet != null) {
                // read skinManager.currentTheme.get().styleType
                skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
            }

            // Only styleType 1 selects the first palette. For example, with no SkinManager set the
            // theme stays null, styleType stays 0 and the else branch is used.
            skinManagerCurrentThemeStyleType1 = (skinManagerCurrentThemeStyleType) == (1);

            // The back arrow image follows the same choice as the colours.
            ivBackDrawable = AppCompatResources.getDrawable(ivBack.getContext(), skinManagerCurrentThemeStyleType1 ? R.drawable.login40_back : R.drawable.iv_back_left_ultrax);

            // These ints hold resource ids, not colour values, and they are passed to BindingUtil
            // as ids.
            if (skinManagerCurrentThemeStyleType1) {
                textColor = R.color.title_color;
                hintColor = R.color.placehold_color;
                rootBackground = R.color.main_bg;
                tipTextColor = R.color.suppert_color;
                validateTextColor = R.color.btn_background2;
                commitBackground = R.drawable.selector_btn_blue_24_enable;
                commitTextColor = R.color.white;
            }
            else {
                textColor = R.color.gray_f1;
                hintColor = R.color.gray_f1_03;
                rootBackground = R.color.black;
                tipTextColor = R.color.gray_f1_06;
                validateTextColor = R.color.bg_color_ultrax;
                commitBackground = R.drawable.selector_btn_blue_24_enable_ultrax;
                commitTextColor = R.color.tv_text_color_ultrax;
            }
        }
        // Same mask as above, so the views are written on every pass that computed a palette.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingUtil.setTextColorBa(this.etNewEmail, textColor);
            BindingUtil.setTextColorHintBa(this.etNewEmail, hintColor);
            BindingUtil.setTextColorBa(this.etValicode, textColor);
            BindingUtil.setTextColorHintBa(this.etValicode, hintColor);
            ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
            // The root background and the two id-less text views in slots 3 and 5 are also
            // recoloured from the chosen palette.
            BindingUtil.setBackgroundBa(this.mboundView0, rootBackground);
            BindingUtil.setTextColorBa(this.mboundView3, tipTextColor);
            BindingUtil.setTextColorBa(this.mboundView5, tipTextColor);
            BindingUtil.setTextColorBa(this.tvBtnValidate, validateTextColor);
            BindingUtil.setBackgroundBa(this.tvCommit, commitBackground);
            BindingUtil.setTextColorBa(this.tvCommit, commitTextColor);
            BindingUtil.setTextColorBa(this.tvLoginPrivacy, textColor);
            BindingUtil.setTextColorBa(this.tvTitle, textColor);
        }
    }
}
