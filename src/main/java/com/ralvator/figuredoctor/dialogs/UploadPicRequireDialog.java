/*
 * Shows photo requirements over one or two pages and, after the last page, sends the user on to
 * the next screen. The constructor takes a type, an isToAlbum flag and a step. type1 keeps the
 * type passed in, while type2 tracks which page is showing and is advanced by the commit button.
 * Page one shows an animated example chosen by the connected device model and the skin theme; page
 * two shows the requirement text. On the last commit the dialog dismisses and, depending on type1,
 * isToAlbum and step, either posts an event, opens the album picker or opens the product
 * connection screen.
 */
package com.ralvator.figuredoctor.dialogs;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.welnonia.devicelibrary.base.AppStore;
import com.bumptech.glide.Glide;
import com.ralvator.figuredoctor.activies.SelectPicFromAlbumActivity;
import com.ralvator.figuredoctor.activies.ToConnectProductActivity;
import com.ralvator.figuredoctor.databinding.DialogUploadPicRequireBinding;
import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;

import org.greenrobot.eventbus.EventBus;

public class UploadPicRequireDialog extends CommonDialog {


    private String TAG = "UploadPicRequireDialog";
    private CommonDialog commonDialog = null;

    private TextView tv_title, tv_title2,tv_commit;

    private LinearLayout ll_content_pic_require1, ll_content_pic_require2;

    private ImageView iv_gift;

    private TextView tv_tip_content;

    /**
     * type1 is fixed to the constructor's type and decides where the last commit goes. type2
     * starts equal to it and holds the current page, 1 or 2.
     */
    private int type1 = 1;
    private int type2 = 2;
    private ImageView ivPicRequire2;

    public UploadPicRequireDialog(BaseActivity activity, int type, boolean isToAlbum, int step) {
        super(activity, R.style.dialog_theme_fade_in, com.ralvator.figuredoctor.R.layout.dialog_upload_pic_require);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), com.ralvator.figuredoctor.R.layout.dialog_upload_pic_require, null, false);
        binding.setSkinManager(SkinManager.getInstance());
        if (activity instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) activity);
        }
        mRootView = binding.getRoot();
        setContentView(mRootView);
        this.activity = activity;
        // Setup runs inside a try whose catch does nothing, so an exception from here on stops the
        // remaining setup, including the commit listener, without any error shown.
        try {
            commonDialog = this;
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            type2 = type;
            type1 = type;
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            init();
            DrawableUtils.getShapeDrawable(Color.parseColor("#000000"), 14, 0);


            if (type == 1) {
                ll_content_pic_require1.setVisibility(View.VISIBLE);
                ll_content_pic_require2.setVisibility(View.GONE);
                // The model from the current device connection info picks page one's content. The
                // comparison ignores case, so "note5" matches too.
                String brand = AppStore.getInstance().getDeviceConnectInfo().getModel();
                if ("Note5".equalsIgnoreCase(brand) || "Note3".equalsIgnoreCase(brand)) {
                    iv_gift.setImageDrawable(getContext().getResources().getDrawable(com.ralvator.figuredoctor.R.drawable.figure_note5));
                    // A static drawable is set first, then Glide reloads the same resource as a
                    // GIF so it animates in place.
                    Glide.with(iv_gift).asGif().load(com.ralvator.figuredoctor.R.drawable.figure_note5).into(iv_gift);
                } else if ("X0".equalsIgnoreCase(brand)) {
                    type2 = 2;
                    ll_content_pic_require2.setVisibility(View.VISIBLE);
                    ll_content_pic_require1.setVisibility(View.INVISIBLE);
                } else {
                    int res = com.ralvator.figuredoctor.R.drawable.figure_work_take_photo_request40;
                    // styleType 1 keeps the light GIF; any other theme uses the ultrax one.
                    boolean isWhiteBg = SkinManager.getInstance().currentTheme.get().styleType == 1;
                    if (!isWhiteBg){

                        res = com.ralvator.figuredoctor.R.drawable.figure_work_take_photo_request40_ultrax;
                    }
                    iv_gift.setImageDrawable(getContext().getResources().getDrawable(res));
                    Glide.with(getContext()).asGif().load(res).into(iv_gift);
                }
            } else if (type == 2) {
                ll_content_pic_require1.setVisibility(View.GONE);
                ll_content_pic_require2.setVisibility(View.VISIBLE);
                tv_title2.setText(getContext().getResources().getString(com.ralvator.figuredoctor.R.string.figure_doctor_pic_require));
            }

            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap on page one swaps to page two, and the dialog stays open.
                    if (UploadPicRequireDialog.this.type2 == 1) {
                        UploadPicRequireDialog.this.type2 = 2;

                        ll_content_pic_require2.setVisibility(View.VISIBLE);
                        ll_content_pic_require1.setVisibility(View.INVISIBLE);
                    } else if (UploadPicRequireDialog.this.type2 == 2) {
                        dismiss();
                        // Example: type 1 with isToAlbum true sets the figure doctor upload flag
                        // and posts FIGURE_DOCTOR_TO_WORK_AC rather than opening the album. Type
                        // 2, or any other type, with isToAlbum true opens
                        // SelectPicFromAlbumActivity with step.
                        if (type1 == 1 && isToAlbum) {
                            AppStore.getInstance().getFigureDoctorInfo().setNeedUpToFigureDoctor(true);
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.FIGURE_DOCTOR_TO_WORK_AC));
                        } else if (type1 == 2 && isToAlbum) {
                            SelectPicFromAlbumActivity.open(activity, step);
                        } else if (isToAlbum) {
                            SelectPicFromAlbumActivity.open(activity, step);
                        } else {
                            //连接产品
                            if (step != 0) {
                                // Without album intent, the product connection screen opens only
                                // for a non-zero step; step 0 just closes the dialog.
                                ToConnectProductActivity.open(activity);
                            }
                        }
                    }
                }

            });


        } catch (Exception e) {

        }
    }

    private void init() {
        tv_title = (TextView) findViewByRootView(com.ralvator.figuredoctor.R.id.tv_title);
        tv_title2 = (TextView) findViewByRootView(com.ralvator.figuredoctor.R.id.tv_title2);
        tv_commit = (TextView) findViewByRootView(com.ralvator.figuredoctor.R.id.tv_commit);
        ll_content_pic_require2 = (LinearLayout) findViewByRootView(com.ralvator.figuredoctor.R.id.ll_content_pic_require2);
        ll_content_pic_require1 = (LinearLayout) findViewByRootView(com.ralvator.figuredoctor.R.id.ll_content_pic_require1);
        iv_gift = (ImageView) findViewByRootView(com.ralvator.figuredoctor.R.id.iv_gift);

        tv_tip_content = (TextView) findViewByRootView(com.ralvator.figuredoctor.R.id.tv_tip_content);

        ivPicRequire2 = (ImageView) findViewByRootView(com.ralvator.figuredoctor.R.id.ivPicRequire2);
    }

    private BaseActivity activity;
    private DialogUploadPicRequireBinding binding;
}
