// Stand-in for vivo's ad SDK, not the real SDK: the switch for the SDK's own log. The stand-in
// writes no log of its own.
package com.vivo.mobilead.util;

public class VOpenLog {
    public static void setEnableLog(boolean enable) {
    }
}
