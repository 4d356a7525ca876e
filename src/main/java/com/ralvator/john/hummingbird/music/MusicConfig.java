/*
 * Holds two string status codes used by the music code.
 */
package com.ralvator.john.hummingbird.music;

public class MusicConfig {
    public final static String MUSIC_SUCCESS_CODE = "000000";
    public final static String MUSIC_DEVICED_HAVE_ACTIVED= "100005";//已激活


}
