/*
 * Reads SDK extension versions at class load on API 30 and above, and checks whether a preview
 * build's codename is at least a given one. isCodenameAtLeast returns false on release builds and
 * ranks codenames it knows. When neither codename is known, it falls back to comparing the
 * upper-cased names alphabetically.
 */
package unnamed;

import android.os.Build;

import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class VersionCompat {
    public static final int BASE_VERSION;

    static {
        BASE_VERSION = 0;
        int myVersion = Build.VERSION.SDK_INT;
        // SdkExtensions exists from API 30, so each query is guarded by the same check.
        // BASE_VERSION stays 0 whatever these calls return.
        if (myVersion >= 30) {
            SdkExtensions.getExtensionVersion(30);
        }
        if (myVersion >= 30) {
            SdkExtensions.getExtensionVersion(31);
        }
        if (myVersion >= 30) {
            SdkExtensions.getExtensionVersion(33);
        }
        if (myVersion >= 30) {
            SdkExtensions.getExtensionVersion(1000000);
        }
    }

    // Preview builds only; known codenames are ranked, the rest compare alphabetically.
    public static final boolean isCodenameAtLeast(String codename) {
        Integer device;
        Integer required;
        String str = Build.VERSION.CODENAME;
        // Release builds report "REL" and get false whatever codename is asked for.
        if ("REL".equals(str)) {
            return false;
        }
        String upperCase = str.toUpperCase(Locale.ROOT);
        if (upperCase.equals("BAKLAVA")) {
            device = 0;
        } else {
            device = null;
        }
        String upperCase2 = codename.toUpperCase(Locale.ROOT);
        if (upperCase2.equals("BAKLAVA")) {
            required = 0;
        } else {
            required = null;
        }
        // If both codenames are known, their ranks are compared. If neither is known, the names
        // are compared, so device "B" against required "A" returns true. If only the required one
        // is known, the result is false; if only the device one is known, it is true.
        if (device != null && required != null) {
            if (device.intValue() < required.intValue()) {
                return false;
            }
        } else if (device == null && required == null) {
            String upperCase3 = str.toUpperCase(Locale.ROOT);
            String upperCase4 = codename.toUpperCase(Locale.ROOT);
            if (upperCase3.compareTo(upperCase4) < 0) {
                return false;
            }
        } else if (device == null) {
            return false;
        }
        return true;
    }
}
