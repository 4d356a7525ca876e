/*
 * Turns layout resource ids into binding objects in two steps. First INTERNAL_LAYOUT_ID_LOOKUP
 * maps the resource id to a local number from 1 to 10. Then a switch on that number checks the
 * root view's tag and constructs the matching binding class. getLayoutId runs the reverse path,
 * from tag string to resource id, and convertBrIdToString names BR ids. Every table is filled once
 * in a static initializer and only read afterwards; ids this module does not own give null or 0.
 */
package com.ralvator.figuredoctor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvator.figuredoctor.databinding.ActivityBigSelectPicBindingImpl;
import com.ralvator.figuredoctor.databinding.ActivityBigSinglePicBindingImpl;
import com.ralvator.figuredoctor.databinding.ActivityFigureAgreementBindingImpl;
import com.ralvator.figuredoctor.databinding.ActivityFigureMainBindingImpl;
import com.ralvator.figuredoctor.databinding.ActivitySelectPicFromAlbumBindingImpl;
import com.ralvator.figuredoctor.databinding.ActivityToConnectProductBindingImpl;
import com.ralvator.figuredoctor.databinding.ActivityUpLoadPicBindingImpl;
import com.ralvator.figuredoctor.databinding.DialogFigureRightTipBindingImpl;
import com.ralvator.figuredoctor.databinding.DialogUploadPicRequireBindingImpl;
import com.ralvator.figuredoctor.databinding.DialogWorkFigureSelectPhotoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids to their binding classes. Layouts from other modules are resolved
 * by the mappers returned from collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these ten.
   */
  private static final int LAYOUT_ACTIVITYBIGSELECTPIC = 1;

  private static final int LAYOUT_ACTIVITYBIGSINGLEPIC = 2;

  private static final int LAYOUT_ACTIVITYFIGUREAGREEMENT = 3;

  private static final int LAYOUT_ACTIVITYFIGUREMAIN = 4;

  private static final int LAYOUT_ACTIVITYSELECTPICFROMALBUM = 5;

  private static final int LAYOUT_ACTIVITYTOCONNECTPRODUCT = 6;

  private static final int LAYOUT_ACTIVITYUPLOADPIC = 7;

  private static final int LAYOUT_DIALOGFIGURERIGHTTIP = 8;

  private static final int LAYOUT_DIALOGUPLOADPICREQUIRE = 9;

  private static final int LAYOUT_DIALOGWORKFIGURESELECTPHOTO = 10;

  /**
   * Keyed by R.layout resource id, valued by the local numbers above; capacity 10 covers the ten
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_select_pic, LAYOUT_ACTIVITYBIGSELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_single_pic, LAYOUT_ACTIVITYBIGSINGLEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_figure_agreement, LAYOUT_ACTIVITYFIGUREAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_figure_main, LAYOUT_ACTIVITYFIGUREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_pic_from_album, LAYOUT_ACTIVITYSELECTPICFROMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_to_connect_product, LAYOUT_ACTIVITYTOCONNECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_load_pic, LAYOUT_ACTIVITYUPLOADPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_figure_right_tip, LAYOUT_DIALOGFIGURERIGHTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_pic_require, LAYOUT_DIALOGUPLOADPICREQUIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_work_figure_select_photo, LAYOUT_DIALOGWORKFIGURESELECTPHOTO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked before the switch, so a known layout with an untagged root fails here rather
        // than with an IllegalArgumentException from a case.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag string. A matching layout id with any other tag throws
        // instead of returning null, so a mismatched view is never wrapped in the wrong binding.
        case  LAYOUT_ACTIVITYBIGSELECTPIC: {
          if ("layout/activity_big_select_pic_0".equals(tag)) {
            return new ActivityBigSelectPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_select_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIGSINGLEPIC: {
          if ("layout/activity_big_single_pic_0".equals(tag)) {
            return new ActivityBigSinglePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_single_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIGUREAGREEMENT: {
          if ("layout/activity_figure_agreement_0".equals(tag)) {
            return new ActivityFigureAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_figure_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIGUREMAIN: {
          if ("layout/activity_figure_main_0".equals(tag)) {
            return new ActivityFigureMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_figure_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPICFROMALBUM: {
          if ("layout/activity_select_pic_from_album_0".equals(tag)) {
            return new ActivitySelectPicFromAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_pic_from_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOCONNECTPRODUCT: {
          if ("layout/activity_to_connect_product_0".equals(tag)) {
            return new ActivityToConnectProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_to_connect_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADPIC: {
          if ("layout/activity_up_load_pic_0".equals(tag)) {
            return new ActivityUpLoadPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_up_load_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIGURERIGHTTIP: {
          if ("layout/dialog_figure_right_tip_0".equals(tag)) {
            return new DialogFigureRightTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_figure_right_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPLOADPICREQUIRE: {
          if ("layout/dialog_upload_pic_require_0".equals(tag)) {
            return new DialogUploadPicRequireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upload_pic_require is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORKFIGURESELECTPHOTO: {
          if ("layout/dialog_work_figure_select_photo_0".equals(tag)) {
            return new DialogWorkFigureSelectPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_work_figure_select_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because all ten local numbers
    // have a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null or empty array check runs before any lookup, which guarantees views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so this overload returns null for every layout id, even after the
      // tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_figure_main_0" returns R.layout.activity_figure_main. Any
    // other string gets null from the map, and the ternary turns that into 0 rather than unboxing
    // null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 14 have names here; any other id, such as 7, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 for the two mappers added: the base adapters first, then the library module's
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvator.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lists only _all and skinManager, with the same numbers BR assigns them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(14, "skinManager");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Its keys are the same strings
   * getDataBinder checks, so a renamed layout must be changed in both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_big_select_pic_0", com.ralvator.figuredoctor.R.layout.activity_big_select_pic);
      sKeys.put("layout/activity_big_single_pic_0", com.ralvator.figuredoctor.R.layout.activity_big_single_pic);
      sKeys.put("layout/activity_figure_agreement_0", com.ralvator.figuredoctor.R.layout.activity_figure_agreement);
      sKeys.put("layout/activity_figure_main_0", com.ralvator.figuredoctor.R.layout.activity_figure_main);
      sKeys.put("layout/activity_select_pic_from_album_0", com.ralvator.figuredoctor.R.layout.activity_select_pic_from_album);
      sKeys.put("layout/activity_to_connect_product_0", com.ralvator.figuredoctor.R.layout.activity_to_connect_product);
      sKeys.put("layout/activity_up_load_pic_0", com.ralvator.figuredoctor.R.layout.activity_up_load_pic);
      sKeys.put("layout/dialog_figure_right_tip_0", com.ralvator.figuredoctor.R.layout.dialog_figure_right_tip);
      sKeys.put("layout/dialog_upload_pic_require_0", com.ralvator.figuredoctor.R.layout.dialog_upload_pic_require);
      sKeys.put("layout/dialog_work_figure_select_photo_0", com.ralvator.figuredoctor.R.layout.dialog_work_figure_select_photo);
    }
  }
}
