/*
 * Resolves Android data binding objects for this module's layouts, in both directions. A layout
 * resource ID is first turned into a private index from 1 to 45 through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag is then checked against the one string that layout expects, and the matching
 * binding class is constructed. getLayoutId runs the reverse way, from tag string to resource ID,
 * through InnerLayoutIdLookup, while convertBrIdToString turns a numeric binding-variable ID into
 * its name through InnerBrLookup. Every table is static, filled once in a class initializer and
 * only read afterward.
 */
package com.ralvator.john.hummingbird;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.databinding.Activity40AccountAndQulityBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40BindPhoneBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40BindPhoneInputphoneBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40ChinaMobileAuthenticateBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40LoginByPhoneBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40LoginUnRegisterBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40UnregisterPrivacyBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40UpdatePhoneBindingImpl;
import com.ralvator.john.hummingbird.databinding.Activity40ValidatePhoneBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityAutoConnectBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityCheckVersionBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityFirmwareupNoUpBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityMainNewBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityMineSetBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityPrivacyDetaiInfoBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityProductPhotosBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityTestTextureViewBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityWorkFigureBindingImpl;
import com.ralvator.john.hummingbird.databinding.ActivityWorkShareBindingImpl;
import com.ralvator.john.hummingbird.databinding.BottomDeleteViewBindingImpl;
import com.ralvator.john.hummingbird.databinding.DialogAutoConnectProductListBindingImpl;
import com.ralvator.john.hummingbird.databinding.DialogConnectFailBindingImpl;
import com.ralvator.john.hummingbird.databinding.DialogConnectFunctionBindingImpl;
import com.ralvator.john.hummingbird.databinding.DialogMyTipTwoContentBindingImpl;
import com.ralvator.john.hummingbird.databinding.DialogWellcomeBindingImpl;
import com.ralvator.john.hummingbird.databinding.DialogWork40ComponetBindingImpl;
import com.ralvator.john.hummingbird.databinding.DialogWorkAdjustBottomBindingImpl;
import com.ralvator.john.hummingbird.databinding.DialogWorkAdjustCameraLightBindingImpl;
import com.ralvator.john.hummingbird.databinding.Fragment40HealthBindingImpl;
import com.ralvator.john.hummingbird.databinding.FragmentAlbum40BindingImpl;
import com.ralvator.john.hummingbird.databinding.FragmentDeviceBindingImpl;
import com.ralvator.john.hummingbird.databinding.FragmentMine40BindingImpl;
import com.ralvator.john.hummingbird.databinding.FragmentPhotoVideoBindingImpl;
import com.ralvator.john.hummingbird.databinding.FragmentYadangRightBindingImpl;
import com.ralvator.john.hummingbird.databinding.ItemHealthKnowledgeBaseBindingImpl;
import com.ralvator.john.hummingbird.databinding.ItemHealthKnowledgeBaseLoadingBindingImpl;
import com.ralvator.john.hummingbird.databinding.LayoutEmpty50BindingImpl;
import com.ralvator.john.hummingbird.databinding.View404BindingImpl;
import com.ralvator.john.hummingbird.databinding.ViewEarCanalHealthEvaluateBindingImpl;
import com.ralvator.john.hummingbird.databinding.ViewNoNetworkBindingImpl;
import com.ralvator.john.hummingbird.databinding.ViewShimmerLoadingBindingImpl;
import com.ralvator.john.hummingbird.databinding.ViewWorkBottom40BindingImpl;
import com.ralvator.john.hummingbird.databinding.ViewWorkTop40BindingImpl;
import com.ralvator.john.hummingbird.databinding.ViewWorkVideoCamera40BindingImpl;
import com.ralvator.john.hummingbird.databinding.WorkAdjustLightBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance of this mapper reads the same static tables;
 * collectDependencies adds the mappers of other packages alongside it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean "not a layout of this class"; a layout numbered 0 could never reach its case in either
   * getDataBinder method.
   */
  private static final int LAYOUT_ACTIVITY40ACCOUNTANDQULITY = 1;

  private static final int LAYOUT_ACTIVITY40BINDPHONE = 2;

  private static final int LAYOUT_ACTIVITY40BINDPHONEINPUTPHONE = 3;

  private static final int LAYOUT_ACTIVITY40CHINAMOBILEAUTHENTICATE = 4;

  private static final int LAYOUT_ACTIVITY40LOGINBYPHONE = 5;

  private static final int LAYOUT_ACTIVITY40LOGINUNREGISTER = 6;

  private static final int LAYOUT_ACTIVITY40UNREGISTERPRIVACY = 7;

  private static final int LAYOUT_ACTIVITY40UPDATEPHONE = 8;

  private static final int LAYOUT_ACTIVITY40VALIDATEPHONE = 9;

  private static final int LAYOUT_ACTIVITYAUTOCONNECT = 10;

  private static final int LAYOUT_ACTIVITYCHECKVERSION = 11;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPNOUP = 12;

  private static final int LAYOUT_ACTIVITYMAINNEW = 13;

  private static final int LAYOUT_ACTIVITYMINESET = 14;

  private static final int LAYOUT_ACTIVITYPRIVACYDETAIINFO = 15;

  private static final int LAYOUT_ACTIVITYPRODUCTPHOTOS = 16;

  private static final int LAYOUT_ACTIVITYTESTTEXTUREVIEW = 17;

  private static final int LAYOUT_ACTIVITYWORKFIGURE = 18;

  private static final int LAYOUT_ACTIVITYWORKSHARE = 19;

  /**
   * Indices run without gaps from 1 to 45, and each one has exactly one put in
   * INTERNAL_LAYOUT_ID_LOOKUP and one case in the single-view switch.
   */
  private static final int LAYOUT_BOTTOMDELETEVIEW = 20;

  private static final int LAYOUT_DIALOGAUTOCONNECTPRODUCTLIST = 21;

  private static final int LAYOUT_DIALOGCONNECTFAIL = 22;

  private static final int LAYOUT_DIALOGCONNECTFUNCTION = 23;

  private static final int LAYOUT_DIALOGMYTIPTWOCONTENT = 24;

  private static final int LAYOUT_DIALOGWELLCOME = 25;

  private static final int LAYOUT_DIALOGWORK40COMPONET = 26;

  private static final int LAYOUT_DIALOGWORKADJUSTBOTTOM = 27;

  private static final int LAYOUT_DIALOGWORKADJUSTCAMERALIGHT = 28;

  private static final int LAYOUT_FRAGMENT40HEALTH = 29;

  private static final int LAYOUT_FRAGMENTALBUM40 = 30;

  private static final int LAYOUT_FRAGMENTDEVICE = 31;

  private static final int LAYOUT_FRAGMENTMINE40 = 32;

  private static final int LAYOUT_FRAGMENTPHOTOVIDEO = 33;

  private static final int LAYOUT_FRAGMENTYADANGRIGHT = 34;

  private static final int LAYOUT_ITEMHEALTHKNOWLEDGEBASE = 35;

  private static final int LAYOUT_ITEMHEALTHKNOWLEDGEBASELOADING = 36;

  private static final int LAYOUT_LAYOUTEMPTY50 = 37;

  private static final int LAYOUT_VIEW404 = 38;

  private static final int LAYOUT_VIEWEARCANALHEALTHEVALUATE = 39;

  private static final int LAYOUT_VIEWNONETWORK = 40;

  private static final int LAYOUT_VIEWSHIMMERLOADING = 41;

  private static final int LAYOUT_VIEWWORKBOTTOM40 = 42;

  private static final int LAYOUT_VIEWWORKTOP40 = 43;

  private static final int LAYOUT_VIEWWORKVIDEOCAMERA40 = 44;

  /**
   * 45 is both the highest index and the number of layouts handled here. It matches the initial
   * capacities of INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys, which are sizing hints
   * only. A further layout needs its own constant, lookup put, switch case and tag entry added
   * together.
   */
  private static final int LAYOUT_WORKADJUSTLIGHT = 45;

  /**
   * Maps R.layout resource IDs onto the compact indices above, so the switch in getDataBinder
   * works on the small fixed set of constants declared in this class instead of on resource
   * values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put pairs one layout's resource ID with its index; putting the same resource ID twice
    // would overwrite the first pairing and leave that index unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_account_and_qulity, LAYOUT_ACTIVITY40ACCOUNTANDQULITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_bind_phone, LAYOUT_ACTIVITY40BINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_bind_phone_inputphone, LAYOUT_ACTIVITY40BINDPHONEINPUTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_china_mobile_authenticate, LAYOUT_ACTIVITY40CHINAMOBILEAUTHENTICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_login_by_phone, LAYOUT_ACTIVITY40LOGINBYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_login_un_register, LAYOUT_ACTIVITY40LOGINUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_unregister_privacy, LAYOUT_ACTIVITY40UNREGISTERPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_update_phone, LAYOUT_ACTIVITY40UPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity40_validate_phone, LAYOUT_ACTIVITY40VALIDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_connect, LAYOUT_ACTIVITYAUTOCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_version, LAYOUT_ACTIVITYCHECKVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmwareup_no_up, LAYOUT_ACTIVITYFIRMWAREUPNOUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_set, LAYOUT_ACTIVITYMINESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_detai_info, LAYOUT_ACTIVITYPRIVACYDETAIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_photos, LAYOUT_ACTIVITYPRODUCTPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_texture_view, LAYOUT_ACTIVITYTESTTEXTUREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_figure, LAYOUT_ACTIVITYWORKFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_share, LAYOUT_ACTIVITYWORKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_delete_view, LAYOUT_BOTTOMDELETEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auto_connect_product_list, LAYOUT_DIALOGAUTOCONNECTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connect_fail, LAYOUT_DIALOGCONNECTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connect_function, LAYOUT_DIALOGCONNECTFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_tip_two_content, LAYOUT_DIALOGMYTIPTWOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wellcome, LAYOUT_DIALOGWELLCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_work40_componet, LAYOUT_DIALOGWORK40COMPONET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_work_adjust_bottom, LAYOUT_DIALOGWORKADJUSTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_work_adjust_camera_light, LAYOUT_DIALOGWORKADJUSTCAMERALIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment40_health, LAYOUT_FRAGMENT40HEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album40, LAYOUT_FRAGMENTALBUM40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_40, LAYOUT_FRAGMENTMINE40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_video, LAYOUT_FRAGMENTPHOTOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yadang_right, LAYOUT_FRAGMENTYADANGRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_knowledge_base, LAYOUT_ITEMHEALTHKNOWLEDGEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_knowledge_base_loading, LAYOUT_ITEMHEALTHKNOWLEDGEBASELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty50, LAYOUT_LAYOUTEMPTY50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_404, LAYOUT_VIEW404);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ear_canal_health_evaluate, LAYOUT_VIEWEARCANALHEALTHEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_network, LAYOUT_VIEWNONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shimmer_loading, LAYOUT_VIEWSHIMMERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_work_bottom40, LAYOUT_VIEWWORKBOTTOM40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_work_top40, LAYOUT_VIEWWORKTOP40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_work_video_camera40, LAYOUT_VIEWWORKVIDEOCAMERA40);
    // Last of 45 puts. Their order has no effect on lookups, since SparseIntArray keeps its keys
    // sorted itself and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_adjust_light, LAYOUT_WORKADJUSTLIGHT);
  }

  /**
   * Builds the binding for one inflated root view. The resource ID becomes an index, and an index
   * above 0 means the layout belongs to this class. The view's tag must then be non-null and equal
   * "layout/<name>_0" for that index. For example, R.layout.view_404 gives index 38; the tag
   * "layout/view_404_0" yields a new View404BindingImpl, and any other tag throws
   * IllegalArgumentException with the received value. A resource ID missing from the table gives
   * 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An ID absent from the table yields the default value 0, which the next test treats as a
    // miss.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All stored values are 1 to 45, so a positive result means exactly that layoutId is one of
    // the 45 layouts registered above.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered here, so views of other
      // layouts without tags are not rejected by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has no tag fails loudly here rather than returning
        // null, so the caller cannot mistake it for a layout this mapper does not know.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals on the expected String, which is false for a tag of any
      // other type, so a non-String tag also ends in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY40ACCOUNTANDQULITY: {
          // The "_0" suffix is part of the exact string; a tag without it, or with another suffix,
          // fails this check and reaches the throw below.
          if ("layout/activity40_account_and_qulity_0".equals(tag)) {
            // A new binding object is built from the given component and root view on every call;
            // nothing is cached in this class.
            return new Activity40AccountAndQulityBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, so the wrong value shows up in the exception text.
          throw new IllegalArgumentException("The tag for activity40_account_and_qulity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY40BINDPHONE: {
          if ("layout/activity40_bind_phone_0".equals(tag)) {
            return new Activity40BindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity40_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY40BINDPHONEINPUTPHONE: {
          if ("layout/activity40_bind_phone_inputphone_0".equals(tag)) {
            return new Activity40BindPhoneInputphoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity40_bind_phone_inputphone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY40CHINAMOBILEAUTHENTICATE: {
          if ("layout/activity40_china_mobile_authenticate_0".equals(tag)) {
            return new Activity40ChinaMobileAuthenticateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity40_china_mobile_authenticate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY40LOGINBYPHONE: {
          if ("layout/activity40_login_by_phone_0".equals(tag)) {
            return new Activity40LoginByPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity40_login_by_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY40LOGINUNREGISTER: {
          if ("layout/activity40_login_un_register_0".equals(tag)) {
            return new Activity40LoginUnRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity40_login_un_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY40UNREGISTERPRIVACY: {
          if ("layout/activity40_unregister_privacy_0".equals(tag)) {
            return new Activity40UnregisterPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity40_unregister_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY40UPDATEPHONE: {
          if ("layout/activity40_update_phone_0".equals(tag)) {
            return new Activity40UpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity40_update_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY40VALIDATEPHONE: {
          if ("layout/activity40_validate_phone_0".equals(tag)) {
            return new Activity40ValidatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity40_validate_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOCONNECT: {
          if ("layout/activity_auto_connect_0".equals(tag)) {
            return new ActivityAutoConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKVERSION: {
          if ("layout/activity_check_version_0".equals(tag)) {
            return new ActivityCheckVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREUPNOUP: {
          if ("layout/activity_firmwareup_no_up_0".equals(tag)) {
            return new ActivityFirmwareupNoUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmwareup_no_up is invalid. Received: " + tag);
        }
        // Same pattern for index 13: only the tag "layout/activity_main_new_0" produces
        // ActivityMainNewBindingImpl, and anything else throws.
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINESET: {
          if ("layout/activity_mine_set_0".equals(tag)) {
            return new ActivityMineSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYDETAIINFO: {
          if ("layout/activity_privacy_detai_info_0".equals(tag)) {
            return new ActivityPrivacyDetaiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_detai_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTPHOTOS: {
          if ("layout/activity_product_photos_0".equals(tag)) {
            return new ActivityProductPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTTEXTUREVIEW: {
          if ("layout/activity_test_texture_view_0".equals(tag)) {
            return new ActivityTestTextureViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_texture_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKFIGURE: {
          if ("layout/activity_work_figure_0".equals(tag)) {
            return new ActivityWorkFigureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_figure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKSHARE: {
          if ("layout/activity_work_share_0".equals(tag)) {
            return new ActivityWorkShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_share is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMDELETEVIEW: {
          if ("layout/bottom_delete_view_0".equals(tag)) {
            return new BottomDeleteViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_delete_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTOCONNECTPRODUCTLIST: {
          if ("layout/dialog_auto_connect_product_list_0".equals(tag)) {
            return new DialogAutoConnectProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auto_connect_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONNECTFAIL: {
          if ("layout/dialog_connect_fail_0".equals(tag)) {
            return new DialogConnectFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connect_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONNECTFUNCTION: {
          if ("layout/dialog_connect_function_0".equals(tag)) {
            return new DialogConnectFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connect_function is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYTIPTWOCONTENT: {
          if ("layout/dialog_my_tip_two_content_0".equals(tag)) {
            return new DialogMyTipTwoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_tip_two_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWELLCOME: {
          if ("layout/dialog_wellcome_0".equals(tag)) {
            return new DialogWellcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wellcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORK40COMPONET: {
          if ("layout/dialog_work40_componet_0".equals(tag)) {
            return new DialogWork40ComponetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_work40_componet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORKADJUSTBOTTOM: {
          if ("layout/dialog_work_adjust_bottom_0".equals(tag)) {
            return new DialogWorkAdjustBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_work_adjust_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORKADJUSTCAMERALIGHT: {
          if ("layout/dialog_work_adjust_camera_light_0".equals(tag)) {
            return new DialogWorkAdjustCameraLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_work_adjust_camera_light is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT40HEALTH: {
          if ("layout/fragment40_health_0".equals(tag)) {
            return new Fragment40HealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment40_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM40: {
          if ("layout/fragment_album40_0".equals(tag)) {
            return new FragmentAlbum40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album40 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        // The tag text follows the resource name exactly, underscores included: fragment_mine_40
        // expects "layout/fragment_mine_40_0", while fragment_album40 above expects
        // "layout/fragment_album40_0". These strings must match InnerLayoutIdLookup character for
        // character.
        case  LAYOUT_FRAGMENTMINE40: {
          if ("layout/fragment_mine_40_0".equals(tag)) {
            return new FragmentMine40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_40 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOVIDEO: {
          if ("layout/fragment_photo_video_0".equals(tag)) {
            return new FragmentPhotoVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYADANGRIGHT: {
          if ("layout/fragment_yadang_right_0".equals(tag)) {
            return new FragmentYadangRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yadang_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHKNOWLEDGEBASE: {
          if ("layout/item_health_knowledge_base_0".equals(tag)) {
            return new ItemHealthKnowledgeBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_health_knowledge_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHKNOWLEDGEBASELOADING: {
          if ("layout/item_health_knowledge_base_loading_0".equals(tag)) {
            return new ItemHealthKnowledgeBaseLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_health_knowledge_base_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTY50: {
          if ("layout/layout_empty50_0".equals(tag)) {
            return new LayoutEmpty50BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty50 is invalid. Received: " + tag);
        }
        // Worked path: layoutId R.layout.view_404 → index 38 → tag "layout/view_404_0" →
        // View404BindingImpl; with the tag "layout/view_404" the same index leads to
        // IllegalArgumentException.
        case  LAYOUT_VIEW404: {
          if ("layout/view_404_0".equals(tag)) {
            return new View404BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_404 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEARCANALHEALTHEVALUATE: {
          if ("layout/view_ear_canal_health_evaluate_0".equals(tag)) {
            return new ViewEarCanalHealthEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ear_canal_health_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNONETWORK: {
          if ("layout/view_no_network_0".equals(tag)) {
            return new ViewNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_network is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHIMMERLOADING: {
          if ("layout/view_shimmer_loading_0".equals(tag)) {
            return new ViewShimmerLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shimmer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKBOTTOM40: {
          if ("layout/view_work_bottom40_0".equals(tag)) {
            return new ViewWorkBottom40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_work_bottom40 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKTOP40: {
          if ("layout/view_work_top40_0".equals(tag)) {
            return new ViewWorkTop40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_work_top40 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKVIDEOCAMERA40: {
          if ("layout/view_work_video_camera40_0".equals(tag)) {
            return new ViewWorkVideoCamera40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_work_video_camera40 is invalid. Received: " + tag);
        }
        // Last case, index 45. There is no default branch, but every index stored in
        // INTERNAL_LAYOUT_ID_LOOKUP has a case here, so a positive index always returns or throws
        // inside the switch.
        case  LAYOUT_WORKADJUSTLIGHT: {
          if ("layout/work_adjust_light_0".equals(tag)) {
            return new WorkAdjustLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_adjust_light is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP (index 0), so null here means
    // this mapper has no binding for that resource ID.
    return null;
  }

  /**
   * Variant for a layout given as several root views; only the tag of views[0] is checked. A null
   * or empty array returns null before any lookup, so views[0] is never read out of range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for an unregistered resource ID, otherwise an index
    // from 1 to 45.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered layout, the first view must carry a tag, or a RuntimeException is thrown
      // before the switch is reached.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every path that passes the tag check falls through to the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder, from a root view's tag string back to its R.layout ID. For example,
   * "layout/view_404_0" gives R.layout.view_404, while "layout/view_404", "layout/view_404_1" and
   * null all give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here before the reference to InnerLayoutIdLookup also means a null tag does not
    // trigger that class's static initializer.
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup.sKeys runs its static initializer, so the map is built
    // once, on the first non-null lookup, under the JVM's class-initialization lock.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here instead of being unboxed into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable for its numeric ID. For example, 7 gives
   * "mainViewModel" and 16 gives "title", while any ID outside 0 to 21 gives null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding six mapper instances from other packages, starting
   * with the data binding library's base-adapters mapper. The capacity of 6 matches the number
   * added, and the order of the adds is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnonia.devicelibrary.DataBinderMapperImpl());
    result.add(new com.ralvator.figuredoctor.DataBinderMapperImpl());
    result.add(new com.ralvator.library.DataBinderMapperImpl());
    result.add(new com.ralvator.sciencemirror.DataBinderMapperImpl());
    result.add(new com.melvirex.pushinland.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds ID-to-name pairs for binding variables. As a nested class, its table is built only when
   * convertBrIdToString first touches sKeys, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 22 matches the keys 0 through 21 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // ID 0 maps to "_all", a name unlike any variable name below; the names from ID 1 onward
      // appear in alphabetical order.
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
      // Highest ID is 21. Keys must stay one name per number, since a second put for the same key
      // replaces the earlier name.
      sKeys.put(21, "workViewModelFigure");
    }
  }

  /**
   * Tag-to-resource table used by getLayoutId. For each layout, the string here must equal the
   * string its case in getDataBinder compares against, or the two methods would disagree about the
   * same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 45 rounds up to 64 buckets, whose default threshold of 48 holds all 45
     * entries without resizing during the initializer.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Keys are full tag strings, including the "layout/" prefix and the "_0" suffix; values are
      // the same R.layout IDs used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity40_account_and_qulity_0", R.layout.activity40_account_and_qulity);
      sKeys.put("layout/activity40_bind_phone_0", R.layout.activity40_bind_phone);
      sKeys.put("layout/activity40_bind_phone_inputphone_0", R.layout.activity40_bind_phone_inputphone);
      sKeys.put("layout/activity40_china_mobile_authenticate_0", R.layout.activity40_china_mobile_authenticate);
      sKeys.put("layout/activity40_login_by_phone_0", R.layout.activity40_login_by_phone);
      sKeys.put("layout/activity40_login_un_register_0", R.layout.activity40_login_un_register);
      sKeys.put("layout/activity40_unregister_privacy_0", R.layout.activity40_unregister_privacy);
      sKeys.put("layout/activity40_update_phone_0", R.layout.activity40_update_phone);
      sKeys.put("layout/activity40_validate_phone_0", R.layout.activity40_validate_phone);
      sKeys.put("layout/activity_auto_connect_0", R.layout.activity_auto_connect);
      sKeys.put("layout/activity_check_version_0", R.layout.activity_check_version);
      sKeys.put("layout/activity_firmwareup_no_up_0", R.layout.activity_firmwareup_no_up);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_mine_set_0", R.layout.activity_mine_set);
      sKeys.put("layout/activity_privacy_detai_info_0", R.layout.activity_privacy_detai_info);
      sKeys.put("layout/activity_product_photos_0", R.layout.activity_product_photos);
      sKeys.put("layout/activity_test_texture_view_0", R.layout.activity_test_texture_view);
      sKeys.put("layout/activity_work_figure_0", R.layout.activity_work_figure);
      sKeys.put("layout/activity_work_share_0", R.layout.activity_work_share);
      sKeys.put("layout/bottom_delete_view_0", R.layout.bottom_delete_view);
      sKeys.put("layout/dialog_auto_connect_product_list_0", R.layout.dialog_auto_connect_product_list);
      sKeys.put("layout/dialog_connect_fail_0", R.layout.dialog_connect_fail);
      sKeys.put("layout/dialog_connect_function_0", R.layout.dialog_connect_function);
      sKeys.put("layout/dialog_my_tip_two_content_0", R.layout.dialog_my_tip_two_content);
      sKeys.put("layout/dialog_wellcome_0", R.layout.dialog_wellcome);
      sKeys.put("layout/dialog_work40_componet_0", R.layout.dialog_work40_componet);
      sKeys.put("layout/dialog_work_adjust_bottom_0", R.layout.dialog_work_adjust_bottom);
      sKeys.put("layout/dialog_work_adjust_camera_light_0", R.layout.dialog_work_adjust_camera_light);
      sKeys.put("layout/fragment40_health_0", R.layout.fragment40_health);
      sKeys.put("layout/fragment_album40_0", R.layout.fragment_album40);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_mine_40_0", R.layout.fragment_mine_40);
      sKeys.put("layout/fragment_photo_video_0", R.layout.fragment_photo_video);
      // The tag repeats the resource name fragment_yadang_right unchanged, matching the string
      // checked for index 34.
      sKeys.put("layout/fragment_yadang_right_0", R.layout.fragment_yadang_right);
      sKeys.put("layout/item_health_knowledge_base_0", R.layout.item_health_knowledge_base);
      sKeys.put("layout/item_health_knowledge_base_loading_0", R.layout.item_health_knowledge_base_loading);
      sKeys.put("layout/layout_empty50_0", R.layout.layout_empty50);
      sKeys.put("layout/view_404_0", R.layout.view_404);
      sKeys.put("layout/view_ear_canal_health_evaluate_0", R.layout.view_ear_canal_health_evaluate);
      sKeys.put("layout/view_no_network_0", R.layout.view_no_network);
      sKeys.put("layout/view_shimmer_loading_0", R.layout.view_shimmer_loading);
      sKeys.put("layout/view_work_bottom40_0", R.layout.view_work_bottom40);
      sKeys.put("layout/view_work_top40_0", R.layout.view_work_top40);
      sKeys.put("layout/view_work_video_camera40_0", R.layout.view_work_video_camera40);
      // Last of 45 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP without a line here could
      // still be bound by resource ID, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/work_adjust_light_0", R.layout.work_adjust_light);
    }
  }
}
