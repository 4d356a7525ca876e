/*
 * Static string checks for phone numbers and email addresses, plus a masking helper for
 * 11-character numbers.
 */
package com.ralvator.library.utils;

import android.util.Patterns;

public class PhoneNumberUtil {

    /**
     * 验证是否为手机号
     * @param phoneNumber
     * @return
     */
    public static boolean isMobileNumber(String phoneNumber){
        if(phoneNumber == null){
            return  false ;
        }
        // Patterns.PHONE is a loose pattern that also accepts separators such as spaces, dashes
        // and a plus sign; isPhoneNumValid is the strict 11-digit check.
        return Patterns.PHONE.matcher(phoneNumber).matches();
    }

    /**
     * 掩码手机号
     * @param phoneNumber
     * @return
     */
    public static String maskPhoneNumber(String phoneNumber){
        // Only 11-character input is masked; null or any other length comes back unchanged. For
        // example 13900001111 becomes 139****1111, keeping the first three and last four
        // characters.
        if( phoneNumber == null || phoneNumber.length() !=  11 ){
            return phoneNumber ;
        }else{
            phoneNumber = phoneNumber.substring(0,3) + "****" + phoneNumber.substring(7);
            return phoneNumber ;
        }
    }

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumValid(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches("1[3-9][0-9]{9}");
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

}
