package com.example.inlandusb.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.inlandusb.R;
import com.ralvator.john.hummingbird.activity.WorkForUsbActivity;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.PermissionUtil2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The USB endoscope screens with no USB camera attached: an empty preview, and a shot saves no picture. */
@RunWith(RobolectricTestRunner.class)
public class UsbEndoscopeTest {
    private static void startsWithNoCamera(Class<? extends BaseActivity> screen) {
        BaseActivity usb = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, usb.findViewById(R.id.camera_view).getVisibility());

        shadowOf(usb).grantPermissions(PermissionUtil2.READ_PHOTO_PERMISSIONS_13);
        usb.findViewById(R.id.iv_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] photos = new File(usb.getExternalCacheDir() + BaseConfig.PHOTO_PATH_NEW).listFiles();
        assertEquals(1, photos.length);
        assertEquals(0, photos[0].length());
    }

    @Test
    public void usbScreenStartsWithNoCamera() {
        startsWithNoCamera(WorkForUsbActivity2.class);
    }

    @Test
    public void usbWorkScreenStartsWithNoCamera() {
        startsWithNoCamera(WorkForUsbActivity.class);
    }
}
