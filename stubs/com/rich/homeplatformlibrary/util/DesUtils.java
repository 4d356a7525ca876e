// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the DES helper type the response parser keeps a field of (it decrypts with AesUtil).
package com.rich.homeplatformlibrary.util;

public class DesUtils {
}
