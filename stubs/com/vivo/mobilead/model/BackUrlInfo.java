// Stand-in for vivo's ad SDK, not the real SDK: where a real ad's back button would lead. A
// stand-in ad has no such button.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
