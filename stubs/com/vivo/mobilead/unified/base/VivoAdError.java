// Stand-in for vivo's ad SDK, not the real SDK: why an ad load failed.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    public static final int EMPTY_ID = 1;
    private final int code;
    private final String message;

    public VivoAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
