package utils;

/**
 * State of the floating music window.
 */
public class WindowUtil {
    /** Content id or local path of the song playing now; empty when none plays. */
    public static String playingMark = "";
}
