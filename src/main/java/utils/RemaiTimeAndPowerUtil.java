package utils;

/**
 * Estimated working time left from the battery percentage.
 */
public class RemaiTimeAndPowerUtil {
    /** Minutes a full battery lasts while the camera streams. */
    private static final int FULL_MINUTES = 60;

    public static String getRemainTimeBB(int device, int power) {
        int percent = Math.max(0, Math.min(100, power));
        return String.valueOf(percent * FULL_MINUTES / 100);
    }

    /** Same estimate for a device that reports its percentage as text; the status word is not needed. */
    public static String getRemainTime(int device, int chargeInfo, String power) {
        try {
            return getRemainTimeBB(device, Integer.parseInt(power.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
