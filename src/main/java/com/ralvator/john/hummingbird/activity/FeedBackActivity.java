/*
 * Feedback form where the user types a description, picks one product from a three-column grid,
 * attaches up to three uploaded pictures and submits through the title bar's commit button.
 * FeedBackImpl does the upload and the submission. Its callbacks fill url_add, the list of url/id
 * objects that refreshAddPics mirrors into three picture slots. The commit button is enabled only
 * while qContent is non-empty and a product is chosen. Leaving through the back arrow or the back
 * key saves the text and pictures with HawkUtil.setFeedBack, and initActivity restores that draft
 * on the next open.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.impl2.FeedBackImpl;
import com.ralvator.library.activitys.BasePhotoActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.GlideUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BasePhotoActivity implements BaseQuickAdapter.OnItemClickListener {

    public static final int IMAGE_URL_KEY = 1;
    @BindView(R.id.et_tip_content)
    public EditText et_tip_content;

    @BindView(R.id.iv_first_pic)
    public ImageView iv_first;
    @BindView(R.id.iv_second_pic)
    public ImageView iv_second;
    @BindView(R.id.iv_third_pic)
    public ImageView iv_third;

    @BindView(R.id.tv_telephone)
    public TextView tv_telephone;

    @BindView(R.id.rl_first_pic)
    public RelativeLayout rl_first_pic;
    @BindView(R.id.rl_second_pic)
    public RelativeLayout rl_second_pic;
    @BindView(R.id.rl_third_pic)
    public RelativeLayout rl_third_pic;


    @BindView(R.id.tv_date)
    public TextView tv_date;

    @BindView(R.id.rl_service_tele)
    public RelativeLayout rl_service_tele;

    @BindView(R.id.rl_add_pic)
    public RelativeLayout rl_add_pic;

    @BindView(R.id.iv_delete_first)
    public ImageView iv_delete_first;

    @BindView(R.id.iv_delete_second)
    public ImageView iv_delete_second;
    @BindView(R.id.iv_delete_third)
    public ImageView iv_delete_third;

    @BindView(R.id.device_recycler)
    public RecyclerView device_recycler;

    @BindView(R.id.recyclerview_history)
    public RecyclerView recyclerview_history;


    /**
     * Product grid adapter. Each item is a JSONObject with name, productid and a boolean under
     * isSelectedItemKey, which convert reads to draw the selection.
     */
    protected BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;


    /**
     * Keys for the selection flag and for the url and id in each url_add entry; the upload
     * callback writes the same literal url and id keys.
     */
    private final String isSelectedItemKey = "select";
    private final String PIC_URL = "url";
    private final String PIC_ID = "id";

    /**
     * Commit button taken from the base title bar; it may be null, so initActivity and
     * initListener check it before use.
     */
    TextView tv_right;
    private String imageCode;
    /**
     * Replaced in initActivity by the China or foreign service number, depending on the language
     * resource.
     */
    String phoneNumber = BaseConfig.service_tell_china;

    FeedBackImpl feedBackImpl;

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;

    /**
     * Index into the adapter data of the chosen product, or -1 when none is chosen;
     * initRecyclerView presets it from the current product id and onItemClick updates it.
     */
    private int currentSelectedProduct = -1;

    /**
     * Copy of the description text, updated on every edit and saved as part of the draft.
     */
    private String qContent = "";

    /**
     * Attached pictures in slot order, kept at three or fewer by the upload callback. Each url is
     * relative and gets the Httpbuild2.getPictureUrl() prefix only when displayed.
     */
    private List<JSONObject> url_add = new ArrayList<>();

    @Override
    protected void onCreate(Bundle myBundle) {
        super.onCreate(myBundle);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initActivity(Bundle myBundle) {

        // Sizes the status bar placeholder; a missing view or a parent that is not a LinearLayout
        // is ignored.
        try {
            // 获取需要设置的布局对象
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view).getLayoutParams();

            // 设置高度
            params.height = getStatusBarHeight();
        } catch (Exception e) {

        }
        setTitleBar(true, getResources().getString(R.string.menu_feed_back), true,true );
        try {
            // 获取需要设置的布局对象
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view).getLayoutParams();

            // 设置高度
            params.height = getStatusBarHeight();
        } catch (Exception e) {

        }
        setTitleBold();
        tv_right = getTv_right();
        // The button starts disabled and grey; setEnableCommit turns it on later.
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(getResources().getString(R.string.feedback_commit));
            tv_right.setTextColor(getResources().getColor(R.color.color_999));
            tv_right.setEnabled(false);
        }
        tv_date.setText(getResources().getString(R.string.feedback_date) + " 9:00 - 21:00");

        // The language string resource picks the service number: "zh-rcn" gives the China line,
        // anything else the foreign one.
        if ("zh-rcn".equals(getResources().getString(R.string.language))) {
            phoneNumber = BaseConfig.service_tell_china;
        } else {
            phoneNumber = BaseConfig.service_tell_forien;
        }
        tv_telephone.setText(phoneNumber);

        // Runs before the draft is restored below, so the setEnableCommit call there already sees
        // the preselected product.
        initRecyclerView();
        initTakePhoto(myBundle, 2097152, false, true);
        feedBackImpl = new FeedBackImpl(activity, recyclerview_history, refreshLayout);


        feedBackImpl.setUpLoadPicInterface(new FeedBackImpl.UpLoadPicInterface() {
            @Override
            public void upLoadPicCallback(JSONObject jsonObject, int pic_count) {
                // Only a response with a non-empty url adds a picture. When three are already
                // attached the list is emptied first, so [a,b,c] plus d gives [d].
                if (!TextUtils.isEmpty(jsonObject.getString("url"))) {
                    if (url_add.size() == 3) {
                        url_add.clear();
                    }
                    JSONObject addPic = new JSONObject();
                    addPic.put("url", jsonObject.getString("url"));
                    addPic.put("id", jsonObject.getString("id"));
                    url_add.add(addPic);
                }
                // Runs even when no url came back, so the slots always match url_add.
                refreshAddPics();
            }

            @Override
            public void upLoadPicFailed() {

            }

            @Override
            public void addQuestSuccess() {
                // A successful submission empties the picture slots.
                url_add.clear();
                refreshAddPics();
            }
        });

        if (!TextUtils.isEmpty(HawkUtil.getToken2())) {

        }
        StateListDrawable background_selector = DrawableUtils.getSelectors( getResources().getColor(R.color.white), getResources().getColor(R.color.gray_ddd),0);
        rl_service_tele.setBackground(background_selector);

        // Restores the draft saved by finishLocal under the same keys. A draft without text gives
        // null content, which TextUtils.isEmpty treats as empty, so commit stays disabled.
        JSONObject cacheFeedBack = HawkUtil.getFeedBack();
        if (cacheFeedBack != null) {
            String content = cacheFeedBack.getString(feedContentKey);
            et_tip_content.setText(content);
            qContent = content;
            setEnableCommit();
            JSONArray urls = cacheFeedBack.getJSONArray(urlKey);
            if (urls != null && urls.size() > 0) {
                for (int i = 0; i < urls.size(); i++) {
                    JSONObject urlJson = urls.getJSONObject(i);
                    url_add.add(urlJson);
                }
                refreshAddPics();
            }
        }
    }


    /**
     * Maps url_add onto the three fixed slots. Slot n is shown with its image when url_add has
     * more than n entries, and hidden with its image cleared otherwise. The add tile shows only
     * while fewer than three pictures exist: two entries show slots one and two, hide slot three
     * and show the add tile.
     */
    private void refreshAddPics() {

        if (url_add.size() > 0) {
            String url = url_add.get(0).getString(PIC_URL);
            GlideUtil.loadPicture(Httpbuild2.getPictureUrl() + url, iv_first);
            rl_first_pic.setVisibility(View.VISIBLE);
        } else {
            rl_first_pic.setVisibility(View.GONE);

            iv_first.setImageDrawable(null);
        }

        if (url_add.size() > 1) {
            String url = url_add.get(1).getString(PIC_URL);
            GlideUtil.loadPicture(Httpbuild2.getPictureUrl() + url, iv_second);
            rl_second_pic.setVisibility(View.VISIBLE);
        } else {
            rl_second_pic.setVisibility(View.GONE);

            iv_second.setImageDrawable(null);
        }

        if (url_add.size() > 2) {
            String url = url_add.get(2).getString(PIC_URL);
            GlideUtil.loadPicture(Httpbuild2.getPictureUrl() + url, iv_third);
            rl_third_pic.setVisibility(View.VISIBLE);
            rl_add_pic.setVisibility(View.GONE);
        } else {
            rl_third_pic.setVisibility(View.GONE);
            iv_third.setImageDrawable(null);
            rl_add_pic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // Every edit copies the text into qContent and re-checks the commit button.
        et_tip_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                qContent = et_tip_content.getText().toString();
                setEnableCommit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (tv_right != null) {
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Joins ids and urls with commas and then trims the trailing comma: ids 7 and
                    // 9 give "7,9," and then "7,9". With no pictures both stay empty strings.
                    StringBuilder ids = new StringBuilder();
                    StringBuilder url = new StringBuilder();

                    for (int i = 0; i < url_add.size(); i++) {
                        ids.append(url_add.get(i).getString(PIC_ID));
                        ids.append(",");

                        url.append(url_add.get(i).getString(PIC_URL));
                        url.append(",");
                    }
                    String picids = "";
                    String picurls = "";
                    if (!TextUtils.isEmpty(ids.toString()) && ids.length() > 1) {
                        String idsStr = ids.toString();
                        picids = idsStr.substring(0, idsStr.length() - 1);

                        String urlString = url.toString();
                        if (!TextUtils.isEmpty(urlString)) {
                            picurls = urlString.substring(0, urlString.length() - 1);

                        }
                    }

                    // A disabled view gets no clicks, and setEnableCommit enables the button only
                    // once a product is chosen, so currentSelectedProduct is set whenever this
                    // runs from a click.
                    String feedTypeId = "";
                    if (currentSelectedProduct >= 0) {
                        JSONObject selectedJson = adapter.getData().get(currentSelectedProduct);
                        feedTypeId = selectedJson.getString("productid");
                    }
                    feedBackImpl.addQuest(qContent, picids, feedTypeId, picurls, et_tip_content);

                }
            });
        }

        // The back arrow goes through finishLocal, so the draft is saved just as with the back
        // key.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishLocal();
            }
        });
    }

    @OnClick({R.id.rl_first_pic, R.id.rl_second_pic, R.id.rl_third_pic, R.id.iv_delete_first, R.id.iv_delete_second, R.id.iv_delete_third, R.id.rl_service_tele, R.id.rl_add_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_service_tele:
                try {
                    //用intent启动拨打电话
                    String phoneStr = phoneNumber.replaceAll(" ", "");
                    if (!TextUtils.isEmpty(phoneStr)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneStr));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {

                }
                break;

            // Removing an entry shifts later ones left, so every slot is redrawn: deleting the
            // first of [a,b,c] puts b in slot one and c in slot two. The size check turns a stale
            // tap into a no-op.
            case R.id.iv_delete_first:
                if (url_add.size() >= 1) {
                    url_add.remove(0);

                }
                refreshAddPics();
                break;
            case R.id.iv_delete_second:
                if (url_add.size() >= 2) {
                    url_add.remove(1);

                }
                refreshAddPics();
                break;

            case R.id.iv_delete_third:
                if (url_add.size() >= 3) {
                    url_add.remove(2);

                }
                refreshAddPics();
                break;
            // Opens the image picker after the camera permission check in togoImage.
            case R.id.rl_add_pic:
                togoImage(false);
                break;
            // The viewer gets the tapped slot's index and the urls from getUrls in url_add order,
            // so the index matches the slot.
            case R.id.rl_first_pic:
                BigPictureActivity.open(activity, 0, getUrls());
                break;
            case R.id.rl_second_pic:
                BigPictureActivity.open(activity, 1, getUrls());
                break;
            case R.id.rl_third_pic:
                BigPictureActivity.open(activity, 2, getUrls());
                break;

        }
    }

    /**
     * Returns the stored relative urls without the display prefix; an empty list gives an empty
     * array.
     */
    private String[] getUrls() {
        String[] picUrls = new String[url_add.size()];
        for (int i = 0; i < url_add.size(); i++) {
            picUrls[i] = url_add.get(i).getString(PIC_URL);
        }
        return picUrls;
    }

    /**
     * Encodes the chosen file and uploads it; url_add changes only when the upload callback
     * registered in initActivity reports a url.
     */
    @Override
    public void onImagePathCallBack(String imagePath) {
        imageCode = imageFileToEcode(imagePath, 80);
        feedBackImpl.uploadPic(imageCode);
    }

    @Override
    public void onBackPressed() {
        finishLocal();
    }

    /**
     * Saves the draft and closes the screen. Text is stored only when non-empty, and pictures only
     * when at least one exists, so an empty form saves an empty JSONObject.
     */
    private void finishLocal() {
        final String feedContentKey = "feedContent";
        final String urlKey = "feedUrl";
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(qContent)) {
            jsonObject.put(feedContentKey, qContent);
        }
        JSONArray urls = new JSONArray();
        for (int i = 0; i < url_add.size(); i++) {
            urls.add(url_add.get(i));
        }
        if (urls.size() > 0) {
            jsonObject.put(urlKey, urls);
        }
        HawkUtil.setFeedBack(jsonObject);
        finish();
    }


    /**
     * Field copies of the draft keys. initActivity reads the draft with these, so they must stay
     * equal to the strings written in finishLocal.
     */
    final String feedContentKey = "feedContent";
    final String urlKey = "feedUrl";

    private void togoImage(final boolean isBackImage) {
        // On API 23 and above the camera permission is requested first, and getImage runs only on
        // success; a denial or a trip to settings does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ //6.0及以上需动态申请相机权限
            PermissionUtil.openCameraPermission(activity, new PermissionUtil.PermissionCallBack() {
                @Override
                public void success() {
                    getImage(isBackImage);
                }

                @Override
                public void fail() {

                }

                @Override
                public void onSetting() {

                }
            });
        } else {
            getImage(isBackImage);
        }
    }


    /**
     * Builds the product grid. Each item's selection flag comes from comparing its productid with
     * HawkUtil.getCurrentProductId(), and the matching index becomes currentSelectedProduct; if
     * several match, the last one wins. When initData returns null, the grid gets no adapter or
     * layout manager.
     */
    protected void initRecyclerView() {
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_feed_device) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, JSONObject item) {
                // Selected items are drawn black with white text and call setEnableCommit again.
                // That is how a selection made in onItemClick reaches the commit button once
                // notifyDataSetChanged rebinds the items. Any binding failure is rethrown as
                // IllegalArgumentException, pointing at a missing view id in the item layout.
                try {
                    TextView tv_device = baseViewHolder.getView(R.id.tv_device);
                    tv_device.setText(item.getString("name"));
                    boolean isSelected = item.getBoolean(isSelectedItemKey);
                    if (isSelected) {
                        tv_device.setBackground(DrawableUtils.getShapeDrawable(getResources().getColor(R.color.black),
                                getResources().getColor(R.color.black), 0, 1));
                        tv_device.setTextColor(getResources().getColor(R.color.white));
                        setEnableCommit();
                    } else {
                        tv_device.setBackground(DrawableUtils.getShapeDrawable(getResources().getColor(R.color.white),
                                getResources().getColor(R.color.gray_ddd), 1, 1));
                        tv_device.setTextColor(getResources().getColor(R.color.black));
                    }
                } catch (Exception e) {
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }
            }
        };
        adapter.setOnItemClickListener(this);

        List<JSONObject> jsonObjects = AppApplication.getInstance().initData();
        if (jsonObjects != null) {
            for (int i = 0; i < jsonObjects.size(); i++) {
                JSONObject jsonObject = jsonObjects.get(i);
                if (jsonObject.getString("productid").equals(HawkUtil.getCurrentProductId())) {
                    jsonObject.put(isSelectedItemKey, true);
                    currentSelectedProduct = i;
                } else {
                    jsonObject.put(isSelectedItemKey, false);
                }
            }
            adapter.getData().addAll(jsonObjects);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            device_recycler.setLayoutManager(gridLayoutManager);
            device_recycler.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentSelectedProduct = position;
        JSONObject currentJSON = (JSONObject) adapter.getData().get(position);
        currentJSON.put("selected", true);

        List<JSONObject> data = adapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    JSONObject jsonObject = data.get(i);
                    jsonObject.put(isSelectedItemKey, true);
                } else {
                    JSONObject jsonObject = data.get(i);
                    jsonObject.put(isSelectedItemKey, false);

                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Enables the commit button only when there is description text and a product is chosen; text
     * "abc" with no product keeps it disabled and grey. Called from the text watcher, the
     * adapter's convert and the draft restore.
     */
    private void setEnableCommit() {
        if (!TextUtils.isEmpty(qContent) &&
                currentSelectedProduct >= 0) {
            tv_right.setEnabled(true);
            tv_right.setTextColor(getResources().getColor(R.color.black));
        } else {
            tv_right.setEnabled(false);
            tv_right.setTextColor(getResources().getColor(R.color.color_999));
        }
    }
}
