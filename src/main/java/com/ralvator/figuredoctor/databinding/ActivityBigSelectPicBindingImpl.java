/*
 * Binds the activity_big_select_pic layout and restyles its upload button to follow the current
 * skin theme. Changes arrive three ways, each setting one bit in mDirtyFlags: invalidateAll sets
 * 0x4, setSkinManager adds 0x2, and a change to the watched currentTheme field adds 0x1 through
 * onFieldChange. executeBindings takes and clears those bits under the object lock, reads
 * styleType from the theme and picks dark or light resource ids for the button's text color and
 * background. The theme field is registered again on every bind, so swapping the SkinManager moves
 * the listener to the new manager's field.
 */
package com.ralvator.figuredoctor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvator.figuredoctor.BR;
import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.library.utils.BindingUtil2;

public class ActivityBigSelectPicBindingImpl extends ActivityBigSelectPicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_page, 4);
    sViewsWithIds.put(R.id.ivSelectedMark, 5);
    sViewsWithIds.put(R.id.pager, 6);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityBigSelectPicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: root, upload button and the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityBigSelectPicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the single observable field watched here, skinManager.currentTheme, at local id 0.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (ViewPager) bindings[6]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The binding tags were only needed to locate these views, so they are cleared once the views
    // are held.
    this.rootLayout.setTag(null);
    this.tvUpload.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the button is styled even if no SkinManager is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites every bit, including the initial -1L, with the full-invalidate bit alone.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the skinManager variable is known here; any other id returns false so the caller can
    // tell it was ignored.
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
    // ObservableField.set notifies with BR._all, so replacing the theme value sets bit 0x1;
    // returning true asks the base class to rebind.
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
      // Snapshot and clear under the lock, so a change arriving during the bind sets fresh bits
      // and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SkinManager skinManager = mSkinManager;
    ObservableField<SkinTheme> skinManagerCurrentTheme = null;
    SkinTheme skinManagerCurrentThemeGet = null;
    int skinManagerCurrentThemeStyleType = 0;
    boolean skinManagerGetDarkTheme = false;
    int tvUploadTextColor = 0;
    int tvUploadBackground = 0;

    // Any of the three bits means the theme may have changed, so the whole chain is recomputed.
    if ((dirtyFlags & 0x7L) != 0) {
      // read skinManager.currentTheme
      if (skinManager != null) {
        skinManagerCurrentTheme = skinManager.currentTheme;
      }
      // Registers the current theme field for change callbacks; with no SkinManager the argument
      // is null and no field is watched.
      updateRegistration(0, skinManagerCurrentTheme);
      if (skinManagerCurrentTheme != null) {
        skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
      }
      if (skinManagerCurrentThemeGet != null) {
        skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
      }
      // styleType 1 selects the dark theme
      skinManagerGetDarkTheme = skinManagerCurrentThemeStyleType == 1;
      if((dirtyFlags & 0x7L) != 0) {
        if(skinManagerGetDarkTheme) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
        }
      }
    }
    // Example: a theme with styleType 1 gives white text and the blue selector; styleType 0, a
    // null theme value or no SkinManager give the two light selectors.
    if ((dirtyFlags & 0x7L) != 0) {
      // darkTheme ? white : selector_btn_textcolor_enable_ultrax
      tvUploadTextColor = ((skinManagerGetDarkTheme) ? (com.ralvator.library.R.color.white) : (com.ralvator.library.R.drawable.selector_btn_textcolor_enable_ultrax));
      // darkTheme ? selector_btn_blue_24_enable_in_blackbg : selector_btn_light_green_bg_ultrax
      tvUploadBackground = ((skinManagerGetDarkTheme) ? (com.ralvator.library.R.drawable.selector_btn_blue_24_enable_in_blackbg) : (com.ralvator.library.R.drawable.selector_btn_light_green_bg_ultrax));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Both arguments are raw resource ids, not resolved colors or drawables; BindingUtil2
      // receives them as ints.
      BindingUtil2.setBackgroundBa(this.tvUpload, tvUploadBackground);
      BindingUtil2.setTextColorBa(this.tvUpload, tvUploadTextColor);
    }
  }

}
