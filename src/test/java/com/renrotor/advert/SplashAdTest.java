package com.renrotor.advert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.ralvator.john.hummingbird.activity.SaleAfterUseActivity;
import com.renrotor.sdk.AdInfoHolder;
import com.renrotor.sdk.dto.AdInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The splash ad: every ad source answers that there is no ad, so the splash goes on to what comes next. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @After
    public void tearDown() {
        AdInfoHolder.adInfo = new AdInfo();
    }

    @Test
    public void withNoAdFromAnySourceTheSplashGoesOn() {
        // the configuration the ad server would deliver: one splash unit, tried on the three networks in turn
        AdInfoHolder.adInfo = JSON.parseObject("{status:'0',adUnits:[{type:'Splash',adUnitId:'YOUR_AD_UNIT_ID',enable:true,"
                + "adSource:[{source:'bytedance',id:'11'},{source:'tencent',id:'12'},{source:'kuaishou',id:'13'}]}]}",
                AdInfo.class, Feature.SupportNonPublicField);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        View placeholder = new View(host);
        container.addView(placeholder);
        new UnadHelper().initUnad(host, false);

        List<String> next = new ArrayList<>();
        new UnAdSplashAdLoaderHelper(next::add).showSplashAD(host, container, "YOUR_AD_UNIT_ID", placeholder, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("no ad"), next);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }

    /** An activity popup whose data names no activity type opens, and a tap on its picture goes nowhere. */
    @Test
    public void anActivityPopupWithoutAnActivityTypeOpensAndTakesATap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleAfterUseActivity.class)
                .putExtra("url", "http://127.0.0.1:18080/popup.png").putExtra("type", "1");
        ActivityController<SaleAfterUseActivity> popup = Robolectric.buildActivity(SaleAfterUseActivity.class, intent).setup();
        popup.get().riv_pic.performClick();
        assertEquals(null, shadowOf(popup.get()).getNextStartedActivity());
        popup.pause().stop().destroy();
    }
}
