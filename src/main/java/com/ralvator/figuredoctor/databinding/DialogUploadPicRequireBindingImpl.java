/*
 * The constructor maps ten views, clears their tags and calls invalidateAll, so a first
 * executeBindings pass is scheduled even before any SkinManager is set. Later, setSkinManager or a
 * notification on the observed currentTheme field sets a dirty bit and requests a rebind.
 * executeBindings swaps the flags out under the lock and re-registers slot 0 on the current field.
 * It then picks four resources from styleType and applies them through six BindingUtil2 calls.
 */
package com.ralvator.figuredoctor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvator.figuredoctor.BR;
import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.library.utils.BindingUtil2;

/**
 * Colours the requirements dialog from skinManager.currentTheme: styleType 1 gives the white card
 * with dark text, any other value the black card with light text. Dirty bits: 0x1 the theme field
 * changed, 0x2 skinManager was replaced, 0x4 a full invalidate.
 */
public class DialogUploadPicRequireBindingImpl extends DialogUploadPicRequireBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 0 to 5 carry expressions (root, card, tv_title, tv_tip_content, tv_title2, tv_commit);
    // the views below are found by id only.
    sViewsWithIds = new SparseIntArray();
    // Indexes 6 to 9 follow the six expression slots in the same bindings array, which is why
    // mapBindings is asked for 10 entries.
    sViewsWithIds.put(R.id.ll_content_pic_require1, 6);
    sViewsWithIds.put(R.id.iv_gift, 7);
    sViewsWithIds.put(R.id.ll_content_pic_require2, 8);
    sViewsWithIds.put(R.id.ivPicRequire2, 9);
  }

  // views
  @NonNull
  private final LinearLayout mboundView1;

  // dirty flag
  private long mDirtyFlags = -1L;

  public DialogUploadPicRequireBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogUploadPicRequireBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields; slot 0 is the currentTheme field registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (ImageView) bindings[7]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    // The card at index 1 has no field in the base class, so it is kept here for the background
    // setter.
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvCommit.setTag(null);
    this.tvTipContent.setTag(null);
    this.tvTitle.setTag(null);
    this.tvTitle2.setTag(null);
    setRootTag(root);
    // Sets 0x4, so the first pass falls under the mask 0x7 and applies colours with styleType read
    // as 0 when no SkinManager is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR replaces any pending bits; 0x4 alone is enough because
        // executeBindings tests only the mask 0x7.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // mDirtyFlags starts at -1, so this stays true until the first executeBindings pass clears
      // it.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 14 is applied; any other id returns false and changes nothing.
    if (BR.skinManager == variableId) {
      setSkinManager((SkinManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSkinManager(@Nullable SkinManager skinManager) {
    this.mSkinManager = skinManager;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.skinManager);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
    // Only a BR._all notification marks the theme dirty; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means bits set during the pass survive and trigger
      // another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SkinManager skinManager = mSkinManager;
    ObservableField<SkinTheme> skinManagerCurrentTheme = null;
    SkinTheme skinManagerCurrentThemeGet = null;
    boolean skinManagerCurrentThemeStyleTypeInt1 = false;

    if ((dirtyFlags & 0x7L) != 0) {
      if (skinManager != null) {
        skinManagerCurrentTheme = skinManager.currentTheme;
      }
      // Called even with null, so after the manager is swapped or cleared, the previous manager's
      // field is no longer observed.
      updateRegistration(0, skinManagerCurrentTheme);
      if (skinManagerCurrentTheme != null) {
        skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
      }
      // A null manager, field or theme counts as styleType 0 and takes the non-1 resources, as
      // does any value other than 1, such as 2.
      skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeGet != null ? skinManagerCurrentThemeGet.styleType : 0) == 1;

      int cardBackground = skinManagerCurrentThemeStyleTypeInt1 ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax;
      int textColor = skinManagerCurrentThemeStyleTypeInt1 ? R.color.title_color : R.color.gray_f1;
      int tvCommitBackground = skinManagerCurrentThemeStyleTypeInt1 ? R.drawable.selector_btn_blue_24 : R.drawable.selector_btn_blue_24_ultrax;
      int tvCommitTextColor = skinManagerCurrentThemeStyleTypeInt1 ? R.color.white : R.color.tv_text_color_ultrax;
      BindingUtil2.setBackgroundBa(this.mboundView1, cardBackground);
      BindingUtil2.setTextColorBa(this.tvTitle, textColor);
      BindingUtil2.setTextColorBa(this.tvTitle2, textColor);
      BindingUtil2.setTextColorBa(this.tvTipContent, textColor);
      BindingUtil2.setBackgroundBa(this.tvCommit, tvCommitBackground);
      BindingUtil2.setTextColorBa(this.tvCommit, tvCommitTextColor);
    }
  }
}
