/*
 * Drives a screen of buttons that each send one request to the science backend and show or log the
 * result. A code fetched by the SMS request is decrypted and kept in a field for a later register
 * call. A category request stores the category list, then requests a product list for each
 * category. Each product list has its pictures downloaded and saved as JPEG files on a background
 * thread. The list, with local file paths added, is then stored per category on the main thread.
 */
package com.ralvator.sciencemirror.activitys;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http.RequestCallBackStr;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.WifiUtil;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.api.ScienceApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import utils.AESOperator;

/**
 * A plain Activity with no state beyond the bound views and the verification code; every request
 * builds a fresh ScienceApi proxy from Httpbuild2.
 */
public class RegisterActivityTest extends BaseActivity {
    /** The picture and download host, http://203.0.113.1:9000, or the backend -Dhummingbird.api.url names. */
    private static final String fileHost = System.getProperty("hummingbird.api.url", "http://203.0.113.1:9000").replaceAll("/$", "");
    /**
     * Holds the code that getMessage decrypts, and register sends it. It stays null until a
     * tv_getmessage request succeeds, so the order of taps matters.
     */
    private String code;

    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_getmessage)
    public TextView tv_getmessage;
    @BindView(R.id.tv_register)
    public TextView tv_register;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    @BindView(R.id.tv_get_userinfo)
    public TextView tv_get_userinfo;
    @BindView(R.id.tv_modify_userinfo)
    public TextView tv_modify_userinfo;
    @BindView(R.id.tv_location)
    public TextView tv_location;
    @BindView(R.id.tv_product)
    public TextView tv_product;
    @BindView(R.id.tv_language)
    public TextView tv_language;
    @BindView(R.id.tv_product_list)
    public TextView tv_product_list;
    @BindView(R.id.tv_download)
    public TextView tv_download;
    @BindView(R.id.tv_mac)
    public TextView tv_mac;
    @BindView(R.id.tv_user_info)
    public TextView tv_user_info;
    @BindView(R.id.tv_to_json)
    public TextView tv_to_json;
    /**
     * Log tag for the register and mac messages; most other logs use the literal "TAG".
     */
    private String TAG = RegisterActivityTest.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitleBar(true, "注册", true, true);
    }

    @Override
    public void initListener() {

    }

    /**
     * Starts this screen from any BaseActivity, passing no extras.
     */
    public static void open(BaseActivity view) {
        view.startActivity(null, RegisterActivityTest.class);
    }

    /**
     * Routes each bound button to its action by comparing view ids in turn. The first matching
     * branch runs, and ids with empty branches do nothing.
     */
    @OnClick({R.id.tv_getmessage,
            R.id.tv_register,
            R.id.tv_login,
            R.id.tv_get_userinfo,
            R.id.tv_modify_userinfo,
            R.id.tv_location,
            R.id.tv_product,
            R.id.tv_language,
            R.id.tv_product_list,
            R.id.tv_download,
            R.id.tv_mac,
            R.id.tv_to_json
    })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_getmessage) {
            getMessage("sms", "13800000000");
        } else if (view.getId() == R.id.tv_register) {
            // The mac is read fresh on each tap and logged before it is sent with the typed phone
            // number and fixed profile values.
            String currentMac = WifiUtil.getNewMac();
            Log.e(TAG, "mac:" + currentMac);
            register("2", "user@mail.example", currentMac, et_phone.getText().toString(), "", "1");
        } else if (view.getId() == R.id.tv_login) {
            login("13800000000");
        } else if (view.getId() == R.id.tv_get_userinfo) {
            getUserInfo();
        } else if (view.getId() == R.id.tv_modify_userinfo) {

        } else if (view.getId() == R.id.tv_location) {
            Log.e("TAG", "");
        } else if (view.getId() == R.id.tv_product) {
            getCategoryList();
        } else if (view.getId() == R.id.tv_language) {
            Log.e("TAG", "语言：" + getLanguage());
            tv_language.setText("语言：" + getLanguage());
        } else if (view.getId() == R.id.tv_product_list) {

        } else if (view.getId() == R.id.tv_download) {

        } else if (view.getId() == R.id.tv_mac) {
            // The mac is looked up twice, once for the log and once for the label.
            Log.e("TAG", WifiUtil.getConnectedWifiMacAddress(this));
            tv_mac.setText("mac:" + WifiUtil.getConnectedWifiMacAddress(this));
        } else if (view.getId() == R.id.tv_des) {

        } else if (view.getId() == R.id.tv_to_json) {
            try {
                // Three groups split on ";" and then on ","; for "b,8,9" the first token "b" is
                // logged as is. "8" and "9" are logged as the integers 8 and 9.
                String s = "a,2,3;b,8,9;c,2,3";
                String[] s1 = s.split(";");
                for (int i = 0; i < s1.length; i++) {
                    String[] s2 = s1[i].split(",");
                    for (int j = 0; j < s2.length; j++) {
                        // Tokens after the first go through BigDecimal, so a non-numeric one
                        // throws. The catch below ends the whole parse silently.
                        if (j >= 1) {
                            Log.e("TAG", "" + new BigDecimal(s2[j]).intValue());
                        } else {
                            Log.e("TAG", s2[j]);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Returns the first configured locale as a string such as "zh_CN". API 24 and later read it
     * from the locale list, and older releases read the single locale field.
     */
    private String getLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        // Returns an empty string rather than null when no locale is available.
        if (locale != null) {
            return locale.toString();
        }
        return "";
    }


    //获取验证码
    private void getMessage(String type, String mobile) {
        Httpbuild2.httpBuild.createApi(ScienceApi.class)
                .getCodeMessage(type, mobile)
                .compose(applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String reason) throws com.alibaba.fastjson.JSONException {
                        // The code comes back AES-encrypted and in quotes; register sends it.
                        String decrypt = AESOperator.getInstance().decrypt(data.getString("verificationCode"));
                        // Only a decrypted value longer than two characters is used, so "\"4821\""
                        // becomes "4821". A shorter or empty result leaves the previous code in
                        // place.
                        if (!TextUtils.isEmpty(decrypt) && decrypt.length() > 2) {
                            code = decrypt.substring(1, decrypt.length() - 1);
                        }
                    }

                    @Override
                    public void fail(String code, String reason) {

                    }
                });
    }

    //注册
    private void register(String ages, String email, String mac, String mobile, String openId, String sex) {
        // The profile fields are sent as a fastjson object body, and the stored verification code
        // is passed as a separate argument.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ages", ages);
        jsonObject.put("email", email);
        jsonObject.put("mac", mac);
        jsonObject.put("mobile", mobile);
        jsonObject.put("openId", openId);
        jsonObject.put("sex", sex);
        Httpbuild2.httpBuild.createApi(ScienceApi.class)
                .register(code, jsonObject)
                .compose(applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String reason) throws com.alibaba.fastjson.JSONException {

                    }

                    @Override
                    public void fail(String code, String reason) {

                    }
                });
    }

    //登陆
    private void login(String account) {
        // On success the returned token is saved through HawkUtil and logged; failures are
        // ignored.
        Httpbuild2.httpBuild.createApi(ScienceApi.class)
                .login(account)
                .compose(applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String reason) throws JSONException {
                        HawkUtil.setToken2(data.getString("token"));
                        Log.e("TAG", data.getString("token"));
                    }

                    @Override
                    public void fail(String code, String reason) {

                    }
                });
    }

    //获取用户信息
    private void getUserInfo() {
        Httpbuild2.httpBuild.createApi(ScienceApi.class)
                .getUserInfo()
                .compose(applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String reason) throws JSONException {
                        // Shows the raw JSON of the user info response in the label.
                        tv_user_info.setText(data.toJSONString());
                    }

                    @Override
                    public void fail(String code, String reason) {

                    }
                });
    }

    /**
     * Fetches categories, shows the raw response, and fans out one product-list request per
     * category.
     */
    private void getCategoryList() {
        Httpbuild2.httpBuild.createApi(ScienceApi.class)
                .getCatgoryList()
                .compose(applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String reason) throws JSONException {
                        Log.e("TAG", "分类列表:" + data.toJSONString());
                        tv_product.setText(data.toJSONString());
                        JSONArray jsonArray = data.getJSONArray("list");
                        // This test passes only when "list" is present and has at least one entry.
                        // Only then is the category array saved and the product requests made.
                        if (jsonArray != null && !(jsonArray != null && jsonArray.size() == 0)) {
                            HawkUtil.setCateGory(jsonArray.toJSONString());
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each category's numeric "id" becomes the category argument, so a
                                // category with id 7 triggers getProductList("7").
                                getProductList(String.valueOf(jsonObject.getIntValue("id")));
                            }
                        }
                    }

                    @Override
                    public void fail(String code, String reason) {

                    }
                });
    }

    /**
     * These requests run concurrently, one per category. The shared tv_product_list label ends up
     * showing whichever response arrives last.
     */
    private void getProductList(String category) {
        Httpbuild2.httpBuild.createApi(ScienceApi.class)
                .getProductList("0", "200", "", category, "")
                .compose(applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String reason) throws JSONException {
                        Log.e("TAG", "产品列表:" + data.toJSONString());
                        tv_product_list.setText("产品列表:" + data.toJSONString());
                        JSONArray jsonArray = data.getJSONArray("list");
                        // A missing or empty "list" skips the download, so nothing is stored for
                        // that category.
                        if (jsonArray != null && !(jsonArray != null && jsonArray.size() == 0)) {
                            try {
                                downLowndPicture(jsonArray, category);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(String code, String reason) {
                        Log.e("TAG", "产品列表:" + reason);
                    }
                });
    }

    /**
     * Downloads every item's picture, saves it, and then stores the updated array under the
     * category id. The exceptions in the signature are declared, but the work inside catches its
     * own.
     */
    private void downLowndPicture(JSONArray array, final String id) throws ExecutionException, InterruptedException {
        // Glide's get() blocks until the bitmap loads. The work is therefore subscribed on the io
        // scheduler, and only the result is observed on the main thread.
        Observable.create(new Observable.OnSubscribe<JSONArray>() {
            @Override
            public void call(Subscriber<? super JSONArray> subscriber) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Bitmap bitmap = null;
                    try {
                        // The image URL is fileHost plus the item's indexPicUrl. fileHost has its
                        // trailing slash stripped, so a path that starts with "/" joins with a
                        // single slash.
                        bitmap = Glide.with(RegisterActivityTest.this)
                                .asBitmap()
                                .load(fileHost + item.getString("indexPicUrl"))
                                .centerCrop()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // An item whose picture failed to load is skipped and gets no "localpath", but
                    // the loop continues with the next item.
                    if (bitmap == null) {
                        continue;
                    }
                    FileOutputStream fout = null;
                    try {
                        // Files go into a fixed subfolder of the shared public Pictures directory.
                        File saveFilePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BebirdDrawable");
                        if (!saveFilePath.exists() && !saveFilePath.mkdirs()) {
                            // If the folder cannot be created, call returns without emitting. In
                            // that case no product list is stored for this category.
                            return;
                        }
                        // Slashes are removed to make a flat file name, so "/upload/pic/a.jpg"
                        // becomes "uploadpicabc.jpg" style names like "uploadpica.jpg". Two URLs
                        // that differ only in their slashes would therefore write to the same
                        // file.
                        String fileName = item.getString("indexPicUrl").replaceAll("/", "");
                        File imageFile = new File(saveFilePath, fileName);
                        if (!imageFile.exists()) {
                            imageFile.getParentFile().mkdirs();
                            imageFile.createNewFile();
                        }
                        // Opening the stream truncates any existing file, so a repeat download
                        // overwrites the earlier picture.
                        fout = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        // Reached only when saving did not throw; any exception here is
                        // swallowed and the item keeps no "localpath".
                        item.put("localpath", saveFilePath.getPath() + "/" + fileName);
                    } catch (Exception e) {

                    } finally {
                        // fout is non-null only once the stream is open. The stream is flushed and
                        // closed even if compress or put threw.
                        if (fout != null) {
                            try {
                                fout.flush();
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Emits the same array instance, now carrying a "localpath" on each item that
                // saved without error. Items that failed are left unchanged.
                subscriber.onNext(array);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONArray>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JSONArray jsonArray) {
                        // Saves the array as JSON keyed by the category id captured from
                        // getProductList.
                        HawkUtil.setProductList(jsonArray.toJSONString(), id);
                        Log.e("RegisterActivity", jsonArray.toJSONString());
                    }
                });

    }
}
