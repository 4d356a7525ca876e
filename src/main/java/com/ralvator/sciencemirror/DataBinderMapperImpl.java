/*
 * Tells the data binding framework which binding class to build for this module's two binding
 * layouts: a layout id is mapped to a local constant, the root view's tag is checked, and the
 * matching Impl is constructed. getLayoutId and convertBrIdToString answer the reverse lookups,
 * and collectDependencies returns the library mappers that the framework consults for layouts this
 * class returns null for.
 */
package com.ralvator.sciencemirror;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvator.sciencemirror.databinding.ActivityPrivacyRightSetBindingImpl;
import com.ralvator.sciencemirror.databinding.DialogWebSelectPhotoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPRIVACYRIGHTSET = 1;

  private static final int LAYOUT_DIALOGWEBSELECTPHOTO = 2;

  /**
   * Maps R.layout ids to the local constants; SparseIntArray.get returns 0 for an absent key,
   * which is why callers test for > 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_right_set, LAYOUT_ACTIVITYPRIVACYRIGHTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_web_select_photo, LAYOUT_DIALOGWEBSELECTPHOTO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRIVACYRIGHTSET: {
          // The tag sits on the layout's root view; a layout that matched by id but carries a
          // different tag throws instead of returning null.
          if ("layout/activity_privacy_right_set_0".equals(tag)) {
            return new ActivityPrivacyRightSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_right_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEBSELECTPHOTO: {
          if ("layout/dialog_web_select_photo_0".equals(tag)) {
            return new DialogWebSelectPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_web_select_photo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form; neither layout here has a case, so after the tag check this returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the layout lookup: a known tag string yields its R.layout id, and null or unknown
    // tags yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, e.g. 5 yields "voltage" and 6
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnonia.devicelibrary.DataBinderMapperImpl());
    result.add(new com.ralvator.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first use, so each map is built only when its lookup
   * is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "batteryHf");
      sKeys.put(2, "skinManager");
      sKeys.put(3, "title");
      sKeys.put(4, "useFullDevice");
      sKeys.put(5, "voltage");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_privacy_right_set_0", com.ralvator.sciencemirror.R.layout.activity_privacy_right_set);
      sKeys.put("layout/dialog_web_select_photo_0", com.ralvator.sciencemirror.R.layout.dialog_web_select_photo);
    }
  }
}
