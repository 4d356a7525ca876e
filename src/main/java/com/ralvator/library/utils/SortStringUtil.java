package com.ralvator.library.utils;

import android.text.TextUtils;

public class SortStringUtil {

    /**
     *    排序字符串
     */
    public static int arrangeStringsAccordingToAscii(String str1 , String str2) {
        // A null or empty argument sorts after any non-empty string and equal to another empty one.
        if(TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)){
            return (TextUtils.isEmpty(str1) ? 1 : 0) - (TextUtils.isEmpty(str2) ? 1 : 0) ;  //为空排在后面
        }
        char[] ch1 = str1.toCharArray() ;
        char[] ch2 = str2.toCharArray() ;
        //左小 右大 正数
        int count =  Math.min(ch1.length , ch2.length) ;
        // Sorts by descending char value, so "b" comes before "a" (str1 "b" returns -1). With an
        // equal prefix the longer string sorts first, e.g. "ab" before "a".
        for(int i = 0 ; i < count ; i++){
            //大的在前
            if(ch1[i] > ch2[i]){
                //左边大 返回-1
                return -1 ;
            }else if(ch1[i] < ch2[i]){
                //左边小 返回1
                return 1 ;
            }
        }
        //前段相同时 长的在前
        return  (ch2.length - ch1.length) ;
    }

}
