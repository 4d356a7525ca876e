/*
 * Resolves no layouts of its own: both getDataBinder overloads return null and getLayoutId returns
 * 0 for any tag. The only data it carries is a BR id-to-name table, which the nested holder class
 * builds on first use. Its single dependency is the base adapters mapper.
 */
package com.melvirex.pushinland;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * This module has no data-binding layouts: it binds nothing and only names its BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 21 gives null; for
    // example 7 gives mainViewModel.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is filled only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 22 matches the 22 entries below, which use the same numbers as the BR constants.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "batteryHf");
      sKeys.put(2, "bottomVisible");
      sKeys.put(3, "country");
      sKeys.put(4, "currentScallTime");
      sKeys.put(5, "isRecover");
      sKeys.put(6, "isTweezer");
      sKeys.put(7, "mainViewModel");
      sKeys.put(8, "modelName");
      sKeys.put(9, "productName");
      sKeys.put(10, "rightNumTip");
      sKeys.put(11, "rightType");
      sKeys.put(12, "selectType");
      sKeys.put(13, "skin");
      sKeys.put(14, "skinManager");
      sKeys.put(15, "status");
      sKeys.put(16, "title");
      sKeys.put(17, "updateType");
      sKeys.put(18, "useFullDevice");
      sKeys.put(19, "voltage");
      sKeys.put(20, "workViewModel");
      sKeys.put(21, "workViewModelFigure");
    }
  }
}
