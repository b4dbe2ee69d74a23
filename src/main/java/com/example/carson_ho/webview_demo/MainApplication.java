/*
 * Application subclass that publishes static references to itself, turns on ad SDK logging and,
 * below Android 6.0 (API 23), starts X5 web core initialization. The callback cb is built before
 * any loadX5 call because loadX5 passes it to QbSdk.initX5Environment. Each failed report calls
 * loadX5 again, which starts another initialization, while a success sets x5Load. On API 23 and
 * later, x5Load is set at once and X5 is not initialized here. initSDK, which onCreate does not
 * call, sets up the union SDK and then the ad manager with ids from Constants.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.tencent.smtt.sdk.QbSdk;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MainApplication extends Application {
    public static MainApplication mainApplication;
    public static Application application;
    /**
     * Set true when X5 reports a successful load, or at once on API 23 and later; volatile so a
     * write from one thread is visible to readers on others.
     */
    public static volatile boolean x5Load = false;
    public static Context context;
    public static Activity activity;
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mainApplication = this;
        context = this;
        // 专供测试环境使用的API接口，切勿在生产环境中调用。
        VOpenLog.setEnableLog(true);

        //初始化x5
        cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
                loadX5(arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            x5Load = true;
        } else {
            loadX5(false);
        }
    }

    // 初始化SDK
    public void initSDK() {
        VivoUnionSDK.initSdk(context, Constants.APP_ID, false);

        // The custom controller allows location, phone state, Wi-Fi state and external storage
        // use, and returns null for both location and imei, so the app supplies neither value
        // itself.
        VAdConfig adConfig = new VAdConfig.Builder().setMediaId(Constants.MediaID).setDebug(false).
                setCustomController(new VCustomController() {
					/*
					是否允许SDK主动使用地理位置信息
					@return true可以获取，false禁止获取。默认为true
					 */
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

					/*
					当isCanUseLocation=true时，可传入地理位置信息，sdk使用您传入的地理位置信息
					@return 地理位置参数
					 */
                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

					/*
					是否允许SDK主动使用手机硬件参数，如：imei
					@return true可以使用，false禁止使用。默认为true
					 */
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

					/*
					当isCanUsePhoneState=true时，可传入imei信息，sdk使用您传入的imei信息
					@return imei
					 */
                    @Override
                    public String getImei() {
                        return null;
                    }

					/*
					是否允许SDK主动使用ACCESS_WIFI_STATE权限
					@return true可以使用，false禁止使用。默认为true
					 */
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }
					/*
					是否允许SDK主动使用WRITE_EXTERNAL_STORAGE权限
					@return true可以使用，false禁止使用。默认为true
					 */
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                }).build();

        // The init result is only logged; nothing here retries after failure or records success.
        VivoAdManager.getInstance().init(application, adConfig , new VInitCallback() {
            @Override
            public void suceess() {
                // 初始化成功回调
                Log.d("SDKInit", "suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError adError) {
                // 初始化失败回调
                Log.e("SDKInit", "failed: " + adError.toString());
            }
        });
    }
    public void startYM(){
    }

    QbSdk.PreInitCallback cb;

    /**
     * Example: onViewInitFinished(false) calls loadX5(false), which calls initX5Environment again
     * with the same cb, repeating until a true report arrives; loadX5(true) only sets x5Load.
     */
    public void loadX5(boolean fineshed) {
        //x5未加载完成，重新加载
        if (fineshed) {
            x5Load = true;
            Log.d("ryw1", "+++++++++++ load true");
        } else {
            Log.d("ryw1", "+++++++++++ load false");
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MainApplication getInstance () {
        return mainApplication;
    }
}
