/*
 * Shows a dialog listing nurse modes in a three-column grid, pinned to the top of the screen at
 * full width, and reports which mode the user picked. At construction, initDatas builds one JSON
 * item per mode, holding a name, a modeId and two icon resource ids. The adapter's convert method
 * highlights the item whose modeId equals the nurseMode field. The dialog only reads nurseMode, so
 * callers change it through setNurseMode, and the next show() rebinds the grid. A tap passes the
 * item's modeId to ClickInterface.connectAuto, may show a switch toast, and then dismisses the
 * dialog.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择护理类型弹窗
 */
public class WorkSelectNurseModeDialog40 extends CommonDialog {
    /**
     * Mode id of the current selection. convert compares each item's modeId with it, and the click
     * handler compares it to decide on a toast. A tap never changes it.
     */
    private int nurseMode;
    public ClickInterface popupClickInterface;
    private CommonDialog commonDialog = null;
    private BaseActivity activity;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * Picks the item set in initDatas: true gives ear and acne (two cells), false gives ear, nose
     * and oral (three cells).
     */
    private boolean haveAcneMode;

    /**
     * Only stores the value; the cells are rebound in show(), so call this before show() for the
     * highlight to follow.
     */
    public void setNurseMode(int nurseMode) {
        this.nurseMode = nurseMode;
    }

    public WorkSelectNurseModeDialog40(BaseActivity activity, int nurseMode, boolean haveAcneMode, ClickInterface popupClickInterface) {
        // Passes the dialog theme and the nurse-mode layout to CommonDialog; init then looks up
        // views in that layout by id.
        super(activity, R.style.dialog_theme_top2bottom, com.ralvator.john.hummingbird.R.layout.dialog_select_nurse_mode);
        this.activity = activity;
        this.nurseMode = nurseMode;
        this.popupClickInterface = popupClickInterface;
        this.haveAcneMode = haveAcneMode;

        // Exceptions from window setup or init are caught and dropped here.
        try {
            this.commonDialog = this;
            Window window = this.getWindow();
            window.setGravity(Gravity.TOP);
            // Lets the window extend past the screen decor, so with top gravity it starts at the
            // very top of the screen; init sizes a spacer for the status bar.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            try {
                DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
                window.getWindowManager().getDefaultDisplay().getMetrics(d);

                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
            }

            init();
        } catch (Exception e) {
        }
    }

    private void init() {
        try {
            try {
                // Sets the top spacer to the activity's status bar height so the content starts
                // below the status bar. The cast expects the spacer's parent to be a LinearLayout,
                // and any failure leaves the inflated height.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewByRootView(com.ralvator.john.hummingbird.R.id.view_top_status).getLayoutParams();
                layoutParams.height = activity.getStatusBarHeight();
            } catch (Exception e) {
            }

            Drawable allRound = DrawableUtils.getShapeDrawable(Color.parseColor("#2B2C2E"), 0, 20);
            findViewByRootView(com.ralvator.john.hummingbird.R.id.llTop).setBackground(allRound);
            findViewByRootView(com.ralvator.john.hummingbird.R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            RecyclerView recyclerView = (RecyclerView) findViewByRootView(com.ralvator.john.hummingbird.R.id.recyclerView);
            // Three columns, so both the two-item list and the three-item list fit on one row.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(com.ralvator.john.hummingbird.R.layout.item_select_nurse_mode) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, JSONObject jsonObject) {
                    try {
                        baseViewHolder.setText(com.ralvator.john.hummingbird.R.id.tvNurseName, jsonObject.getString("name"));
                        ImageView imageView = baseViewHolder.getView(com.ralvator.john.hummingbird.R.id.ivNurse);
                        TextView tvNurseName = baseViewHolder.getView(com.ralvator.john.hummingbird.R.id.tvNurseName);

                        // The matching item gets its selected icon and white text, and every other
                        // item gets its unselected icon and grey text. The icons are drawable
                        // resource ids stored as ints under iconSelected and iconUnSelected.
                        if (nurseMode == jsonObject.getIntValue("modeId")) {
                            imageView.setImageDrawable(ContextCompat.getDrawable(activity, jsonObject.getIntValue("iconSelected")));
                            tvNurseName.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            imageView.setImageDrawable(ContextCompat.getDrawable(activity, jsonObject.getIntValue("iconUnSelected")));
                            tvNurseName.setTextColor(Color.parseColor("#999999"));
                        }

                        // When the HawkUtil scale value is above 1.0, the icon becomes 74 dp
                        // square. For example, at density 2.0 dp2px gives 148 px on each side.
                        if (HawkUtil.getOldManMode40() > 1.0f) {
                            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            llParams.width = dp2px(74f);
                            llParams.height = dp2px(74f);
                        }

                    } catch (Exception e) {
                    }
                }
            };

            // Data is added only here, and show() only rebinds it, so haveAcneMode and the theme
            // choice are fixed at construction.
            adapter.addData(initDatas());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Position i indexes the adapter data, which keeps the order built by
                    // initDatas.
                    JSONObject jsonObject = adapter.getData().get(i);

                    if (popupClickInterface != null) {
                        // Passes the item's modeId, not its position. The callback runs before the
                        // toast check, so a callback that calls setNurseMode synchronously changes
                        // the value compared below.
                        popupClickInterface.connectAuto(jsonObject.getIntValue("modeId"));
                    }

                    // Toasts only when moving to nose or oral from another mode; re-picking the
                    // current mode, or picking ear or acne, shows nothing. Example: with nurseMode
                    // set to ear, tapping nose shows the nose hint.
                    if (jsonObject.getIntValue("modeId") == GenerateWorkData.NURSE_MODE_NOSE && nurseMode != GenerateWorkData.NURSE_MODE_NOSE) {
                        ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getContext(), com.ralvator.john.hummingbird.R.string.work40_switch_norse_type));
                    } else if (jsonObject.getIntValue("modeId") == GenerateWorkData.NURSE_MODE_ORAL && nurseMode != GenerateWorkData.NURSE_MODE_ORAL) {
                        ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getContext(), com.ralvator.john.hummingbird.R.string.work40_swith_oral_type));
                    }

                    // Dismisses after every tap, whether or not the mode changed.
                    dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        // Rebinds the cells so a nurseMode set while the dialog was hidden shows as selected; this
        // needs init to have created the adapter.
        adapter.notifyDataSetChanged();
        super.show();
    }

    private List<JSONObject> initDatas() {
        List<JSONObject> datas = new ArrayList<>();

        // Theme styleType 1 picks the plain selected icons and any other value picks the _ultrax
        // variants; the unselected icons are the same for both.
        boolean fromMainColorTheme = SkinManager.getInstance().currentTheme.get().styleType == 1;

        JSONObject jsonObjectEar = new JSONObject();
        jsonObjectEar.put("name", ActivityCompat.getString(getContext(), com.ralvator.john.hummingbird.R.string.work40_eary_clear));
        if (fromMainColorTheme) {
            jsonObjectEar.put("iconSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_ear_selected);
        } else {
            jsonObjectEar.put("iconSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_ear_selected_ultrax);
        }
        jsonObjectEar.put("iconUnSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_ear_unselected);
        jsonObjectEar.put("modeId", GenerateWorkData.NURSE_MODE_EAR);
        // Ear is always added first, so it fills the first grid cell.
        datas.add(jsonObjectEar);

        if (this.haveAcneMode) {
            JSONObject jsonObjectAcne = new JSONObject();
            jsonObjectAcne.put("name", ActivityCompat.getString(getContext(), com.ralvator.john.hummingbird.R.string.work_type_acen));
            if (fromMainColorTheme) {
                jsonObjectAcne.put("iconSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_acne_selected);
            } else {
                jsonObjectAcne.put("iconSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_acne_selected_ultrax);
            }
            jsonObjectAcne.put("iconUnSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_acne_unselected);
            jsonObjectAcne.put("modeId", GenerateWorkData.NURSE_MODE_ACNE);
            datas.add(jsonObjectAcne);
        } else {
            JSONObject jsonObjectNose = new JSONObject();
            jsonObjectNose.put("name", ActivityCompat.getString(getContext(), com.ralvator.john.hummingbird.R.string.work40_norse_clear));
            if (fromMainColorTheme) {
                jsonObjectNose.put("iconSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_nose_selected);
            } else {
                jsonObjectNose.put("iconSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_nose_selected_ultrax);
            }
            jsonObjectNose.put("iconUnSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_nose_unselected);
            jsonObjectNose.put("modeId", GenerateWorkData.NURSE_MODE_NOSE);
            datas.add(jsonObjectNose);

            JSONObject jsonObjectOral = new JSONObject();
            jsonObjectOral.put("name", ActivityCompat.getString(getContext(), com.ralvator.john.hummingbird.R.string.work40_oral_clear));
            if (fromMainColorTheme) {
                jsonObjectOral.put("iconSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_oral_selected);
            } else {
                jsonObjectOral.put("iconSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_oral_selected_ultrax);
            }

            jsonObjectOral.put("iconUnSelected", com.ralvator.john.hummingbird.R.drawable.work40_nurse_oral_unselected);
            jsonObjectOral.put("modeId", GenerateWorkData.NURSE_MODE_ORAL);
            datas.add(jsonObjectOral);
        }
        return datas;
    }

    /**
     * Uses the system display density and truncates the result: 74 dp at density 2.75 is 203.5,
     * returned as 203.
     */
    public int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Callback for a tapped item; despite its name, index receives the item's modeId constant from
     * GenerateWorkData, not a list position.
     */
    public interface ClickInterface {
        void connectAuto(int index);
    }
}
