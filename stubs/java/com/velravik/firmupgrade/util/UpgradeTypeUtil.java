// Stand-in for the firmware upgrade module's upgrade type (com.velravik.firmupgrade.util.UpgradeTypeUtil):
// the simulated cameras all take the plain whole-image upgrade (type 0); type 1, a separate Wi-Fi
// module upgrade, does not occur.
package com.velravik.firmupgrade.util;

public class UpgradeTypeUtil {
    public static int getUpgradeType(String deviceId) {
        return 0;
    }
}
