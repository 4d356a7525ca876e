/*
 * Gives each bindable variable name a small int, numbered 1 to 21 in alphabetical order after
 * _all, so bindings compare ints rather than names. The mappers' BR name tables must keep these
 * exact numbers, since convertBrIdToString looks names up by them.
 */
package com.ralvator.figuredoctor;

/**
 * Data-binding variable ids used with setVariable and notifyPropertyChanged. 0 (_all) means every
 * property of an observable changed.
 */
public class BR {
  public static final int _all = 0;

  public static final int batteryHf = 1;

  public static final int bottomVisible = 2;

  public static final int country = 3;

  public static final int currentScallTime = 4;

  public static final int isRecover = 5;

  public static final int isTweezer = 6;

  public static final int mainViewModel = 7;

  public static final int modelName = 8;

  public static final int productName = 9;

  public static final int rightNumTip = 10;

  public static final int rightType = 11;

  public static final int selectType = 12;

  public static final int skin = 13;

  /**
   * 14 is the id DialogUploadPicRequireBindingImpl.setVariable accepts, and the only id besides
   * _all that this module's mapper names.
   */
  public static final int skinManager = 14;

  public static final int status = 15;

  public static final int title = 16;

  public static final int updateType = 17;

  public static final int useFullDevice = 18;

  public static final int voltage = 19;

  public static final int workViewModel = 20;

  public static final int workViewModelFigure = 21;
}
