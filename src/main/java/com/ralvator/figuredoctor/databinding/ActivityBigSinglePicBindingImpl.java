/*
 * Binds the activity_big_single_pic layout and restyles its upload button from the current skin
 * theme. mDirtyFlags collects three bits: 0x4 from invalidateAll, 0x2 from setSkinManager and 0x1
 * when the watched currentTheme field changes. executeBindings swaps the bits out under the lock,
 * derives dark or light from styleType, resolves the background to a Drawable and applies it with
 * the text color. The theme field is registered again on each bind, so a new SkinManager's field
 * replaces the old one as the watched source.
 */
package com.ralvator.figuredoctor.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralvator.figuredoctor.BR;
import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.library.utils.BindingUtil2;

public class ActivityBigSinglePicBindingImpl extends ActivityBigSinglePicBinding {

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
    sViewsWithIds.put(R.id.iv_big_picture, 5);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityBigSinglePicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: root, upload button and the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityBigSinglePicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One watched observable field, skinManager.currentTheme, at local id 0.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvUpload.setTag(null);
    // Tags served only to locate the views, so they are cleared once references are held.
    setRootTag(root);
    // Forces a first bind so the button is styled before any SkinManager is provided.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits, including the initial -1L, with the full-invalidate bit.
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
    // skinManager is the only variable; other ids return false so the caller sees they were not
    // applied.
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
    // ObservableField.set reports BR._all, so a new theme value sets bit 0x1 and true triggers a
    // rebind.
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
      // Snapshot then clear under the lock, so changes arriving mid-bind set new bits and schedule
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SkinManager skinManager = mSkinManager;
    ObservableField<SkinTheme> skinManagerCurrentTheme = null;
    SkinTheme skinManagerCurrentThemeGet = null;
    int skinManagerCurrentThemeStyleType = 0;
    boolean skinManagerGetDarkTheme = false;
    int tvUploadTextColor = 0;
    Drawable tvUploadBackground = null;

    if ((dirtyFlags & 0x7L) != 0) {
      // read skinManager.currentTheme
      if (skinManager != null) {
        skinManagerCurrentTheme = skinManager.currentTheme;
      }
      // Watches the theme field for changes; with no SkinManager a null field is registered and
      // nothing is watched.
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
      // darkTheme ? selector_btn_blue_24_enable_in_blackbg : selector_btn_light_green_bg_ultrax
      tvUploadBackground = AppCompatResources.getDrawable(tvUpload.getContext(), ((skinManagerGetDarkTheme) ? (R.drawable.selector_btn_blue_24_enable_in_blackbg) : (R.drawable.selector_btn_light_green_bg_ultrax)));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // darkTheme ? white : bg_color_ultrax
      tvUploadTextColor = ((skinManagerGetDarkTheme) ? (R.color.white) : (R.color.bg_color_ultrax));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The drawable is set directly, while the text color is still passed to BindingUtil2 as a
      // resource id.
      ViewBindingAdapter.setBackground(this.tvUpload, tvUploadBackground);
      BindingUtil2.setTextColorBa(this.tvUpload, tvUploadTextColor);
    }
  }

}
