// Stand-in for the H5Box helper, not the real library: the app only creates it.
package com.lemuellabs.h5box;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

public class H5Box {
    public H5Box(Activity activity, WebView webView) {
    }
}
