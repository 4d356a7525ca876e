/*
 * Resolves seven data-binding layouts of onboarding and login screens to their binding classes
 * through two parallel tables, TAGS and LAYOUTS, whose entries match by index. getDataBinder finds
 * the index of the layout id, checks the root view's tag against the tag at that index and builds
 * the matching binding. getLayoutId goes the other way, from tag to layout id. The two tables and
 * the switch must keep the same order, or a layout gets the wrong binding class.
 */
package com.ralvator.john.hummingbird;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.databinding.Activity40LoginByEmailBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40LoginByOtherPhoneBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityIntroduceBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityLoginFirstBindingImpl;
import com.ralvator.john.hummingbird.databinding.FragmentPublicity1BindingImpl;
import com.ralvator.john.hummingbird.databinding.FragmentPublicity2BindingImpl;
import com.ralvator.john.hummingbird.databinding.FragmentPublicity3BindingImpl;

/**
 * Maps the data-binding layouts of the onboarding and login screens of another version, which the
 * generated DataBinderMapperImpl of this module does not list, to their binding classes.
 */
public class EarlierDataBinderMapper extends DataBinderMapper {

  private static final String[] TAGS = {"layout/activity_introduce_0", "layout/fragment_publicity_1_0",
      "layout/fragment_publicity_2_0", "layout/fragment_publicity_3_0", "layout/activity_login_first_0",
      "layout/activity40_login_by_email_0", "layout/activity40_login_by_other_phone_0"};

  private static final int[] LAYOUTS = {R.layout.activity_introduce, R.layout.fragment_publicity_1,
      R.layout.fragment_publicity_2, R.layout.fragment_publicity_3, R.layout.activity_login_first,
      R.layout.activity40_login_by_email, R.layout.activity40_login_by_other_phone};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, layoutId fragment_publicity_2 stops the loop at i = 2; the view's tag must then
    // equal "layout/fragment_publicity_2_0", or an IllegalArgumentException is thrown, and a
    // FragmentPublicity2BindingImpl is returned.
    Object tag = view.getTag();
    for (int i = 0; i < LAYOUTS.length; i++) {
      if (LAYOUTS[i] != layoutId) continue;
      if (!TAGS[i].equals(tag)) {
        throw new IllegalArgumentException("The tag for " + TAGS[i] + " is invalid. Received: " + tag);
      }
      switch (i) {
        case 0: return new ActivityIntroduceBindingImpl(component, view);
        case 1: return new FragmentPublicity1BindingImpl(component, view);
        case 2: return new FragmentPublicity2BindingImpl(component, view);
        case 3: return new FragmentPublicity3BindingImpl(component, view);
        case 4: return new ActivityLoginFirstBindingImpl(component, view);
        case 5: return new Activity40LoginByEmailBindingImpl(component, view);
        // Only index 6 reaches this branch, because the loop only enters the switch with an index
        // that matched.
        default: return new Activity40LoginByOtherPhoneBindingImpl(component, view);
      }
    }
    // A layout id that is not in LAYOUTS gives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < TAGS.length; i++) {
      if (TAGS[i].equals(tag)) return LAYOUTS[i];
    }
    // 0 stands for a tag that is not in TAGS.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
