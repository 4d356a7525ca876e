/*
 * Route path strings gathered in one class; each is a slash-separated path whose first segment
 * names a module, such as app or figuredoctor.
 */
package com.ralvator.library.base;

public class ArouterPath {

    public static final String workActivity30 = "/app/activity/WorkActivity30";
    public static final String experienceActivity30 = "/app/activity/WorkActivity30";
    public static final String loginByLocalPhontActivity40 = "/app/activiteslogins/LoginByLocalPhoneActivity40";
    public static final String baseWebAcPath = "/app/activity/baseWebAc";
    public static final String privacyRightSetAcPath = "/app/activity/privacyRightAc";

    public static final String figureMainActivity = "/figuredoctor/activity/FigureMainActivity";

}
