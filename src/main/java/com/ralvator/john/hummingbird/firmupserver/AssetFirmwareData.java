/*
 * Decides whether the firmware bundled in the app's assets should be offered to the connected
 * board, and can copy an asset file into app storage. getCanUpdateByFirmware reads board info from
 * AppStore and hands it to getFirmCanUpdateByAssetFileInfo. That method first checks model,
 * manufacturer and current firmware through isHfBoradAndUpableByVersion. It then reads the bundled
 * version from the asset's first line with parseFile, checks its shape with getIsRightVersion and
 * leaves the final comparison to LocalFirmwareData. Results are 1 for update and 2 for none, plus
 * 0 from getCanUpdateByFirmware when its device-type check does not match.
 */
package com.ralvator.john.hummingbird.firmupserver;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssetFirmwareData {
    public static String TAG = "AssetFirmwareData";
    /**
     * Asset file names for the two model names handled below; the model read from the board info
     * picks which one parseFile opens.
     */
    public static final String Note5Path = "bebird_HC_v2.1.89_20241227_market_otaNote5.rbl";
    public static final String R1Path = "bebird_BC_v2.1.90_20241218_market_ota_R1.rbl";

    // 根据打包的assets内的固件，判断是否存在需要升级的本地固件
    public static int getCanUpdateByFirmware(Context context) {
        // Stays 0 when useFullDevice is not 260, so this method can return 0 as well as 1 and 2.
        int fromMainLevel = 0;
        if (MainActivityScience.useFullDevice == 260) {
            JSONObject jsonObject = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
            if (jsonObject != null) {
                fromMainLevel = getFirmCanUpdateByAssetFileInfo(context, jsonObject, false);
            } else {
                // Missing board info is reported as nothing to update.
                return 2;
            }
        }

        return fromMainLevel;
    }

    // 板子型号、厂商和固件版本是否处于可升级范围
    public static boolean isHfBoradAndUpableByVersion(JSONObject boardInfo) {
        if (boardInfo == null) {
            return false;
        }

        boolean hfUpable = false;
        try {
            String firmware = boardInfo.getString("firmware");
            String productName = BoardUtils.getModelNameByJson(boardInfo);
            String manufacturer = boardInfo.getString("manufacturer");

            // All three fields must be non-empty, and the manufacturer must contain the expected
            // vendor text. The firmware must also fall in a per-model window, ordered by
            // StringUtil.compareAppVersion, whose lower bound is inclusive and upper bound
            // exclusive. Any other model name, or any exception while reading, yields false.
            if (!TextUtils.isEmpty(firmware) && !TextUtils.isEmpty(productName) && !TextUtils.isEmpty(manufacturer)) {
                if ("Note5".equals(productName)) {
                    if (manufacturer.contains("Lingmou") && StringUtil.compareAppVersion(firmware, "2.1.30") >= 0 && StringUtil.compareAppVersion(firmware, "2.1.89") < 0) {
                        hfUpable = true;
                    }
                } else if ("R1".equals(productName)) {
                    if (manufacturer.contains("Lingmou") && StringUtil.compareAppVersion(firmware, "2.1.30") >= 0 && StringUtil.compareAppVersion(firmware, "2.1.90") < 0) {
                        hfUpable = true;
                    }
                }
            } else {
                hfUpable = false;
            }

        } catch (Exception exception) {
            hfUpable = false;
        }

        return hfUpable;
    }

    /**
     * 返回值：1需要升级，2不需要升级
     */
    public static int getFirmCanUpdateByAssetFileInfo(Context context, JSONObject boardInfo, boolean isFrom42Device) {

        // Returns 1 only when the gate passes, the asset gives a non-empty version of the right
        // shape, and LocalFirmwareData reports that an update is needed. Every other path,
        // including exceptions and an unknown model, ends at the final return 2.
        try {
            if (isHfBoradAndUpableByVersion(boardInfo)) {
                String assetFirmwareVersion = "";

                String productName = BoardUtils.getModelNameByJson(boardInfo);
                if ("Note5".equals(productName)) {
                    assetFirmwareVersion = parseFile(context, Note5Path);
                } else if ("R1".equals(productName)) {
                    assetFirmwareVersion = parseFile(context, R1Path);
                }

                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "读取Assets文件中的固件版本信息：" + assetFirmwareVersion);
                }

                // An empty version means the asset was missing, had a short or empty first line,
                // or could not be read.
                if (!TextUtils.isEmpty(assetFirmwareVersion)) {
                    // 如果名字不符合要求，则无法对比
                    if (getIsRightVersion(assetFirmwareVersion)) {
                        if (Httpbuild2.isLogCook) {
                            LogCook.e(TAG, "固件版本正常：" + assetFirmwareVersion);
                        }

                        boolean canUpByFirmwareVersion = LocalFirmwareData.getNeedUpByFirmwareVersion(assetFirmwareVersion);
                        if (canUpByFirmwareVersion) {
                            if (Httpbuild2.isLogCook) {
                                LogCook.e(TAG, "比较固件版本是否需要升级：1");
                            }
                            return 1;
                        } else {
                            if (Httpbuild2.isLogCook) {
                                LogCook.e(TAG, "比较固件版本是否需要升级：不需要");
                            }
                            return 2;
                        }
                    } else {
                        if (Httpbuild2.isLogCook) {
                            LogCook.e(TAG, "固件版本不正常：" + assetFirmwareVersion);
                        }
                    }
                }
            }
        } catch (Exception exception) {
        }

        return 2;
    }

    public static String parseFile(Context context, String fileName) {
        try {
            if (TextUtils.isEmpty(fileName)) {
                return "";
            }
            AssetManager assetManager = context.getAssets();

            // try-with-resources closes the stream; only the first line is read, decoded as
            // US-ASCII.
            try (InputStream inputStream = assetManager.open(fileName)) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("US-ASCII")));
                String line = reader.readLine();
                if (line != null) {
                    // A first line under 20 characters gives an empty version. A longer line
                    // returns the slice LocalFirmwareData.substringByte takes between 20 and 30,
                    // trimmed.
                    if (line.length() < 20) {
                        return "";
                    } else {
                        return LocalFirmwareData.substringByte(line, 20, 30).trim();
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 校验是否有正常的版本号
     */
    public static boolean getIsRightVersion(String verionTitle) {
        try {
            if (!TextUtils.isEmpty(verionTitle)) {
                // 正则表达式规则
                String regEx = "\\d+(\\.\\d+)+";
                // find() accepts the pattern anywhere in the text: "ab1.2cd" passes, while "123"
                // fails because at least one dot group is required.
                Pattern pattern = Pattern.compile(regEx);
                Matcher m = pattern.matcher(verionTitle);
                if (m.find()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static String copyAssetToStorage(Context context, String assetFileName) {
        String destinationFilePath = "";
        // The target folder is firmAsset under the app's external files directory, created if
        // absent.
        File destinationDir = new File(context.getExternalFilesDir("").getAbsolutePath() + "/firmAsset");
        File destinationFile = null;
        try {
            // 获取应用的私有外部存储目录
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }
            // 2. 创建目标文件对象
            destinationFile = new File(destinationDir, assetFileName);
            // Any existing copy is deleted and recreated, so the copy below writes into an empty
            // file.
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            if (!destinationFile.exists()) {
                destinationFile.createNewFile();
            }
        } catch (Exception exception) {

        }

            // 3. 复制文件
            try (InputStream in = context.getAssets().open(assetFileName);
                 FileOutputStream out = new FileOutputStream(destinationFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy removes the partial file, so the method then returns an empty
                // string.
                if (destinationFile != null && destinationFile.exists()) {
                    destinationFile.delete();
                }
            }

        // Returns the absolute path only when the file exists after copying, otherwise an empty
        // string.
        if (destinationFile != null && destinationFile.exists()) {
            destinationFilePath = destinationFile.getAbsolutePath();
        }
        return destinationFilePath;
    }
}
