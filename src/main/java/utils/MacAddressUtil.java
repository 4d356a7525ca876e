package utils;

/**
 * Turns a device's Bluetooth MAC into its Wi-Fi access point BSSID: on these devices' chips the
 * soft-AP MAC is the Bluetooth MAC minus one ("AA:BB:CC:DD:EE:10" -> "AA:BB:CC:DD:EE:0F").
 */
public class MacAddressUtil {

    /**
     * Returns "" when the address is not a MAC.
     */
    public static String translateAddressToString(String address) {
        if (address == null) {
            return "";
        }
        String hex = address.replace(":", "").replace("-", "");
        if (!hex.matches("[0-9a-fA-F]{12}")) {
            return "";
        }
        long value = (Long.parseLong(hex, 16) - 1) & 0xFFFFFFFFFFFFL;
        StringBuilder result = new StringBuilder();
        for (int i = 5; i >= 0; i--) {
            result.append(String.format("%02X", (value >> (i * 8)) & 0xFF));
            if (i > 0) {
                result.append(':');
            }
        }
        return result.toString();
    }
}
