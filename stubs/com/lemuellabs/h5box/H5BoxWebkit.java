// Stand-in for the H5Box helper, not the real library: the app only creates it.
package com.lemuellabs.h5box;

import android.app.Activity;
import android.webkit.WebView;

public class H5BoxWebkit {
    public H5BoxWebkit(Activity activity, WebView webView) {
    }
}
