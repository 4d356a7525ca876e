/*
 * Shows the health layout and styles the system bars according to the current skin theme. The open
 * method starts it with no extras, and onCreate calls changeBar after the base setup. When the
 * theme's styleType is 1, changeBar sets a coloured navigation bar with dark status text;
 * otherwise it sets a transparent status bar with light text, and both branches hide the
 * navigation bar. initActivity and initListener do nothing, and back simply finishes.
 */
package com.ralvator.john.hummingbird.activity40;

import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.skins.SkinManager;

public class HealthActivity50 extends BaseActivity {


    /**
     * Passes a null bundle, so this screen reads no extras.
     */
    public static void open(BaseActivity activity) {
        activity.startActivity(null , HealthActivity50.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity50_health;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeBar();
    }
    /**
     * Reads the current theme and picks one of two ImmersionBar setups; any exception is
     * swallowed, leaving the bars as they were.
     */
    private  void changeBar(){
        try {
            // styleType 1 selects the coloured navigation bar and dark status bar text; every
            // other value gets the transparent, light-text variant.
            if (SkinManager.getInstance().currentTheme.get().styleType ==1 ) {
                ImmersionBar.with(this)
                        .navigationBarColor(R.color.main_bottom_tab)//导航栏颜色，如不设置，则为黑色不透明
                        .autoNavigationBarDarkModeEnable(true, 0.0f)
                        .navigationBarDarkIcon(true) //设置导航栏图标的深色/浅色，目前flyme和MIUI可用
                        .navigationBarColorTransform(R.color.black)//导航栏颜色转换，不写默认为黑色
                        .statusBarDarkFont(true)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏ActionBar、状态栏或导航栏,包括flag:FLAG_HIDE_BAR、FLAG_HIDE_NAVIGATION_BAR、FLAG_HIDE_STATUS_BAR
                        .init();
            } else {
                // 透明状态栏
                ImmersionBar.with(this)
                        .transparentStatusBar()  //透明状态栏，不写默认透明色
                        .statusBarDarkFont(false)   // 状态栏字体是否为深色
                        .navigationBarColor(R.color.btn_background2_ultrax)  //导航栏颜色，不写默认黑色
                        .autoNavigationBarDarkModeEnable(true, 0.0f)
                        .navigationBarDarkIcon(true) //设置导航栏图标的深色/浅色，目前flyme和MIUI可用
                        .navigationBarColorTransform(R.color.white)//导航栏颜色转换，不写默认为黑色
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏ActionBar、状态栏或导航栏,包括flag:FLAG_HIDE_BAR、FLAG_HIDE_NAVIGATION_BAR、FLAG_HIDE_STATUS_BAR
                        .init();
            }
        }catch (Exception e){

        }

    }
    @Override
    public void initActivity(Bundle savedInstanceState) {

    }


    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressedMy() {
        // Back closes the screen directly without returning a result.
        finish();
    }



}
