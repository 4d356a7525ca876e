/*
 * Works out which entry of a built-in product catalogue matches the connected board, either from a
 * firmware version read through a native call plus an optional model string (setMlProductId), or
 * from the model string alone (setHfProductId). Each path turns its input into a product id or a
 * display name and looks that up in the list that initData builds anew on every call. On a match
 * the entry is saved through HawkUtil and GOTO_CHANGE_PRODUCT_AC is posted with 1. With no match,
 * sendMsgByEvent posts the same event with 0 and reports whether a product the user chose is
 * already saved. getProductByModelForAutoConn tries name mapping and then id mapping without
 * saving or posting anything.
 */
package com.welnonia.devicelibrary.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.R;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.library.base.DeviceConnectInfo;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Matches a connected board to one of the known products.
 */
public class MyBoardUtils {
    /**
     * Product type keys that getProductType returns. Every id it does not list falls back to OT_S.
     */
    public static final String X0_S = "x0";
    public static final String TW100_S = "tw100";
    public static final String NOTE_S = "note";
    public static final String MASTER3 = "master3";
    public static final String OT_S = "ot";
    /**
     * Keys under which initData stores three mipmap resource ids for each product. These three are
     * not final, so any code can reassign them, and entries built after that use the new keys.
     */
    public static String DEVICE_KEY_P = "picture_d";
    public static String DEVICE_KEY_S = "picture_s";
    public static String DEVICE_KEY_UN = "picture_un";

    /**
     * Use software version to match products
     * Approximate mapping relationship
     */
    public boolean setMlProductId(JSONObject ble) {
        // rTemp holds the version that the native library reports. If the native call throws, the
        // method returns false at once and posts no event.
        long rTemp;
        try {
            rTemp = NativeLibs.libBBCmdGetRemoteVersion();
        } catch (Exception e) {
            return false;
        }
        // This becomes the return value. A successful catalogue match leaves it false. It turns
        // true when sendMsgByEvent reports a saved user choice, and it is also preset to true in
        // the "71" branch when no model is known.
        boolean isFindV = false;


        // A missing "model" key, a null ble or a failure while reading leaves model as "", so
        // every later check treats the model as absent.
        String model = "";
        try {
            if (ble != null && ble.containsKey("model")) {
                model = ble.getString("model");
            }
        } catch (Exception ignored) {

        }

        // With no positive version and no model, 762 is assumed. The prefix table below maps it to
        // "18", which is T15 in initData.
        if (rTemp <= 0 && TextUtils.isEmpty(model)) {
            rTemp = 762;
        }

        // A model that contains "note5" in any case forces rTemp negative. That skips the version
        // table, so the else branch resolves the id from the model alone.
        if (!TextUtils.isEmpty(model) && model.toLowerCase().contains("note5")) {
            rTemp = -1;
        }

        String productId = "";

        try {
            // The version is turned into a decimal string and matched by prefix, with the first
            // branch that matches winning. The three-digit prefixes are tested before the
            // two-digit "71", "72" and "73" catch-alls, so 7185 gives "13" while 7190 falls to the
            // "71" branch. For example, 7245 matches "724" and gives "10", which is R1 in the
            // catalogue.
            if (rTemp > 0) {
                // The saved product id matters only in the "72" branch when no model is known.
                String myBoardId = HawkUtil.getCurrentProductId();
                String findV = String.valueOf(rTemp);
                if (!TextUtils.isEmpty(findV)) {
                    if (findV.startsWith("718")) {
                        productId = "13";
                        isFindV = false;
                    } else if (findV.startsWith("722")) {
                        // Prefixes that set an empty id ("722", "723", "729") skip the catalogue
                        // lookup and go straight to sendMsgByEvent.
                        productId = "";
                        isFindV = false;
                    } else if (findV.startsWith("724")) {
                        productId = "10";
                        isFindV = false;
                    } else if (findV.startsWith("725")) {
                        productId = "11";
                        isFindV = false;
                    } else if (findV.startsWith("723") || findV.startsWith("729")) {
                        productId = "";
                        isFindV = false;
                    } else if (findV.startsWith("728")) {
                        // initData has no entry with productid "14", so this id reaches
                        // getCurrentProductById, gets null back and takes the sendMsgByEvent path.
                        productId = "14";
                        isFindV = false;
                    } else if (findV.startsWith("762")) {
                        productId = "18";
                        isFindV = false;
                    } else if (findV.startsWith("754")) {
                        productId = "21";
                        isFindV = false;
                    } else if (findV.startsWith("760")) {
                        productId = "16";
                        isFindV = false;
                    } else if (findV.startsWith("755")) {
                        productId = "20";
                        isFindV = false;
                    } else if (findV.startsWith("3083")) {
                        productId = "8";
                        isFindV = false;
                    } else if (findV.startsWith("71")) {
                        if (TextUtils.isEmpty(model)) {
                            productId = "";
                            isFindV = true;
                        } else {
                            productId = getMlProductIdByModel(model);
                            isFindV = false;
                        }
                    } else if (findV.startsWith("72")) {
                        if (!TextUtils.isEmpty(model)) {
                            productId = getMlProductIdByModel(model);
                            isFindV = false;
                        } else {
                            //bb1
                            if ("9".equals(myBoardId)) {
                                productId = myBoardId;
                                isFindV = false;
                            } else if ("6".equals(myBoardId)) {
                                productId = "6";
                                isFindV = false;
                            } else {
                                productId = "";
                                isFindV = false;
                            }
                        }
                    } else if (findV.startsWith("73")) {
                        productId = "4";
                        isFindV = false;
                    } else {
                        isFindV = false;
                    }
                }
            } else {
                // This branch runs when the native version is not positive but a model exists, or
                // when the note5 override set rTemp to -1.
                if (!TextUtils.isEmpty(model)) {
                    productId = getMlProductIdByModel(model);
                }
                isFindV = false;
            }
        } catch (Exception e) {
            // A failure while mapping returns false without posting any event, and whatever was
            // saved before stays as it was.
            return false;
        }

        try {
            // A non-empty id that is found in the catalogue is saved and announced with 1. An
            // empty id, or one with no catalogue entry, falls through to sendMsgByEvent, which
            // posts 0.
            if (!TextUtils.isEmpty(productId)) {
                JSONObject data = getCurrentProductById(productId);
                if (data != null) {//找到该产品
                    HawkUtil.setCurrentProduct(data);
                    EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.GOTO_CHANGE_PRODUCT_AC, 1));
                } else {
                    if (sendMsgByEvent()) {
                        isFindV = true;
                    }
                }
            } else {
                if (sendMsgByEvent()) {
                    isFindV = true;
                }
            }

        } catch (Exception e) {

        }
        // Failures in the saving and posting stage are swallowed, and isFindV is returned as it
        // stood at that point.
        return isFindV;
    }

    /**
     * Searches a fresh catalogue, with BB1 included because specFall is false, and returns the
     * first entry whose "productid" equals id exactly. The ids in initData do not repeat, so at
     * most one entry can match. An empty id, an id with no entry (for example "33"), or any
     * exception returns null.
     */
    public static JSONObject getCurrentProductById(String id) {
        JSONObject data = null;
        try {
            if (!TextUtils.isEmpty(id)) {
                List<JSONObject> list = initData(false);
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    JSONObject json = (JSONObject) iterator.next();
                    if (json.containsKey("productid")) {
                        String newId = json.getString("productid");

                        if (id.equals(newId)) {
                            data = json;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return data;
    }

    /**
     * Maps a model string to a numeric product id through exact, case-insensitive checks, where
     * the first match wins. Note3 and Note5 are decided by BoardUtils predicates rather than by
     * string equality. Several spellings can share one id: "x7" and "x17" both give "3", and "d3",
     * "d3 pro" and "d3pro" all give "16". An empty or unknown model returns "".
     */
    public static String getMlProductIdByModel(String model) {
        String productId = "";
        try {
            if (!TextUtils.isEmpty(model)) {
                if (model.equalsIgnoreCase("k3")) {
                    productId = "35";
                } else if (BoardUtils.getIsNote3(model)) {
                    productId = "13";
                } else if (BoardUtils.getIsNote5(model)) {
                    productId = "27";
                } else if (model.equalsIgnoreCase("x17")) {
                    productId = "3";
                } else if (model.equalsIgnoreCase("e3") || model.equalsIgnoreCase("w3")) {
                    productId = "20";
                } else if (model.equalsIgnoreCase("t5") || model.equalsIgnoreCase("c3")) {
                    productId = "4";
                } else if (model.equalsIgnoreCase("t15")) {
                    productId = "18";
                } else if (model.equalsIgnoreCase("r1")) {
                    productId = "10";
                } else if (model.equalsIgnoreCase("r3")) {
                    productId = "11";
                } else if (model.equalsIgnoreCase("d3") || model.equalsIgnoreCase("d3 pro") || model.equalsIgnoreCase("d3pro")) {
                    productId = "16";
                } else if (model.equalsIgnoreCase("x3")) {
                    productId = "23";
                } else if (model.equalsIgnoreCase("m9") || model.equalsIgnoreCase("m9 pro") || model.equalsIgnoreCase("m9pro")) {
                    productId = "1";
                } else if (model.equalsIgnoreCase("p30")) {
                    productId = "21";
                } else if (model.equalsIgnoreCase("x7")) {
                    productId = "3";
                } else if (model.equalsIgnoreCase("x0")) {
                    productId = "28";
                } else if (model.equalsIgnoreCase("x1")) {
                    productId = "29";
                } else if (model.equalsIgnoreCase(TW100_S)) {
                    productId = "30";
                } else if (model.equalsIgnoreCase(MASTER3)) {
                    productId = "33";
                }
            }
        } catch (Exception ex) {

        }
        return productId;
    }

    /**
     * Use model to match products
     * Approximate mapping relationship
     */
    public boolean setHfProductId(JSONObject ble) {
        // A null ble skips everything and returns true without posting any event. Otherwise
        // BoardUtils extracts the model from the JSON.
        if (ble != null) {
            try {
                final String model = BoardUtils.getModelNameByJson(ble);

                // The fallback comes from getHfProductByModel and is used only when the local
                // chain below matches nothing. That is how models the local chain does not list,
                // such as "max22" or "q3", still reach the catalogue.
                String defProductName = getHfProductByModel(model);
                String productName;
                // The names produced here must equal a catalogue "name" exactly, for example
                // "X7/X17" or "C3/T5", because getProductByName looks entries up by that value.
                if (!TextUtils.isEmpty(model)) {
                    if (model.equalsIgnoreCase("B31R")) {
                        productName = "B31R";
                    } else if (model.equalsIgnoreCase("E33R")) {
                        productName = "E33R";
                    } else if (model.equalsIgnoreCase("W30")) {
                        productName = "W30";
                    } else if (model.equalsIgnoreCase("D39R")) {
                        productName = "D39R";
                    } else if (model.equalsIgnoreCase("R37R")) {
                        productName = "R37R";
                    } else if (model.equalsIgnoreCase("I35R")) {
                        productName = "I35R";
                    } else if (model.equalsIgnoreCase("home 30s") || model.replaceAll(" ", "").equalsIgnoreCase("home30s")) {
                        productName = "Home 30S";
                    } else if (model.equalsIgnoreCase("ES")) {
                        productName = "ES";
                    } else if (model.equalsIgnoreCase("ESU")) {
                        productName = "ESU";
                    } else if (model.equalsIgnoreCase("UltraX")) {
                        productName = "UltraX";
                    } else if (model.equalsIgnoreCase("k3")) {
                        productName = "K3";
                    } else if (model.equalsIgnoreCase("t3")) {
                        productName = "T3";
                    } else if (BoardUtils.getIsNote3(model)) {
                        productName = "Note3";
                    } else if (model.equalsIgnoreCase("x17")) {
                        productName = "X7/X17";
                    } else if (model.equalsIgnoreCase("e3")) {
                        productName = "E3";
                    } else if (model.equalsIgnoreCase("w3")) {
                        productName = "W3";
                    } else if (model.equalsIgnoreCase("t5") || model.equalsIgnoreCase("c3")) {
                        productName = "C3/T5";
                    } else if (model.equalsIgnoreCase("t15")) {
                        productName = "T15";
                    } else if (model.equalsIgnoreCase("r1")) {
                        productName = "R1";
                    } else if (model.equalsIgnoreCase("master3")) {
                        productName = "Master3";
                    } else if (model.equalsIgnoreCase("r3")) {
                        productName = "R3";
                    } else if (model.equalsIgnoreCase("d3") || model.equalsIgnoreCase("d3 pro")) {
                        productName = "D3";
                    } else if (model.equalsIgnoreCase("x3")) {
                        productName = "X3";
                    } else if (model.equalsIgnoreCase("m9") || model.equalsIgnoreCase("m9 pro")) {
                        productName = "M9";
                    } else if (model.equalsIgnoreCase("p30")) {
                        productName = "P30";
                    } else if (model.equalsIgnoreCase("x7")) {
                        productName = "X7/X17";
                    } else if (BoardUtils.getIsNote5(model)) {
                        productName = "Note5";
                    } else if (model.equalsIgnoreCase("x1")) {
                        productName = "X1";
                    } else if (model.equalsIgnoreCase("x0")) {
                        productName = "X0";
                    } else if (model.equalsIgnoreCase("tw100")) {
                        productName = "TW100";
                    } else if (model.equalsIgnoreCase("elite14")) {
                        productName = "Elite14";
                    } else if (model.equalsIgnoreCase("elite14w")) {
                        productName = "Elite14W";
                    } else if (model.equalsIgnoreCase("esp")) {
                        productName = "ESP";
                    } else {
                        productName = defProductName;
                    }
                } else {
                    productName = defProductName;
                }
                // An empty name means the model is unknown to both mappings. The method then
                // returns whatever sendMsgByEvent reports, after it has posted 0.
                if (TextUtils.isEmpty(productName)) {
                    return sendMsgByEvent();
                }
                // Looks the name up in the full catalogue, BB1 included. A null result means the
                // name has no catalogue entry, which is handled the same way as an unknown model.
                JSONObject data = DeviceConnectInfo.getProductByName(productName, initData(false));
                if (data == null) {
                    return sendMsgByEvent();
                }
                //找到该产品
                HawkUtil.setCurrentProduct(data);
                EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.GOTO_CHANGE_PRODUCT_AC, 1));
            } catch (Exception ex) {


            }
        }
        // Returns true after a successful match, after a swallowed exception, or when ble is null.
        // It returns false only from the sendMsgByEvent paths above.
        return true;
    }

    /**
     * Returns the catalogue display name for a model, even though the local variable is called
     * productId. Checks run in order and the first match wins. UltraX, Elite14 and Elite14W are
     * decided by BoardUtils predicates rather than exact strings. An empty or unrecognised model
     * gives "".
     */
    public static String getHfProductByModel(String model) {
        String productId = "";
        if (!TextUtils.isEmpty(model)) {
            if (model.equalsIgnoreCase("B31R")) {
                productId = "B31R";
            } else if (model.equalsIgnoreCase("E33R")) {
                productId = "E33R";
            } else if (model.equalsIgnoreCase("W30")) {
                productId = "W30";
            } else if (model.equalsIgnoreCase("D39R")) {
                productId = "D39R";
            } else if (model.equalsIgnoreCase("R37R")) {
                productId = "R37R";
            } else if (model.equalsIgnoreCase("I35R")) {
                productId = "I35R";
            } else if (model.equalsIgnoreCase("home 30s") || model.replaceAll(" ", "").equalsIgnoreCase("home30s")) {
                productId = "Home 30S";
            } else if (model.equalsIgnoreCase("ES")) {
                productId = "ES";
            } else if (model.equalsIgnoreCase("ESU")) {
                productId = "ESU";
            } else if (BoardUtils.getIsUltraXYaDang(model)) {
                productId = "UltraX";
            } else if (model.equalsIgnoreCase("k3")) {
                productId = "K3";
            } else if (model.equalsIgnoreCase("t3")) {
                productId = "T3";
            } else if (BoardUtils.getIsNote3(model)) {
                productId = "Note3";
            } else if (model.equalsIgnoreCase("x17")) {
                productId = "X7/X17";
            } else if (model.equalsIgnoreCase("e3")) {
                productId = "E3";
            } else if (model.equalsIgnoreCase("w3")) {
                productId = "W3";
            } else if (model.equalsIgnoreCase("t5") || model.equalsIgnoreCase("c3")) {
                productId = "C3/T5";
            } else if (model.equalsIgnoreCase("t15")) {
                productId = "T15";
            } else if (model.equalsIgnoreCase("r1")) {
                productId = "R1";
            } else if (model.equalsIgnoreCase("master3")) {
                productId = "Master3";
            } else if (model.equalsIgnoreCase("r3")) {
                productId = "R3";
            } else if (model.equalsIgnoreCase("d3") || model.equalsIgnoreCase("d3 pro")) {
                productId = "D3";
            } else if (model.equalsIgnoreCase("x3")) {
                productId = "X3";
            } else if (model.equalsIgnoreCase("m9") || model.equalsIgnoreCase("m9 pro")) {
                productId = "M9";
            } else if (model.equalsIgnoreCase("p30")) {
                productId = "P30";
            } else if (model.equalsIgnoreCase("x7")) {
                productId = "X7/X17";
            } else if (BoardUtils.getIsNote5(model)) {
                productId = "Note5";
            } else if (model.equalsIgnoreCase("x1")) {
                productId = "X1";
            } else if (model.equalsIgnoreCase("x0")) {
                productId = "X0";
            } else if (model.equalsIgnoreCase("tw100")) {
                productId = "TW100";
            } else if (BoardUtils.getIsElite14(model)) {
                productId = "Elite14";
            } else if (model.equalsIgnoreCase("max22")) {
                productId = "Max22";
            } else if (BoardUtils.getIsElite14W(model)) {
                productId = "Elite14W";
            } else if (model.equalsIgnoreCase("q3")) {
                productId = "Q3";
            } else if (model.equalsIgnoreCase("esp")) {
                productId = "ESP";
            }
        }
        return productId;
    }


    public static boolean sendMsgByEvent() {
        // The product and id are read from storage written by HawkUtil.setCurrentProduct, which
        // runs on an earlier match in this class or on a choice made elsewhere.
        JSONObject rBoard = HawkUtil.getCurrentProduct();
        String productId = HawkUtil.getCurrentProductId();
        // Both branches post GOTO_CHANGE_PRODUCT_AC with 0. The return value only tells the caller
        // whether the saved product carries selectByUser=true together with a non-empty saved id.
        if (rBoard != null && rBoard.containsKey("selectByUser") && rBoard.getBoolean("selectByUser") && !TextUtils.isEmpty(productId)) {
            EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.GOTO_CHANGE_PRODUCT_AC, 0));
            return true;
        } else {
            EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.GOTO_CHANGE_PRODUCT_AC, 0));
            return false;
        }
    }

    public static JSONObject getProductByModelForAutoConn(String model) {
        // An empty model returns null without building the catalogue. Unlike the set methods, this
        // method saves nothing and posts no event.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        JSONObject jsonObject = null;
        // Name mapping comes first. For example, "m9 pro" gives "M9", which getProductByName
        // resolves to productid "1".
        String productName = MyBoardUtils.getHfProductByModel(model);
        if (!TextUtils.isEmpty(productName)) {
            jsonObject = DeviceConnectInfo.getProductByName(productName, MyBoardUtils.initData(false));
        }
        //If you cannot find the product according to the device model, fall back to the product id mapping
        if (jsonObject == null) {
            // When the model is unknown to the id mapping, this gives "" and getCurrentProductById
            // returns null, so the result stays null.
            String productId = MyBoardUtils.getMlProductIdByModel(model);
            jsonObject = MyBoardUtils.getCurrentProductById(productId);
        }
        return jsonObject;
    }


    /**
     * 初始化所有的产品信息
     *
     * @param specFall when true, the BB1 entry is left out
     */
    public static List<JSONObject> initData(boolean specFall) {
        // Builds a new list of new JSONObjects on every call, so callers can change what they get
        // back without affecting other callers. The list order is the order in which the id and
        // name lookups search it. Each entry holds "name", "productid" and three mipmap ids under
        // DEVICE_KEY_P, DEVICE_KEY_UN and DEVICE_KEY_S.
        List<JSONObject> data = new ArrayList<>();
        JSONObject productEsp = new JSONObject();
        productEsp.put("name", "ESP");
        productEsp.put("productid", "50");
        // For several entries, including this one, the same image is stored under both
        // DEVICE_KEY_P and DEVICE_KEY_UN.
        productEsp.put(DEVICE_KEY_P, R.mipmap.device_p_esp);
        productEsp.put(DEVICE_KEY_UN, R.mipmap.device_p_esp);
        productEsp.put(DEVICE_KEY_S, R.mipmap.device_s_esp);
        data.add(productEsp);


        JSONObject productMAX22 = new JSONObject();
        productMAX22.put("name", "Max22");
        productMAX22.put("productid", "47");
        // Max22 reuses the D39R pictures, with the same picture for both its P and UN keys.
        productMAX22.put(DEVICE_KEY_P, R.mipmap.device_p_d39r);
        productMAX22.put(DEVICE_KEY_UN, R.mipmap.device_p_d39r);
        productMAX22.put(DEVICE_KEY_S, R.mipmap.device_s_d39r);
        data.add(productMAX22);

        JSONObject ultraX = new JSONObject();
        ultraX.put("name", "UltraX");
        ultraX.put("productid", "46");
        ultraX.put(DEVICE_KEY_P, R.mipmap.device_p_esux);
        ultraX.put(DEVICE_KEY_UN, R.mipmap.device_p_esux);
        ultraX.put(DEVICE_KEY_S, R.mipmap.device_s_esux);
        data.add(ultraX);

        JSONObject elite14 = new JSONObject();
        elite14.put("name", "Elite14");
        elite14.put("productid", "45");
        elite14.put(DEVICE_KEY_P, R.mipmap.device_p_elite14);
        elite14.put(DEVICE_KEY_UN, R.mipmap.device_p_elite14);
        elite14.put(DEVICE_KEY_S, R.mipmap.device_s_elite14);
        data.add(elite14);

        JSONObject elite14w = new JSONObject();
        elite14w.put("name", "Elite14W");
        elite14w.put("productid", "49");
        // Elite14W shares all three Elite14 images and differs only in its name and productid
        // "49".
        elite14w.put(DEVICE_KEY_P, R.mipmap.device_p_elite14);
        elite14w.put(DEVICE_KEY_UN, R.mipmap.device_p_elite14);
        elite14w.put(DEVICE_KEY_S, R.mipmap.device_s_elite14);
        data.add(elite14w);

        JSONObject esu = new JSONObject();
        esu.put("name", "ESU");
        esu.put("productid", "44");
        esu.put(DEVICE_KEY_P, R.mipmap.device_p_esu);
        esu.put(DEVICE_KEY_UN, R.mipmap.device_p_esu);
        esu.put(DEVICE_KEY_S, R.mipmap.device_s_esu);
        data.add(esu);

        JSONObject es = new JSONObject();
        es.put("name", "ES");
        es.put("productid", "43");
        es.put(DEVICE_KEY_P, R.mipmap.device_p_es);
        es.put(DEVICE_KEY_UN, R.mipmap.device_un_es);
        es.put(DEVICE_KEY_S, R.mipmap.device_s_es);
        data.add(es);

        JSONObject productB31R = new JSONObject();
        productB31R.put("name", "B31R");
        productB31R.put("productid", "41");
        productB31R.put(DEVICE_KEY_P, R.mipmap.device_p_b31r);
        productB31R.put(DEVICE_KEY_UN, R.mipmap.device_un_b31r);
        productB31R.put(DEVICE_KEY_S, R.mipmap.device_s_b31r);
        data.add(productB31R);

        JSONObject productE33R = new JSONObject();
        productE33R.put("name", "E33R");
        productE33R.put("productid", "42");
        productE33R.put(DEVICE_KEY_P, R.mipmap.device_p_e33r);
        productE33R.put(DEVICE_KEY_UN, R.mipmap.device_un_e33r);
        productE33R.put(DEVICE_KEY_S, R.mipmap.device_s_e33r);
        data.add(productE33R);

        JSONObject productI35R = new JSONObject();
        productI35R.put("name", "I35R");
        productI35R.put("productid", "39");
        productI35R.put(DEVICE_KEY_P, R.mipmap.device_p_i35r);
        productI35R.put(DEVICE_KEY_UN, R.mipmap.device_un_i35r);
        productI35R.put(DEVICE_KEY_S, R.mipmap.device_s_i35r);
        data.add(productI35R);


        JSONObject productR37R = new JSONObject();
        productR37R.put("name", "R37R");
        productR37R.put("productid", "40");
        productR37R.put(DEVICE_KEY_P, R.mipmap.device_p_r37r);
        productR37R.put(DEVICE_KEY_UN, R.mipmap.device_un_r37r);
        productR37R.put(DEVICE_KEY_S, R.mipmap.device_s_r37r);
        data.add(productR37R);

        JSONObject productD39R = new JSONObject();
        productD39R.put("name", "D39R");
        productD39R.put("productid", "38");
        productD39R.put(DEVICE_KEY_P, R.mipmap.device_p_d39r);
        productD39R.put(DEVICE_KEY_UN, R.mipmap.device_un_d39r);
        productD39R.put(DEVICE_KEY_S, R.mipmap.device_s_d39r);
        data.add(productD39R);

        JSONObject productF30 = new JSONObject();
        productF30.put("name", "Home 30S");
        productF30.put("productid", "34");
        productF30.put(DEVICE_KEY_P, R.mipmap.device_p_f30);
        productF30.put(DEVICE_KEY_UN, R.mipmap.device_un_f30);
        productF30.put(DEVICE_KEY_S, R.mipmap.device_s_f30);
        data.add(productF30);

        JSONObject productT3 = new JSONObject();
        productT3.put("name", "T3");
        productT3.put("productid", "36");
        productT3.put(DEVICE_KEY_P, R.mipmap.device_p_t3);
        productT3.put(DEVICE_KEY_UN, R.mipmap.device_un_t3);
        productT3.put(DEVICE_KEY_S, R.mipmap.device_s_t3);
        data.add(productT3);

        JSONObject productK3 = new JSONObject();
        productK3.put("name", "K3");
        productK3.put("productid", "35");
        productK3.put(DEVICE_KEY_P, R.mipmap.device_p_k3);
        productK3.put(DEVICE_KEY_UN, R.mipmap.device_un_k3);
        productK3.put(DEVICE_KEY_S, R.mipmap.device_s_k3);
        data.add(productK3);

        JSONObject productM9 = new JSONObject();
        productM9.put("name", "M9");
        productM9.put("productid", "1");
        productM9.put(DEVICE_KEY_P, R.mipmap.device_p_m9);
        productM9.put(DEVICE_KEY_UN, R.mipmap.device_un_m9);
        productM9.put(DEVICE_KEY_S, R.mipmap.device_s_m9);
        data.add(productM9);

        JSONObject productR1 = new JSONObject();
        productR1.put("name", "R1");
        productR1.put("productid", "10");
        productR1.put(DEVICE_KEY_P, R.mipmap.device_p_r1);
        productR1.put(DEVICE_KEY_UN, R.mipmap.device_un_r1);
        productR1.put(DEVICE_KEY_S, R.mipmap.device_s_r1);
        data.add(productR1);

        JSONObject productB1 = new JSONObject();
        productB1.put("name", "B1");
        productB1.put("productid", "8");
        productB1.put(DEVICE_KEY_P, R.mipmap.device_p_a2_b2);
        productB1.put(DEVICE_KEY_UN, R.mipmap.device_un_a2_b2);
        productB1.put(DEVICE_KEY_S, R.mipmap.device_s_b1);
        data.add(productB1);

        // BB1 (productid "9") is added only when specFall is false. Every lookup in this class
        // passes false, so the "9" that setMlProductId keeps from storage can be found.
        if (!specFall) {
            JSONObject productBB1 = new JSONObject();
            productBB1.put("name", "BB1");
            productBB1.put("productid", "9");
            productBB1.put(DEVICE_KEY_P, R.mipmap.device_p_bb1);
            productBB1.put(DEVICE_KEY_UN, R.mipmap.device_un_bb1);
            productBB1.put(DEVICE_KEY_S, R.mipmap.device_s_b1);
            data.add(productBB1);
        }

        JSONObject productA2B2 = new JSONObject();
        productA2B2.put("name", "A2/B2");
        productA2B2.put("productid", "6");
        productA2B2.put(DEVICE_KEY_P, R.mipmap.device_p_a2_b2);
        productA2B2.put(DEVICE_KEY_UN, R.mipmap.device_un_a2_b2);
        productA2B2.put(DEVICE_KEY_S, R.mipmap.device_s_a2b2);
        data.add(productA2B2);

        JSONObject productX7X17 = new JSONObject();
        productX7X17.put("name", "X7/X17");
        productX7X17.put("productid", "3");
        productX7X17.put(DEVICE_KEY_P, R.mipmap.device_p_x7_x17);
        productX7X17.put(DEVICE_KEY_UN, R.mipmap.device_un_x7_x17);
        productX7X17.put(DEVICE_KEY_S, R.mipmap.device_s_x7x17);
        data.add(productX7X17);

        JSONObject productX1 = new JSONObject();
        productX1.put("name", "X1");
        productX1.put("productid", "29");
        productX1.put(DEVICE_KEY_P, R.mipmap.device_p_x1);
        productX1.put(DEVICE_KEY_UN, R.mipmap.device_un_x1);
        productX1.put(DEVICE_KEY_S, R.mipmap.device_s_x1);
        data.add(productX1);

        JSONObject productT15 = new JSONObject();
        productT15.put("name", "T15");
        productT15.put("productid", "18");
        productT15.put(DEVICE_KEY_P, R.mipmap.device_p_t15);
        productT15.put(DEVICE_KEY_UN, R.mipmap.device_un_t15);
        productT15.put(DEVICE_KEY_S, R.mipmap.device_s_t15);
        data.add(productT15);

        JSONObject productNote3 = new JSONObject();
        productNote3.put("name", "Note3");
        productNote3.put("productid", "13");
        productNote3.put(DEVICE_KEY_P, R.mipmap.device_p_note3);
        productNote3.put(DEVICE_KEY_UN, R.mipmap.device_un_note3);
        productNote3.put(DEVICE_KEY_S, R.mipmap.device_s_note3);
        data.add(productNote3);

        JSONObject productC3T5 = new JSONObject();
        productC3T5.put("name", "C3/T5");
        productC3T5.put("productid", "4");
        productC3T5.put(DEVICE_KEY_P, R.mipmap.device_p_c3_t5);
        productC3T5.put(DEVICE_KEY_UN, R.mipmap.device_un_c3_t5);
        productC3T5.put(DEVICE_KEY_S, R.mipmap.device_s_c3t5);
        data.add(productC3T5);

        JSONObject productD3 = new JSONObject();
        productD3.put("name", "D3");
        productD3.put("productid", "16");
        productD3.put(DEVICE_KEY_P, R.mipmap.device_p_d3);
        productD3.put(DEVICE_KEY_UN, R.mipmap.device_un_d3);
        productD3.put(DEVICE_KEY_S, R.mipmap.device_s_d3);
        data.add(productD3);

        JSONObject productX3 = new JSONObject();
        productX3.put("name", "X3");
        productX3.put("productid", "23");
        productX3.put(DEVICE_KEY_P, R.mipmap.device_p_x3);
        productX3.put(DEVICE_KEY_UN, R.mipmap.device_un_x3);
        productX3.put(DEVICE_KEY_S, R.mipmap.device_s_x3);
        data.add(productX3);

        JSONObject productE3 = new JSONObject();
        productE3.put("name", "E3");
        productE3.put("productid", "20");
        productE3.put(DEVICE_KEY_P, R.mipmap.device_p_e3_w3);
        productE3.put(DEVICE_KEY_UN, R.mipmap.device_un_e3_w3);
        productE3.put(DEVICE_KEY_S, R.mipmap.device_s_e3w3);
        data.add(productE3);

        JSONObject productW3 = new JSONObject();
        productW3.put("name", "W3");
        // W3 has its own id "22" here, while getMlProductIdByModel maps the model "w3" to "20",
        // the E3 entry.
        productW3.put("productid", "22");
        productW3.put(DEVICE_KEY_P, R.mipmap.device_p_e3_w3);
        productW3.put(DEVICE_KEY_UN, R.mipmap.device_un_e3_w3);
        productW3.put(DEVICE_KEY_S, R.mipmap.device_s_e3w3);
        data.add(productW3);

        JSONObject productR3 = new JSONObject();
        productR3.put("name", "R3");
        productR3.put("productid", "11");
        productR3.put(DEVICE_KEY_P, R.mipmap.device_p_r3);
        productR3.put(DEVICE_KEY_UN, R.mipmap.device_un_r3);
        productR3.put(DEVICE_KEY_S, R.mipmap.device_s_r3);
        data.add(productR3);

        JSONObject productP30 = new JSONObject();
        productP30.put("name", "P30");
        productP30.put("productid", "21");
        productP30.put(DEVICE_KEY_P, R.mipmap.device_p_p30);
        productP30.put(DEVICE_KEY_UN, R.mipmap.device_un_p30);
        productP30.put(DEVICE_KEY_S, R.mipmap.device_s_p30);
        data.add(productP30);

        JSONObject productNote5 = new JSONObject();
        productNote5.put("name", "Note5");
        productNote5.put("productid", "27");
        productNote5.put(DEVICE_KEY_P, R.mipmap.device_p_note5);
        productNote5.put(DEVICE_KEY_UN, R.mipmap.device_un_note5);
        productNote5.put(DEVICE_KEY_S, R.mipmap.device_s_note5);
        data.add(productNote5);

        JSONObject productX0 = new JSONObject();
        productX0.put("name", "X0");
        productX0.put("productid", "28");
        productX0.put(DEVICE_KEY_P, R.mipmap.device_p_x0);
        productX0.put(DEVICE_KEY_UN, R.mipmap.device_un_x0);
        productX0.put(DEVICE_KEY_S, R.mipmap.device_s_x0);
        data.add(productX0);

        JSONObject tw100 = new JSONObject();
        tw100.put("name", "TW100");
        tw100.put("productid", "30");
        tw100.put(DEVICE_KEY_P, R.mipmap.device_p_tw100);
        tw100.put(DEVICE_KEY_UN, R.mipmap.device_un_tw100);
        tw100.put(DEVICE_KEY_S, R.mipmap.device_s_tv100);
        data.add(tw100);

        JSONObject productQ3 = new JSONObject();
        productQ3.put("name", "Q3");
        productQ3.put("productid", "31");
        productQ3.put(DEVICE_KEY_P, R.mipmap.device_p_q3);
        productQ3.put(DEVICE_KEY_UN, R.mipmap.device_p_q3);
        productQ3.put(DEVICE_KEY_S, R.mipmap.device_s_q3);
        data.add(productQ3);

        // 35 entries are returned when specFall is false, and 34 when it is true.
        return data;
    }

    public static List<JSONObject> getX17M9() {
        // Builds a separate two-entry list, X7/X17 (id "3") and M9 (id "1"), with change_product
        // images. These entries carry only DEVICE_KEY_P, so reading DEVICE_KEY_UN or DEVICE_KEY_S
        // from them finds nothing.
        List<JSONObject> data = new ArrayList<>();
        JSONObject productX7X17 = new JSONObject();
        productX7X17.put("name", "X7/X17");
        productX7X17.put("productid", "3");
        productX7X17.put(DEVICE_KEY_P, R.mipmap.change_product_x17);
        data.add(productX7X17);

        JSONObject productM9 = new JSONObject();
        productM9.put("name", "M9");
        productM9.put("productid", "1");
        productM9.put(DEVICE_KEY_P, R.mipmap.change_product_m9);
        data.add(productM9);
        return data;
    }

    /**
     * Maps a product id to its product type key.
     */
    public String getProductType(String productId) {
        // Everything defaults to OT_S. Only "28", "13", "27", "30" and "33" get a specific key,
        // and Note3 ("13") and Note5 ("27") share NOTE_S. A null id also gets OT_S, because
        // "28".equals(null) is false.
        String spName = OT_S;
        if ("28".equals(productId)) {
            spName = X0_S;
        } else if ("13".equals(productId) || "27".equals(productId)) {
            spName = NOTE_S;
        } else if ("30".equals(productId)) {
            spName = TW100_S;
        } else if ("33".equals(productId)) {
            spName = MASTER3;
        }
        return spName;
    }
}
