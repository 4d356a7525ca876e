/*
 * Holds the state of the connected device for data binding: which board kind is connected, the
 * board info JSON it reported, battery level and voltage. The BB and ML setters switch
 * useFullDevice to their kind, or back to UN_CONNECT when a stored info is cleared, and notify the
 * bound useFullDevice property. The read accessors pick the JSON named by useFullDevice, so they
 * return board data only after the matching setter ran; they swallow exceptions and fall back to a
 * default. clearDadaByDestroy resets the kind and both infos at teardown.
 */
package com.ralvator.library.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.BR;
import com.ralvator.library.http2.Httpbuild2;

import java.math.BigDecimal;
import java.util.List;

//设备连接信息
public class DeviceConnectInfo extends BaseObservable {
    public static final boolean isFactoryMode = false;
    /**
     * These are the values held in useFullDevice; the accessors below branch only on BB and ML, so
     * UN_CONNECT and USB make them return their defaults.
     */
    public static final int UN_CONNECT = -10;//未连接
    public static final int ML = 258;//另一个类型的全功能满连
    public static final int BB = 260;//BB满连
    public static final int USB = 259;//连接了USB


    private String TAG = "DeviceConnectInfo";

    /**
     * voltage, useFullDevice and batteryHf are the bindable properties: their setters pass the
     * generated BR id to notifyPropertyChanged so bound views re-read the getter.
     */
    @Bindable
    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
        notifyPropertyChanged(BR.voltage);
    }

    public String getConfigRouterWifiName() {
        return configRouterWifiName;
    }

    public void setConfigRouterWifiName(String configRouterWifiName) {
        this.configRouterWifiName = configRouterWifiName;
    }

    private String configRouterWifiName;

    public JSONObject getBoardInfoBB() {
        return boardInfoBB;
    }

    public void setBoardInfoBB(JSONObject boardInfoBB) {
        // A non-null info marks BB connected; null turns the kind to UN_CONNECT only if a BB info
        // was stored, so clearing an already-null BB info leaves, say, ML as it is. The last board
        // set wins: setting BB after ML makes the kind BB while boardInfoML stays stored.
        if (boardInfoBB != null) {
            useFullDevice = BB;
        } else if (this.boardInfoBB != null && boardInfoBB == null) {
            useFullDevice = UN_CONNECT;
        }
        this.boardInfoBB = boardInfoBB;
        // Notifies even when the kind did not change, so bound views refresh on every info update.
        notifyPropertyChanged(BR.useFullDevice);
        if (Httpbuild2.isLog) {
            if (boardInfoBB != null) {
                Log.e("testLog", "setBoardInfoBB:" + boardInfoBB.toJSONString());
            } else {
                Log.e("testLog", "null");
            }
        }
    }

    private JSONObject boardInfoBB;

    public JSONObject getBoardInfoML() {
        return boardInfoML;
    }

    public void setBoardInfoML(JSONObject boardInfoML) {
        // Same rule as setBoardInfoBB, with ML as the kind.
        if (boardInfoML != null) {
            useFullDevice = ML;
        } else if (this.boardInfoML != null && boardInfoML == null) {
            useFullDevice = UN_CONNECT;
        }

        this.boardInfoML = boardInfoML;
        notifyPropertyChanged(BR.useFullDevice);
        if (Httpbuild2.isLog) {
            if (boardInfoML != null) {
                Log.e("testLog", TAG + boardInfoML.toJSONString());
            } else {
                Log.e("testLog", "null");
            }
        }
    }

    private JSONObject boardInfoML;
    private int useFullDevice = UN_CONNECT;
    private int batteryHf = -3;
    private JSONObject w30StatusInfo;
    private String hostAddressBB = "";//发现主机的地址
    private int voltage = 0;
    private String hostAdd = "";

    public String getHostAddressBB() {
        return hostAddressBB;
    }

    public void setHostAddressBB(String hostAddressBB) {
        this.hostAddressBB = hostAddressBB;
    }

    @Bindable
    public int getUseFullDevice() {
        return useFullDevice;
    }

    /**
     * Changes the kind without touching the stored infos, so the accessors may then read a null
     * info and return their defaults.
     */
    public void setUseFullDevice(int useFullDevice) {
        this.useFullDevice = useFullDevice;
        notifyPropertyChanged(BR.useFullDevice);
    }

    @Bindable
    public int getBatteryHf() {
        return batteryHf;
    }

    public void setBatteryHf(int batteryHf) {
        this.batteryHf = batteryHf;
        notifyPropertyChanged(BR.batteryHf);
    }

    private String model;//仪器型号

    public String getModel() {
        try {
            // With BB a nickname wins over the model: nickname "" and model "X1" give "X1"; with
            // ML only the model is read.
            if (useFullDevice == BB) {
                String nickname = "";
                if (boardInfoBB != null) {
                    if (boardInfoBB.containsKey("nickname"))
                        nickname = boardInfoBB.getString("nickname");

                    if (TextUtils.isEmpty(nickname)) {
                        return boardInfoBB.getString("model");
                    }
                    return nickname;
                }
            } else {
                if (useFullDevice == ML) {
                    if (boardInfoML != null) {
                        return boardInfoML.getString("model");
                    }

                }
            }
        } catch (Exception e) {
        }
        // Reached for UN_CONNECT or USB, a null info, or an exception.
        return model;
    }

    public String getBrand() {
        try {
            if (useFullDevice == BB) {
                if (boardInfoBB != null) {
                    return boardInfoBB.getString("brand");
                }
            } else {
                if (useFullDevice == ML) {
                    if (boardInfoML != null) {
                        return boardInfoML.getString("brand");
                    }

                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Only a BB board reports firmware here; ML gives "".
     */
    public String getFirmware() {
        try {
            if (useFullDevice == BB) {
                if (boardInfoBB != null && boardInfoBB.containsKey("firmware")) {
                    return boardInfoBB.getString("firmware");
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    public String getRundNum() {
        try {
            if (useFullDevice == BB) {
                if (boardInfoBB != null) {
                    return boardInfoBB.getString("random_num");
                }

            } else {
                if (useFullDevice == ML) {
                    if (boardInfoML != null) {
                        return boardInfoML.getString("random_num");
                    }

                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public DeviceConnectInfo() {
    }

    public void setW30StatusInfo(JSONObject w30StatusInfo) {
        this.w30StatusInfo = w30StatusInfo;
    }

    public JSONObject getW30StatusInfo() {
        return w30StatusInfo;
    }


    /**
     * Writes the fields directly rather than through the setters, so nothing is logged and one
     * notification goes out; host address, battery, voltage and the W30 status are left as they
     * are.
     */
    public void clearDadaByDestroy() {
        useFullDevice = UN_CONNECT;
        boardInfoBB = null;
        boardInfoML = null;
        notifyPropertyChanged(BR.useFullDevice);
    }

    /**
     * Unlike getFirmware, reads the "firmware" key for both BB and ML.
     */
    public String getBordNum() {
        try {
            if (useFullDevice == BB) {
                if (boardInfoBB != null && boardInfoBB.containsKey("firmware")) {
                    return boardInfoBB.getString("firmware");
                }
            } else {
                if (useFullDevice == ML) {
                    if (boardInfoML != null && boardInfoML.containsKey("firmware")) {
                        return boardInfoML.getString("firmware");
                    }

                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * The loop does not stop at a match, so with duplicate names the last entry wins; an empty
     * name gives null, entries without a "name" key are skipped, and a null list throws inside the
     * try and also gives null.
     */
    public static JSONObject getProductByName(String name, List<JSONObject> productList) {
        JSONObject product = null;
        try {
            if (!TextUtils.isEmpty(name)) {
                for (JSONObject ob : productList) {
                    if (ob.containsKey("name")) {
                        if (name.equals(ob.getString("name"))) {
                            product = ob;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return product;
    }

    //判断是几轴陀螺仪板子
    public int getImuAxis() {
        if (Httpbuild2.isLog) {
            if (boardInfoBB != null) {
                Log.e("testLog", TAG + ",getImuAxis," + boardInfoBB.toJSONString());
            } else {
                Log.e("testLog", TAG + ",getImuAxis,= null");
            }
        }
        // Default of 3 axes when the BB info is missing, lacks imu_axis or holds an unparsable
        // value; the BB info is read whatever useFullDevice says. BigDecimal.intValue truncates:
        // "6" gives 6, "6.9" gives 6, "abc" throws and gives 3.
        int result = 3;
        try {
            if (boardInfoBB != null && boardInfoBB.containsKey("imu_axis")) {
                String imu_axis = boardInfoBB.getString("imu_axis");
                if (!TextUtils.isEmpty(imu_axis)) {
                    return new BigDecimal(imu_axis).intValue();
                }
            }
        } catch (Exception e) {

        }
        return result;

    }

}
