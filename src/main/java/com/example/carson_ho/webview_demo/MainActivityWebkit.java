/*
 * Hosts an H5 game from the app's bundled assets in a full-screen WebView and bridges it to the
 * vivo login and ad SDKs. onCreate starts login, builds the shared ad manager in Constants,
 * configures and loads the WebView, and registers a JavaScript object named android. That object's
 * methods hand their work to the UI thread to drive the ad manager or open other screens. Calls
 * from native code into the page use evaluateJavascript: the four public Handlers each call an
 * SDK_apk function, and loginCallBack calls SDK.LoginFinish once the page has finished loading.
 * The Handlers reach the page through the static mW, so they rely on onCreate having run first.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.sdk.ADManager;
import com.example.carson_ho.webview_demo.sdk.Constants;
import com.lemuellabs.h5box.H5BoxWebkit;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivityWebkit extends Activity {
    ViewGroup vg;
    String TAG = "adsdk-open-";
    /**
     * Static references to the most recently created instance; the JavaScript bridge methods and
     * loginCallBack post their UI work through activity rather than this.
     */
    public static Activity activity;
    public static Context context;
    WebView mWebview;    //声明 webview 控件
    TextView tishi;
    /**
     * Shows a network-failure notice in tishi whenever any message is delivered; the message's
     * what, arg and obj fields are ignored.
     */
    Handler handlertishi = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tishi.setText("网络不给力，请检查网络后重试");
        }
    };

    /**
     * Each of these four Handlers is bound to the looper of the thread that constructs the
     * activity, so their messages run there. Each calls one SDK_apk function in the page through
     * the static mW and discards the JavaScript result.
     */
    public Handler VideoSuccess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mW.evaluateJavascript("SDK_apk.VideoSuccess();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    };
    public Handler VideoFail = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mW.evaluateJavascript("SDK_apk.VideoFail();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    };

    public Handler VideoCancel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mW.evaluateJavascript("SDK_apk.VideoCancel();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    };

    public Handler videoClose = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mW.evaluateJavascript("SDK_apk.videoClose();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    };

    /**
     * isLoadGame and a non-empty loginUID are the two conditions loginCallBack waits for, and
     * isCallback makes the login report go out at most once per activity instance.
     */
    public boolean isCallback = false;
    public String loginUID = "";
    public boolean isLoadGame = false;
    /**
     * Static copy of mWebview, assigned only at the end of onCreate; it is the WebView the result
     * Handlers use.
     */
    private static WebView mW;

    //-------------webkit
    WebSettings mWebSettings;

    //音量调节
    AudioMngHelper audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for as long as this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        activity = this;
        context = this;
        //登录
        VivoUnionSDK.login(activity);
        // Login is started before the shared ad manager is built; every ad method on the
        // JavaScript bridge calls Constants.adManager, so it has to exist before the page can call
        // them.
        Constants.adManager = new ADManager(activity, context, true);

        //------------------------------webkit
        mWebview = new WebView(this) ;
        mWebview.getSettings().setJavaScriptEnabled(true);  //支持js
        // Lets scripts in file URL pages, such as the bundled index.html, make requests to any
        // origin.
        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setAppCacheEnabled(true);
        mWebview.setFocusableInTouchMode(true);
        mWebview.setFocusable(true);
        // 应用可以有缓存
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        // 创建应用私有的 cache 目录
        getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // 设置  Application Caches 缓存目录
        mWebview.getSettings().setAppCachePath(appCachePath);

        //开启database storage API功能
        mWebview.getSettings().setDatabaseEnabled(true);
        //根据cache-control获取数据
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //没网，则从本地获取，即离线加载
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mWebview.getSettings().setAllowFileAccess(true); //设置可以访问文件
        mWebSettings = mWebview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局

        // The load is queued before the clients below are set; page callbacks arrive later on the
        // main thread, so those clients are in place by then.
        mWebview.loadUrl("file:///android_asset/web/index.html");
        // The WebView itself becomes the content view, which is why onDestroy has to detach it
        // from its parent.
        setContentView(mWebview);//加载url


        // This client is replaced by the setWebViewClient call further down, so its routing rules
        // only apply until that call.
        mWebview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    view.loadUrl(url);
                    return true;
                }
                openExternally(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // JavaScriptInterface methods are called on a WebView background thread, not the UI
        // thread, so each method that touches ads or starts a screen posts its work with
        // runOnUiThread.
        mWebview.addJavascriptInterface(new Object() {
            // exitGame only logs; leaving the game goes through the back key and the SDK exit
            // prompt in onKeyDown.
            @JavascriptInterface
            public void exitGame() {
                System.out.println("JS调Java退出");
            }
            @JavascriptInterface
            public void showBanner() {
                Log.e(TAG, "VIVO广告: showBanner");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.adManager.showBanner();
                    }
                });
            }
            @JavascriptInterface
            public void closeBanner() {
                Log.e(TAG, "VIVO广告: closeBanner");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.adManager.closeBanner();
                    }
                });
            }
            @JavascriptInterface
            public void showInterstitialAd() {
                Log.e(TAG, "VIVO广告: showInterstitialAd");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.adManager.showInterstitialAd();
                    }
                });
            }
            @JavascriptInterface
            public void showNativeAd() {
                Log.e(TAG, "VIVO广告: showNativeAd");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.adManager.showNativeAd();
                    }
                });
            }
            @JavascriptInterface
            public void showVideoAD() {
                Log.e(TAG, "VIVO广告: showVideoAD");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.adManager.showVideoAD();
                    }
                });
            }
            @JavascriptInterface
            public void showNative3() {
                Log.e(TAG, "VIVO广告: showNative3");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.adManager.showNative3();
                    }
                });
            }
            @JavascriptInterface
            public void closeNative3() {
                Log.e(TAG, "VIVO广告: closeNative3");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.adManager.closeNative3();
                    }
                });
            }
            @JavascriptInterface
            public void showIcon() {
                Log.e(TAG, "VIVO广告: showIcon");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constants.adManager.showIcon();
                    }
                });
            }
            @JavascriptInterface
            public void showYSSM() {
                System.out.println("JS调Java原生广告");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting another screen pauses this activity, and onPause then also
                        // pauses the WebView until the user returns.
                        Intent intent = new Intent(MainActivityWebkit.this,Yssm_main.class);
                        startActivity(intent);
                    }
                });
            }
            @JavascriptInterface
            public void showEmail() {
                System.out.println("JS调Java原生广告");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivityWebkit.this,E_mail.class);
                        startActivity(intent);
                    }
                });
            }
        }, "android");//这里第一个参数是js调的是哪个对象。第二个参数android，是js中对调用这个对象的别称，通过这个别称来调用addJavascriptInterface添加的对象

        mWebview.setWebChromeClient(new WebChromeClient(){
                                        @Override
                                        public void onReceivedTitle(WebView view, String title)
                                        {
                                            // 标题在这里
                                            System.out.println("标题在这里");
                                        }

                                        // Only logs the percentage; at exactly 100 it also logs
                                        // vg.
                                        @Override
                                        public void onProgressChanged(WebView view, int newProgress)
                                        {
                                            if (newProgress < 100)
                                            {
                                                // 网页拉载中
                                                String progress = newProgress + "%";
                                                System.out.println("加载进度" + progress);
                                            }
                                            else if (newProgress == 100)
                                            {
                                                // 网页加载完毕
                                                String progress = newProgress + "%";
                                                System.out.println("加载进度" + progress);

                                                Log.i("qygad", "" + vg);

                                            }
                                        }
                                    }
        );

//        WebViewClient作用：
//        1.辅助WebView处理各种通知、请求事件
//        2.如果没有为WebView设置WebViewClient，打开网页出现请求url.html是用的系统浏览器
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    return false;
                }
                openExternally(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                System.out.println("开始加载了");
            }


            @Override
            public void onPageFinished(WebView view, String url)
            {
                System.out.println("结束加载了");
                // Every finished page load sets isLoadGame and retries the login report;
                // loginCallBack's guards keep it from being sent twice.
                isLoadGame = true;
                loginCallBack();
            }
        });

        new H5BoxWebkit(activity, mWebview);
        // Used only by onKeyDown for the volume keys.
        audio = new AudioMngHelper(this);

        mW = mWebview;
    }



    private static boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; when no app can, the exception is
     * caught and only logged, so the tap does nothing.
     */
    private void openExternally(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Back opens the SDK exit prompt, and the volume keys adjust volume through AudioMngHelper;
     * other keys are only logged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Log.d(TAG,"用户点击返回按钮");
            // Confirming finishes the activity and then ends the whole process with System.exit;
            // cancelling leaves the game running unchanged.
            VivoUnionSDK.exit(activity, new VivoExitCallback() {
                @Override
                public void onExitConfirm() {
                    MainActivityWebkit.this.finish();
                    System.exit(0);
                }

                @Override
                public void onExitCancel() {

                }
            });
        }

        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            // The value returned by subVoice100 or addVoice100 is passed straight to setVoice100.
            audio.setVoice100(audio.subVoice100());
        }
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            audio.setVoice100(audio.addVoice100());
        }
        // Returns false for every key, including back and volume, so none is reported as consumed
        // here.
        return false;
    }

    @Override
    protected void onPause()
    {
        // The WebView is paused before super.onPause and resumed before super.onResume, and
        // hideBottomUIMenu is reapplied each time the activity pauses or resumes.
        mWebview.onPause();
        super.onPause();
        SDKDemoUtils.hideBottomUIMenu(activity);
    }

    @Override
    protected void onResume(){
        mWebview.onResume();
        //恢复pauseTimers()
        mWebview.resumeTimers();
        super.onResume();
        SDKDemoUtils.hideBottomUIMenu(activity);
    }

    @Override
    protected void onDestroy()
    {
        // Blanks the page and clears history, detaches the view from the content frame, then
        // destroys it. Removal from the parent comes before destroy, and the field is nulled so
        // any later call here finds no WebView.
        if(mWebview != null)
        {
            //webview清除方法
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup)mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true only when the connectivity service exists, there is an active network, and that
     * network is both connected and in the CONNECTED state; every other case, including no active
     * network, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * Runs the system ping binary against a fixed host with 3 packets and a 100-second deadline.
     * It returns true only when the process exits with status 0; I/O errors, interruption and
     * non-zero exits all return false. The output is read to the end before waitFor so the process
     * cannot stall on a full output pipe.
     */
    public static final boolean ping() {
        // result only feeds the log line in the finally block and never affects the return value.
        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";
            // ping 3次，最长等待100秒
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);
            // 读取ping 的内容
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            System.out.println("------ping-----result content : " + stringBuffer.toString());
            // PING的状态
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally
        {
            System.out.println("------result-----result =  " + result);
            // destroy also closes the streams that the reader reads.
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

    /**
     * Reads the ANDROID_ID value through Settings.System.getString; loginCallBack sends it to the
     * page as the login id.
     */
    public static String getIMEI(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Reports the device id to the page once, after the first finished page load. Trace:
     * onPageFinished sets isLoadGame; if the id is non-empty and isCallback is false, isCallback
     * becomes true and SDK.LoginFinish runs; each later page finish returns at the isCallback
     * check.
     */
    public void loginCallBack(){
            loginUID = MainActivityWebkit.getIMEI(activity);
            Log.d("qygad", "loadgame" + isLoadGame + "   loginuid = " + loginUID + "   isCallback ==" + isCallback);

            if(isLoadGame == false){
                return;
            }
            // An empty id returns before isCallback is set, so a later page finish can try again.
            if("".equals(loginUID)){
                return;
            }
            if(isCallback)
                return;
            isCallback = true;
            Log.d("qygad","callback js login == " + loginUID);
            Log.d("qygad","SDK.LoginFinish(" + loginUID + ");");
            // WebView methods must be called on the UI thread, hence the post even when this runs
            // from a page callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The id is wrapped in double quotes, so the page runs a call such as
                    // SDK.LoginFinish("abc123"); the returned value is ignored.
                    mWebview.evaluateJavascript("SDK.LoginFinish(\"" + loginUID + "\");", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            });
    }
}
