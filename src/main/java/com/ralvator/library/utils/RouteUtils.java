/*
 * Holds route path strings for three sciencemirror activities; interface fields are implicitly
 * static final constants.
 */
package com.ralvator.library.utils;

public interface RouteUtils {

    String noDeviceActivity = "/sciencemirror/activity/NoDeviceActivity";
    String mainActivityScience = "/sciencemirror/activity/MainActivityScience";
    String scienFirst = "/sciencemirror/activity/firstActivity";

}
