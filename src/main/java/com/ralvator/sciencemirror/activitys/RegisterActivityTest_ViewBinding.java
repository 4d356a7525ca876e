/*
 * Connects the views of a RegisterActivityTest layout to that activity's fields and sends clicks
 * on twelve text views to its single onViewClicked handler. The constructor finds each view by id
 * under a root view, casts it, and stores it in the target's field. For each clickable view it
 * also keeps a private reference and installs a listener that forwards to onViewClicked. After
 * binding, unbind may be called only once: it nulls the target's fields and detaches every
 * listener. A second call throws IllegalStateException.
 */
package com.ralvator.sciencemirror.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.sciencemirror.R;

public class RegisterActivityTest_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects that it
   * already ran.
   */
  private RegisterActivityTest target;

  /**
   * These view references are kept only so unbind can remove the click listeners; the target's own
   * fields are nulled separately.
   */
  private View tvGetmessageView;

  private View tvRegisterView;

  private View tvLoginView;

  private View tvGetUserinfoView;

  private View tvModifyUserinfoView;

  private View tvLocationView;

  private View tvProductView;

  private View tvLanguageView;

  private View tvProductListView;

  private View tvDownloadView;

  private View tvMacView;

  private View tvToJsonView;

  public RegisterActivityTest_ViewBinding(RegisterActivityTest target) {
    // The window's decor view is the root of the whole activity window, so any id in the
    // activity's content can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivityTest_ViewBinding(final RegisterActivityTest target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string is only used
    // to make that error message readable.
    view = Utils.findRequiredView(source, R.id.tv_getmessage, "field 'tv_getmessage' and method 'onViewClicked'");
    target.tv_getmessage = Utils.castView(view, R.id.tv_getmessage, "field 'tv_getmessage'", TextView.class);
    tvGetmessageView = view;
    // The debouncing listener drops a rapid repeat click instead of calling the handler twice;
    // every clickable view gets its own instance that forwards the clicked view to the same
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView lets the one handler tell the twelve views apart by their id.
        target.onViewClicked(clickedView);
      }
    });
    // et_phone has no click handler, so it is looked up and cast in one call and no separate view
    // reference is kept for unbind.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_user_info is likewise display-only: bound to the field but given no listener.
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_userinfo, "field 'tv_get_userinfo' and method 'onViewClicked'");
    target.tv_get_userinfo = Utils.castView(view, R.id.tv_get_userinfo, "field 'tv_get_userinfo'", TextView.class);
    tvGetUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_userinfo, "field 'tv_modify_userinfo' and method 'onViewClicked'");
    target.tv_modify_userinfo = Utils.castView(view, R.id.tv_modify_userinfo, "field 'tv_modify_userinfo'", TextView.class);
    tvModifyUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tv_product' and method 'onViewClicked'");
    target.tv_product = Utils.castView(view, R.id.tv_product, "field 'tv_product'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tv_language' and method 'onViewClicked'");
    target.tv_language = Utils.castView(view, R.id.tv_language, "field 'tv_language'", TextView.class);
    tvLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_list, "field 'tv_product_list' and method 'onViewClicked'");
    target.tv_product_list = Utils.castView(view, R.id.tv_product_list, "field 'tv_product_list'", TextView.class);
    tvProductListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onViewClicked'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mac, "field 'tv_mac' and method 'onViewClicked'");
    target.tv_mac = Utils.castView(view, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    tvMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_json, "field 'tv_to_json' and method 'onViewClicked'");
    target.tv_to_json = Utils.castView(view, R.id.tv_to_json, "field 'tv_to_json'", TextView.class);
    tvToJsonView = view;
    // The last of the twelve clickable views; each follows the same find, cast, remember,
    // attach-listener sequence.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must follow the constructor; calling it twice throws rather than silently doing nothing.
   */
  @Override
  public void unbind() {
    RegisterActivityTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference before touching the views means a failure part way
    // through still leaves it marked as cleared.
    this.target = null;

    // Only the activity's fields are nulled here; the views themselves are not modified except for
    // their listeners below.
    target.tv_getmessage = null;
    target.et_phone = null;
    target.tv_register = null;
    target.tv_login = null;
    target.tv_user_info = null;
    target.tv_get_userinfo = null;
    target.tv_modify_userinfo = null;
    target.tv_location = null;
    target.tv_product = null;
    target.tv_language = null;
    target.tv_product_list = null;
    target.tv_download = null;
    target.tv_mac = null;
    target.tv_to_json = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    tvGetmessageView.setOnClickListener(null);
    tvGetmessageView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvGetUserinfoView.setOnClickListener(null);
    tvGetUserinfoView = null;
    tvModifyUserinfoView.setOnClickListener(null);
    tvModifyUserinfoView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvProductListView.setOnClickListener(null);
    tvProductListView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvMacView.setOnClickListener(null);
    tvMacView = null;
    tvToJsonView.setOnClickListener(null);
    tvToJsonView = null;
  }
}
