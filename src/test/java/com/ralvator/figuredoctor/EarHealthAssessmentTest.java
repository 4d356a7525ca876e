package com.ralvator.figuredoctor;

import static com.ralvator.figuredoctor.TestRun.next;
import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.figuredoctor.activies.BigSelectPicActivity;
import com.ralvator.figuredoctor.activies.FigureAgreementActivity;
import com.ralvator.figuredoctor.activies.FigureMainActivity;
import com.ralvator.figuredoctor.activies.SelectPicFromAlbumActivity;
import com.ralvator.figuredoctor.activies.UpLoadPicActivity;
import com.ralvator.figuredoctor.adapter.PhotosFigureDoctorAdapter30;
import com.ralvator.figuredoctor.db.PhotoBean;
import com.ralvator.john.hummingbird.Host;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.welnonia.devicelibrary.base.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class EarHealthAssessmentTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        // no device is connected (another test may have left one), so pictures come from the album
        AppStore.getInstance().getDeviceConnectInfo().setUseFullDevice(-10);
    }

    @After
    public void tearDown() {
        TestRun.close();
        backend.stop();
    }

    /** Two ear pictures in the album, as the work screen saves them (named by their time). */
    private List<byte[]> album() throws Exception {
        return album(2);
    }

    private static File albumDir() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + BaseConfig.PHOTO_PATH_NEW);
    }

    private List<byte[]> album(int count) throws Exception {
        File dir = albumDir();
        dir.mkdirs();
        List<byte[]> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap bmp = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            File f = new File(dir, (1765800000000L + i * 60000L) + ".jpg");
            try (FileOutputStream os = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            pictures.add(Files.readAllBytes(f.toPath()));
        }
        return pictures;
    }

    /** The left ear's add tile, "album" in the sheet, then the picture requirements' confirm. */
    private static SelectPicFromAlbumActivity openAlbum(UpLoadPicActivity upload) {
        RecyclerView left = upload.findViewById(R.id.recyclerviewLeftEar);
        left.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        waitFor(() -> upload.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment sheet = (DialogFragment) upload.getSupportFragmentManager().findFragmentByTag("");
        sheet.requireView().findViewById(R.id.tvToAlbum).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        return next(SelectPicFromAlbumActivity.class);
    }

    /** Three pictures chosen for the left ear before are shown as chosen, and a fourth is refused. */
    @Test
    public void threePicturesChosenBeforeAreTheLimit() throws Exception {
        album(4);
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            chosen.add(new File(albumDir(), (1765800000000L + i * 60000L) + ".jpg").getAbsolutePath());
        }
        AppStore.getInstance().getFigureDoctorInfo().setSelectedPicsLeftEar(chosen);
        ActivityController<SelectPicFromAlbumActivity> screen = Robolectric.buildActivity(SelectPicFromAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPicFromAlbumActivity.class).putExtra("earType", 1)).setup();
        try {
            SelectPicFromAlbumActivity pick = screen.get();
            TextView title = pick.findViewById(R.id.tv_title);
            assertEquals("3 selected", title.getText().toString());
            RecyclerView grid = pick.findViewById(R.id.recyclerview);
            List<PhotoBean> beans = ((PhotosFigureDoctorAdapter30) grid.getAdapter()).getPhotoBeans();
            int free = 0;
            while (beans.get(free).getSelected()) free++;
            // one day's section: its header comes first, then the pictures
            grid.getChildAt(free + 1).findViewById(R.id.iv_select_photos).performClick();
            assertEquals("3 selected", title.getText().toString());
        } finally {
            AppStore.getInstance().getFigureDoctorInfo().setSelectedPicsLeftEar(new ArrayList<>());
            screen.pause().stop().destroy();
        }
    }

    /** Uploading a picture that is kept as it is (small enough) leaves it in the album. */
    @Test
    public void uploadingAPictureKeepsItInTheAlbum() throws Exception {
        album();
        File picture = new File(albumDir(), "1765800000000.jpg");
        ActivityController<UpLoadPicActivity> screen = Robolectric.buildActivity(UpLoadPicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpLoadPicActivity.class).putExtra("width", 240)).setup();
        screen.get().upLoad3(picture.getPath()).blockingLast();
        Host.run(300);
        assertEquals(1, backend.uploads.size());
        assertTrue(picture.exists());
        screen.pause().stop().destroy();
    }

    @Test
    public void agreesAndGoesOnToChooseThePerson() {
        backend.addParticipant(TestRun.signIn(backend), "Me");
        FigureMainActivity figure = Robolectric.buildActivity(FigureMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FigureMainActivity.class).putExtra("internet", true)).setup().get();
        figure.onWindowFocusChanged(true);
        // the progress closes once the people assessed before are known
        waitFor(() -> backend.requests.contains("POST api-member/participate-ear-health-assessment/query/participate-ear-health-assessment")
                && !figure.isProgressFlowerShowing());
        figure.findViewById(R.id.llGotoEstimate).performClick();
        FigureAgreementActivity agreement = next(FigureAgreementActivity.class);
        agreement.findViewById(R.id.tvAccpt).performClick();
        shadowOf(figure).receiveResult(agreement.getIntent(), shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        // someone was assessed before, so the web page to choose the person opens
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseConfig.selectExperiencer, page.getStringExtra("url"));
        assertTrue(HawkUtil.getAcceptFigureAgreement());
    }

    @Test
    public void picksOnePictureInTheLargeView() throws Exception {
        album();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpLoadPicActivity.class).putExtra("width", 240);
        UpLoadPicActivity upload = Robolectric.buildActivity(UpLoadPicActivity.class, intent).setup().get();
        SelectPicFromAlbumActivity pick = openAlbum(upload);
        RecyclerView grid = pick.findViewById(R.id.recyclerview);
        grid.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        BigSelectPicActivity large = next(BigSelectPicActivity.class);
        large.findViewById(R.id.ivSelectedMark).performClick();
        assertEquals("1 selected", ((TextView) pick.findViewById(R.id.tv_title)).getText().toString());
        large.findViewById(R.id.tvUpload).performClick();
        RecyclerView left = upload.findViewById(R.id.recyclerviewLeftEar);
        waitFor(() -> left.getAdapter().getItemCount() == 2);
    }

    @Test
    public void picksTwoPicturesAndUploadsThem() throws Exception {
        List<byte[]> pictures = album();
        String person = backend.addParticipant(TestRun.signIn(backend), "Me").getString("id");
        // the web page's startEstimate(person) opens the upload screen so
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpLoadPicActivity.class)
                .putExtra("width", 240).putExtra("id", person);
        UpLoadPicActivity upload = Robolectric.buildActivity(UpLoadPicActivity.class, intent).setup().get();
        RecyclerView left = upload.findViewById(R.id.recyclerviewLeftEar);
        SelectPicFromAlbumActivity pick = openAlbum(upload);
        RecyclerView grid = pick.findViewById(R.id.recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View mark = grid.getChildAt(i).findViewById(R.id.iv_select_photos);
            if (mark != null) {
                mark.performClick();
            }
        }
        pick.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> left.getAdapter().getItemCount() == 3);

        upload.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> !backend.reports.isEmpty());
        assertEquals(2, backend.uploads.size());
        JSONObject report = backend.reports.get(0);
        assertEquals(person, report.getString("participateEarHealthAssessmentId"));
        String[] urls = report.getString("leftEarPicture").split(",");
        assertEquals(2, urls.length);
        List<byte[]> held = new ArrayList<>();
        for (String url : urls) {
            held.add(backend.files.get(url.substring(url.indexOf("sys-attach/") + 11)));
        }
        // the report's page opens in place of the upload screen
        waitFor(upload::isFinishing);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("estimate-info?id=" + report.getString("id")));
        // both pictures reached the stand-in unchanged
        for (byte[] p : pictures) {
            assertTrue(held.stream().anyMatch(h -> Arrays.equals(h, p)));
        }
    }
}
