/*
 * Central constants for supported devices: numeric-string model ids, display names, lowercase
 * model names, three connection-type codes, negative device-status codes and a preference key.
 * getLightType reads the current product's "productid" through HawkUtil and maps it onto light
 * type 1, 2 or 3 using string literals that equal some of the ids declared here.
 */
package com.welnonia.devicelibrary.utils;

import android.text.TextUtils;

import com.ralvator.library.utils.HawkUtil;

public class BoardInfoConfig {

    /**
     * Ids are strings, and getLightType matches the same values as literals, so changing an id
     * here does not change that switch; 24 to 26 are not assigned.
     */
    public static final String m9pro_id="1";
    public static final String x7pro_id="2";
    public static final String x17pro_id="3";
    public static final String c3t5_id="4";
    public static final String c3prot5pro_id="5";
    public static final String a2b2pro_id="6";
    public static final String k10_id="7";
    public static final String b1_id="8";
    public static final String bb1_id="9";
    public static final String r1_id="10";
    public static final String r3_id="11";
    public static final String r5_id="12";
    public static final String note3_id="13";
    public static final String mate8_id="14";
    public static final String s5_id="15";
    public static final String d3_id="16";
    public static final String b3_id="17";
    public static final String t15_id="18";
    public static final String s7_id="19";
    public static final String e3_id="20";
    public static final String p30_id="21";
    public static final String w3_id="22";
    public static final String x3_id="23";
    public static final String note5_id="27";
    public static final String x0_id="28";
    public static final String x1_id="29";
    public static final String tw100_id="30";
    public static final String q3_id="31";
    public static final String note7_id="32";
    public static final String master3_id="33";
    public static final String home30s_id="34";
    public static final String k3_id="35";
    public static final String t3_id="36";
    public static final String w30_id="37";
    public static final String d39r_id="38";
    public static final String i35R_id="39";
    public static final String r37r_id="40";
    public static final String b31r_id="41";
    public static final String e33r_id="42";
    public static final String es_id="43";
    public static final String esu_id="44";
    public static final String elite14_id="45";
    public static final String esux_id="46";
    public static final String max22_id="47";
    public static final String W3_id="48";
    public static final String elite14W_id="49";
    public static final String esp_id="50";

    /**
     * Display names; several cover two models at once, such as "C3/T5" and "X7/X17".
     */
    public static final String m9Name="M9";
    public static final String b31rName="B31R";
    public static final String bb1Name="BB1";
    public static final String b1Name="B1";
    public static final String r1Name="R1";
    public static final String r3Name="R3";
    public static final String t3Name="T3";
    public static final String d39rName="D39R";
    public static final String d3Name="D3";
    public static final String r37rName="R37R";
    public static final String t15Name="T15";
    public static final String i35rName="I35R";
    public static final String w30Name="W30";
    public static final String q3Name="Q3";
    /**
     * Differs from m9Name: this one combines X17 and M9 into a single label.
     */
    public static final String x17m9="X17/M9";
    public static final String e3Name="E3";
    public static final String c3t5Name="C3/T5";
    public static final String w3Name="W3";
    public static final String a2b2Name="A2/B2";
    public static final String x7x17Name="X7/X17";
    public static final String p30Name="P30";
    public static final String note5Name="Note5";
    public static final String x3Name="X3";
    public static final String x1Name="X1";
    public static final String tw100Name="TW100";
    public static final String x0Name="X0";

    public static final String home30sName="Home 30S";
    public static final String note3Name="Note3";
    public static final String master3Name="Master3";
    public static final String k3Name="K3";
    public static final String e33rName="E33R";
    public static final String esName="ES";
    public static final String esuName="ESU";
    public static final String elite14Name="Elite14";
    public static final String max22Name="Max22";
    public static final String esuxName="UltraX";
    public static final String k10Name="K10";
    public static final String elite14WName="Elite14W";
    public static final String espName="ESP";
    /**
     * Three consecutive, distinct connection-type codes, 258 to 260.
     */
    public static final int ML=258;
    public static final int USB=259;
    public static final int BB=260;
    /**
     * Lowercase identifiers kept apart from the display names, e.g. "note5" here versus "Note5"
     * above.
     */
    public static final String note5_lowercase="note5";
    public static final String note3="note3";
    public static final String workNote="workNote3";
    public static final String oral="oral";
    public static final String t15_name="t15";
    public static final String e3_name="e3";

    /**
     * Status codes are all negative and distinct, -1 to -7, but are not declared in numeric order:
     * -7 comes before -5 and -6.
     */
    public static final int DEVICE_STATUS_CHARGING=-1;
    public static final int DEVICE_STATUS_K10=-2;
    public static final int DEVICE_STATUS_UNCONNECTED=-3;
    public static final int DEVICE_EXCHANGE=-4;
    public static final int DEVICE_EXCHANGE_FOR_SELF=-7;
    public static final int CONNECT_FAILED_UNREACH_PORT=-5;
    public static final int DEVICE_GET_BATTERY=-6;

    /**
     * Key string under which a user's own choice is recorded.
     */
    public static final String select_by_user_key="selectByUser";


    /**
     * Returns 1 for the ids of m9pro, x7pro, x17pro, t15, p30, x0 and note5, and 3 for d3;
     * anything else gives 2. For example "21" gives 1, "16" gives 3 and "50" gives 2.
     */
    public static int getLightType() {
        String productId = HawkUtil.getCurrentProduct().getString("productid");
        // isEmpty covers both null and "", and both fall through to 2; the check also keeps a null
        // id out of the string switch, which would throw.
        if (!TextUtils.isEmpty(productId)){
            switch (productId){
                case "1":
                case "2":
                case "3":
                case "18":
                case "21":
                case "28":
                case "27":
                    return 1;
                case "16":
                    return 3;
                default:
                    return 2;
            }

        }


        return 2;
    }
}
