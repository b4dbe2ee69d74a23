/*
 * Hosts an HTML5 game bundled in the app's assets inside a Tencent X5 WebView and bridges it to
 * native code. onCreate starts VivoUnionSDK login, creates the shared Constants.adManager,
 * configures and loads the page, and registers a JavaScript object named android whose methods
 * post ad calls and activity launches to the UI thread. When the page finishes loading,
 * loginCallBack passes a device ID into the page once through SDK.LoginFinish. The four Handler
 * fields call SDK_apk functions in the page through the static mW reference. onKeyDown routes back
 * presses to the SDK's exit dialog and volume keys to AudioMngHelper.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.sdk.ADManager;
import com.example.carson_ho.webview_demo.sdk.Constants;
import com.lemuellabs.h5box.H5Box;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends Activity {
    /**
     * Static, assigned in onCreate, so it holds the most recently created instance until the next
     * onCreate replaces it.
     */
    public static Context context;
    WebSettings mWebSettings;
    WebView mWebview;
    AudioMngHelper audio;
    public Activity activity;
    TextView tishi;
    String TAG = "adsdk-open-";
    // 用于 java 调用 js
    private static WebView mW;
    //登录回调是否已被调用
    public boolean isCallback = false;
    /**
     * Empty until loginCallBack fills it from getIMEI; a null or empty value stops the callback
     * from reaching the page.
     */
    public String loginUID = "";

    //游戏是否已加载
    public boolean isLoadGame = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        //保持屏幕常亮
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

//登陆功能-----------------------------------------------------------------------------------------
        activity=this;
        context=this;
        // Login starts here, before the web view exists; the ID later sent to the page comes from
        // getIMEI in loginCallBack.
        VivoUnionSDK.login(activity);

        // Created before the page is loaded, so every bridge method below finds
        // Constants.adManager already set when it posts an ad call.
        Constants.adManager = new ADManager(activity, context, false);

            mWebview = new WebView( this );

            mWebview.getSettings().setJavaScriptEnabled( true );//设置使用够执行JS脚本
            mWebview.getSettings().setAllowUniversalAccessFromFileURLs( true );
            mWebview.getSettings().setDomStorageEnabled(true);
            mWebview.getSettings().setAppCacheEnabled(true);
            mWebview.setFocusableInTouchMode(true);//获得Android物理触摸和轨迹球事件
            mWebview.setFocusable(true);//获得Android物理触摸和轨迹球事件

            // The application's cache directory becomes the app cache path set just below.
            String appCachePath = this.getApplication().getCacheDir().getAbsolutePath();
            getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            mWebview.getSettings().setAppCachePath( appCachePath ); // 自定义缓存目录

            //启用数据库
            mWebview.getSettings().setDatabaseEnabled(true);
//设置缓存模式
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // With this mode, cached copies are used whenever present, even if expired, and the
            // network is used only for resources that are missing from the cache.
            mWebview.getSettings().setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK );
            mWebview.getSettings().setAllowFileAccess( true );
            mWebSettings = mWebview.getSettings();
            // WebView加载当前页面时是一列显示

            mWebSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
            // The page comes from the APK's assets/web folder.
            mWebview.loadUrl( "file:///android_asset/web/index.html" );
            setContentView( mWebview );
            mWebview.setWebViewClient( new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    view.loadUrl( url );// 在当前WebView中打开url
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished( view, url );
                }


            } );
            //设置js调java
            mWebview.addJavascriptInterface( new Object() {
                // Page scripts see this object as android.<method>(), and only methods marked
                // @JavascriptInterface are exposed; exitGame only logs.
                @JavascriptInterface
                public void exitGame() {
                    System.out.println( "JS调Java退出" );
                }

                @JavascriptInterface
                public void showBanner() {
                    Log.e( TAG, "VIVO广告: showBanner" );
                    // Bridge calls arrive on a thread other than the UI thread, so this and each
                    // ad call below is posted through runOnUiThread before adManager touches any
                    // view.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constants.adManager.showBanner();
                        }
                    });
                }

                @JavascriptInterface
                public void closeBanner() {
                    Log.e( TAG, "VIVO广告: closeBanner" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constants.adManager.closeBanner();
                        }
                    });

                }

                @JavascriptInterface
                public void showInterstitialAd() {
                    Log.e( TAG, "VIVO广告: showInterstitialAd" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constants.adManager.showInterstitialAd();
                        }
                    });
                }

                @JavascriptInterface
                public void showNativeAd() {
                    Log.e( TAG, "VIVO广告: showNativeAd" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constants.adManager.showNativeAd();
                        }
                    });

                }

                @JavascriptInterface
                public void showVideoAD() {
                    Log.e( TAG, "VIVO广告: showVideoAD" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constants.adManager.showVideoAD();
                        }
                    });

                }

                @JavascriptInterface
                public void showNative3() {
                    Log.e( TAG, "VIVO广告: showNative3" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constants.adManager.showNative3();
                        }
                    });
                }

                @JavascriptInterface
                public void closeNative3() {
                    Log.e( TAG, "VIVO广告: closeNative3" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constants.adManager.closeNative3();
                        }
                    });

                }

                @JavascriptInterface
                public void showIcon() {
                    Log.e( TAG, "VIVO广告: showIcon" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Constants.adManager.showIcon();
                        }
                    });

                }
                @JavascriptInterface
                public void showYSSM() {
                    System.out.println( "JS调Java原生广告" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Starting Yssm_main only pauses this activity, so onPause pauses the
                            // web view and the game keeps its state underneath.
                            Intent intent=new Intent(MainActivity.this,Yssm_main.class);
                            startActivity(intent);
                        }
                    });
                }
                @JavascriptInterface
                public void showEmail() {
                    System.out.println( "JS调Java原生广告" );
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(MainActivity.this,E_mail.class);
                            startActivity(intent);
                        }
                    });
                }

            }, "android" );

            // The title is ignored apart from a log line, and progress is only printed, for
            // example "加载进度45%".
            mWebview.setWebChromeClient( new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    System.out.println( "标题在这里" );
                }

                @Override
                // 获得网页的加载进度onProgressChanged
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress < 100) {
                        String progress = newProgress + "%";
                        System.out.println( "加载进度" + progress );
                    } else if (newProgress == 100) {
                        String progress = newProgress + "%";
                        System.out.println( "加载进度" + progress );
                    }
                }

            } );

            // This client's onPageFinished marks the game as loaded and calls loginCallBack, which
            // is how the page receives its login ID.
            mWebview.setWebViewClient( new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    System.out.println( "开始加载了" );
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    System.out.println( "结束加载了" );
                    isLoadGame = true;
                    loginCallBack();
                }
            } );
            new H5Box( activity, mWebview );

            audio = new AudioMngHelper( this);     // 初始化对象
            // The Handler fields read this static copy of the view, so it must be set before any
            // of them receives a message.
            mW = mWebview;


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged( newConfig );
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);

        // Exit goes through the VivoUnionSDK exit dialog. Only a confirm finishes the activity,
        // and System.exit(0) then ends the whole process; cancel changes nothing.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Log.d(TAG, "用户点击返回按钮");
            // The exit dialog is shown on each back key-down, so a repeated press can request it
            // again.
            VivoUnionSDK.exit(activity, new VivoExitCallback() {
                @Override
                public void onExitConfirm() {
                    MainActivity.this.finish();
                    System.exit(0);
                }

                @Override
                public void onExitCancel() {

                }
            });
        }




        // The value returned by subVoice100 or addVoice100 is handed straight to setVoice100.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)      //降低音量
        {

            audio.setVoice100(audio.subVoice100());
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)      //提高音量
        {
            audio.setVoice100(audio.addVoice100());
        }
        // Every key, including back and volume, is reported as unhandled.
        return false;
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause and resumed before its
        // onResume.
        mWebview.onPause();
        super.onPause();
        SDKDemoUtils.hideBottomUIMenu(activity);
    }

    @Override
    protected void onResume() {
        mWebview.onResume();
        // resumeTimers restarts layout, parsing and JavaScript timers for all web views in the
        // process, not just this one.
        mWebview.resumeTimers();
        super.onResume();
        SDKDemoUtils.hideBottomUIMenu(activity);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Empty HTML and cleared history first stop the running page, and the view is then
            // detached from its parent before destroy().
            mWebview.loadDataWithBaseURL( null, "", "text/html", "utf-8", null );
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView( mWebview );
            mWebview.destroy();
            // Nulling the field lets the guard above skip a second teardown.
            mWebview = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true only when a ConnectivityManager exists and its active network is both connected
     * and in state CONNECTED; no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * ping "www.baidu.com"
     */
    public static final boolean ping() {
        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            // -c 3 sends three packets and -w 100 sets a 100-second deadline, so the calling
            // thread can block for up to that long.
            p = Runtime.getRuntime().exec( "ping -c 3 -w 100 " + ip );// ping网址3次
            // 读取ping的内容，可以不加
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader( new InputStreamReader( input ) );
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // The whole output is read before waitFor so the child cannot stall on a full output
            // pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append( content );
            }
            System.out.println( "------ping-----result content : " + stringBuffer.toString() );


            // ping的状态
            int status = p.waitFor();
            // Exit status 0 means replies arrived; only that case returns true, and the finally
            // block still runs before the return completes.
            if (status == 0) {
                result = "success";
                return true;
            } else {
                // result feeds only the log line in finally.
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            System.out.println( "------result-----result =  " + result );
            // destroy also closes the streams that the reader reads.
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

    /**
     * Reads the ANDROID_ID setting through Settings.System; loginCallBack uses this string as
     * loginUID.
     */
    public static String getIMEI(Context context) {
        // Android 设备识别码 （有的厂商手机的IMEI号代码都是一样的）
        return Settings.System.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID );
    }

    /**
     * Runs on each page finish but reaches the page at most once: it needs the game loaded, a
     * non-empty ID and no earlier successful call. For example, a second onPageFinished fails the
     * isCallback check and returns.
     */
    public void loginCallBack(){
        loginUID = getIMEI(activity);
        Log.d("qygad", loginUID);
        Log.d("qygad","loadgame"+isLoadGame+"   loginuid = "+loginUID+"   isCallback ==" +isCallback);
        //游戏没有加载直接跳出
        if(!isLoadGame)return;
        //初始化未成功直接跳出
        if(loginUID == null || loginUID.isEmpty())return;
        //不允许重复调用
        if(isCallback)return;
        // Set before the script is posted, so a call arriving while the first post is still
        // pending also returns early.
        isCallback=true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With an ID such as abc123, the script is SDK.LoginFinish("abc123"); the value
                // the page returns is ignored.
                mWebview.evaluateJavascript("SDK.LoginFinish(\"" + loginUID + "\");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }
    // 用于 java 调用 js 通知视频结果
    public Handler VideoSuccess = new Handler() {
        // Created during field initialization on the thread constructing the activity, so
        // handleMessage runs on that thread; any message, whatever its what or payload, triggers
        // SDK_apk.VideoSuccess() in the page.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            // Uses the static mW, not mWebview, so it needs onCreate to have finished first.
            mW.evaluateJavascript("SDK_apk.VideoSuccess();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        }
    };
    public Handler VideoFail = new Handler() {
        // Any message makes the page run SDK_apk.VideoFail(); the result from JavaScript is
        // discarded.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            mW.evaluateJavascript("SDK_apk.VideoFail();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        }
    };
    public Handler VideoCancel = new Handler() {
        // Any message makes the page run SDK_apk.VideoCancel(); the result from JavaScript is
        // discarded.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            mW.evaluateJavascript("SDK_apk.VideoCancel();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        }
    };
    public Handler videoClose = new Handler() {
        // Any message makes the page run SDK_apk.videoClose(), with a lowercase v unlike the other
        // three functions.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            mW.evaluateJavascript("SDK_apk.videoClose();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        }
    };



}
