/*
 * Connects layout resource IDs to generated binding classes for seven layouts. getDataBinder maps
 * a resource ID through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, checks the root view's tag,
 * and constructs the matching binding. getLayoutId goes the other way, from tag to resource ID,
 * and convertBrIdToString names property IDs. The lookup tables are static and filled once when
 * the class loads. collectDependencies adds the base-adapters mapper so that it is consulted
 * alongside this one.
 */
package com.ralvator.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.databinding.DialogMyTipBindingImpl;
import com.ralvator.library.databinding.DialogMyTipLoginBindingImpl;
import com.ralvator.library.databinding.DialogMyTipOkBindingImpl;
import com.ralvator.library.databinding.DialogMyTipOkNoTitleBindingImpl;
import com.ralvator.library.databinding.DialogNoTitleTipBindingImpl;
import com.ralvator.library.databinding.LayoutTitleBarDabBindingImpl;
import com.ralvator.library.databinding.LayoutTitleBlackVdbBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_DIALOGMYTIP = 1;

  private static final int LAYOUT_DIALOGMYTIPLOGIN = 2;

  private static final int LAYOUT_DIALOGMYTIPOK = 3;

  private static final int LAYOUT_DIALOGMYTIPOKNOTITLE = 4;

  private static final int LAYOUT_DIALOGNOTITLETIP = 5;

  private static final int LAYOUT_LAYOUTTITLEBARDAB = 6;

  private static final int LAYOUT_LAYOUTTITLEBLACKVDB = 7;

  /**
   * The initial capacity of 7 matches the seven layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_tip, LAYOUT_DIALOGMYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_tip_login, LAYOUT_DIALOGMYTIPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_tip_ok, LAYOUT_DIALOGMYTIPOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_tip_ok_no_title, LAYOUT_DIALOGMYTIPOKNOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_title_tip, LAYOUT_DIALOGNOTITLETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar_dab, LAYOUT_LAYOUTTITLEBARDAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_black_vdb, LAYOUT_LAYOUTTITLEBLACKVDB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource ID not put in the table comes back as 0, skips the block, and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout that is registered but has an untagged root cannot be matched, so it fails
      // immediately rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGMYTIP: {
          // The tag must match exactly, including the "_0" suffix. For example, dialog_my_tip with
          // the tag "layout/dialog_my_tip_0" yields DialogMyTipBindingImpl, and any other tag
          // throws IllegalArgumentException.
          if ("layout/dialog_my_tip_0".equals(tag)) {
            return new DialogMyTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYTIPLOGIN: {
          if ("layout/dialog_my_tip_login_0".equals(tag)) {
            return new DialogMyTipLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_tip_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYTIPOK: {
          if ("layout/dialog_my_tip_ok_0".equals(tag)) {
            return new DialogMyTipOkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_tip_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYTIPOKNOTITLE: {
          if ("layout/dialog_my_tip_ok_no_title_0".equals(tag)) {
            return new DialogMyTipOkNoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_tip_ok_no_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTITLETIP: {
          if ("layout/dialog_no_title_tip_0".equals(tag)) {
            return new DialogNoTitleTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_title_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBARDAB: {
          if ("layout/layout_title_bar_dab_0".equals(tag)) {
            return new LayoutTitleBarDabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar_dab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBLACKVDB: {
          if ("layout/layout_title_black_vdb_0".equals(tag)) {
            return new LayoutTitleBlackVdbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_black_vdb is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout, this overload only checks that the first view has a tag. It returns
    // null in every case where it does not throw, because none of these layouts is built from
    // several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is null for an unregistered tag, so it is checked before unboxing to avoid
    // a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID not put in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds one dependency mapper, so the capacity is exactly 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder class is initialized on its first use, so this table is built only when
   * convertBrIdToString is first called.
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

  /**
   * Maps the root tag written into each layout to its resource ID, and is built lazily on the
   * first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/dialog_my_tip_0", com.ralvator.john.hummingbird.R.layout.dialog_my_tip);
      sKeys.put("layout/dialog_my_tip_login_0", com.ralvator.john.hummingbird.R.layout.dialog_my_tip_login);
      sKeys.put("layout/dialog_my_tip_ok_0", com.ralvator.john.hummingbird.R.layout.dialog_my_tip_ok);
      sKeys.put("layout/dialog_my_tip_ok_no_title_0", com.ralvator.john.hummingbird.R.layout.dialog_my_tip_ok_no_title);
      sKeys.put("layout/dialog_no_title_tip_0", com.ralvator.john.hummingbird.R.layout.dialog_no_title_tip);
      sKeys.put("layout/layout_title_bar_dab_0", com.ralvator.john.hummingbird.R.layout.layout_title_bar_dab);
      sKeys.put("layout/layout_title_black_vdb_0", com.ralvator.john.hummingbird.R.layout.layout_title_black_vdb);
    }
  }
}
