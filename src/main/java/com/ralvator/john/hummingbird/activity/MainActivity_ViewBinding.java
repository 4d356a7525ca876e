/*
 * Binds MainActivity's view fields from a root view, routes the clicks of eight of those views to
 * MainActivity.onViewClicked, and undoes both on unbind. The one-argument constructor uses the
 * activity window's decor view as that root, so the layout must already be set. The eight
 * clickable views are kept in their own fields so that unbind can detach their listeners after the
 * activity's fields have been cleared. Bindings can be cleared once only: unbind nulls the target
 * first, and a second call throws.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Each of these eight fields keeps a view that got a click listener, so unbind can remove that
   * listener even after the matching activity field has been set to null.
   */
  private View view2131296586;

  private View view2131296592;

  private View view2131296593;

  private View view2131296550;

  private View view2131296603;

  private View view2131296551;

  private View view2131297081;

  private View view2131297068;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looking views up from the decor view works only after the content view has been set;
    // otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that includes this description when the id is missing
    // from the source hierarchy, so every listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_to_left_slide, "method 'onViewClicked'");
    // castView checks that the found view has the declared type and throws with the field
    // description if it does not.
    target.iv_to_left_slide = Utils.castView(view, R.id.iv_to_left_slide, "field 'iv_to_left_slide'", ImageView.class);
    view2131296586 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls onViewClicked once; the view is passed through so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'iv_home' and method 'onViewClicked'");
    target.iv_home = Utils.castView(view, R.id.iv_home, "field 'iv_home'", ImageView.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_go, "field 'iv_home_go' and method 'onViewClicked'");
    target.iv_home_go = Utils.castView(view, R.id.iv_home_go, "field 'iv_home_go'", ImageView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ear, "field 'iv_ear' and method 'onViewClicked'");
    target.iv_ear = Utils.castView(view, R.id.iv_ear, "field 'iv_ear'", ImageView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or updated, and not clicked, are looked up and cast in one call
    // with no listener.
    target.tv_wifi_state = Utils.findRequiredViewAsType(source, R.id.tv_wifi_state, "field 'tv_wifi_state'", TextView.class);
    target.tv_connect_bytip = Utils.findRequiredViewAsType(source, R.id.tv_connect_bytip, "field 'tv_connect_bytip'", TextView.class);
    target.iv_connect_state = Utils.findRequiredViewAsType(source, R.id.iv_connect_state, "field 'iv_connect_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_conect_state, "field 'rl_conect_state' and method 'onViewClicked'");
    target.rl_conect_state = Utils.castView(view, R.id.rl_conect_state, "field 'rl_conect_state'", RelativeLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_connect_enery_state = Utils.findRequiredViewAsType(source, R.id.tv_connect_enery_state, "field 'tv_connect_enery_state'", TextView.class);
    target.tv_connect_time_state = Utils.findRequiredViewAsType(source, R.id.tv_connect_time_state, "field 'tv_connect_time_state'", TextView.class);
    target.tv_power_unit = Utils.findRequiredViewAsType(source, R.id.tv_power_unit, "field 'tv_power_unit'", TextView.class);
    target.tv_time_unit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'tv_time_unit'", TextView.class);
    target.rl_top_content = Utils.findRequiredViewAsType(source, R.id.rl_top_content, "field 'rl_top_content'", RelativeLayout.class);
    target.tv_divider_line = Utils.findRequiredViewAsType(source, R.id.tv_divider_line, "field 'tv_divider_line'", TextView.class);
    target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_connect_internet, "field 'iv_to_connect_internet' and method 'onViewClicked'");
    target.iv_to_connect_internet = Utils.castView(view, R.id.iv_to_connect_internet, "field 'iv_to_connect_internet'", ImageView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_board_info = Utils.findRequiredViewAsType(source, R.id.ll_board_info, "field 'll_board_info'", LinearLayout.class);
    target.tv_model_name = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tv_model_name'", TextView.class);
    target.rg_factory = Utils.findRequiredViewAsType(source, R.id.rg_factory, "field 'rg_factory'", RadioGroup.class);
    target.radio_130 = Utils.findRequiredViewAsType(source, R.id.radio_130, "field 'radio_130'", RadioButton.class);
    target.radio_180 = Utils.findRequiredViewAsType(source, R.id.radio_180, "field 'radio_180'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_set_r1, "field 'iv_set_r1' and method 'onViewClicked'");
    // This view is cast to TextView, so the activity field must be declared as a TextView or a
    // supertype of it.
    target.iv_set_r1 = Utils.castView(view, R.id.iv_set_r1, "field 'iv_set_r1'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_changedBat = Utils.findRequiredViewAsType(source, R.id.tv_changedBat, "field 'tv_changedBat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tv_read' and method 'onViewClicked'");
    target.tv_read = Utils.castView(view, R.id.tv_read, "field 'tv_read'", TextView.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading the target into a local and nulling the field before the clears makes any later call
    // fail here rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the view tree once the bindings are
    // gone.
    target.iv_to_left_slide = null;
    target.iv_home = null;
    target.iv_home_go = null;
    target.iv_ear = null;
    target.tv_wifi_state = null;
    target.tv_connect_bytip = null;
    target.iv_connect_state = null;
    target.rl_conect_state = null;
    target.tv_connect_enery_state = null;
    target.tv_connect_time_state = null;
    target.tv_power_unit = null;
    target.tv_time_unit = null;
    target.rl_top_content = null;
    target.tv_divider_line = null;
    target.iv_wifi = null;
    target.iv_to_connect_internet = null;
    target.rl_title = null;
    target.ll_board_info = null;
    target.tv_model_name = null;
    target.rg_factory = null;
    target.radio_130 = null;
    target.radio_180 = null;
    target.iv_set_r1 = null;
    target.tv_changedBat = null;
    target.tv_read = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from views
    // that may outlive it.
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
  }
}
