/*
 * Starts the scan screen, feeds decoded text straight into its ZXing view, and waits after each
 * for a toast with that exact text.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Scan a QR code: the decoded text is shown, and scanning goes on for the next code. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Test
    public void eachDecodedTextIsShown() {
        ZxinScanCodeActivity scan = Run.start(ZxinScanCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZxinScanCodeActivity.class));

        scan.mZXingView.setScanResult("SN:HB-0042");
        Run.waitFor(() -> "SN:HB-0042".equals(ShadowToast.getTextOfLatestToast()));
        // A different second value proves scanning went on; a repeat of the first could not be
        // told apart from the earlier toast.
        scan.mZXingView.setScanResult("SN:HB-0043");
        Run.waitFor(() -> "SN:HB-0043".equals(ShadowToast.getTextOfLatestToast()));
    }
}
