/*
 * Shows a splash image and, once both the splash sequence and the X5 kernel load have finished,
 * opens the main screen that suits the Android version. postDelay chains Handler callbacks on the
 * UI thread, each one switching to the next drawable in logos after the matching delays entry, and
 * it sets logosEnd after the last one. A worker thread polls every 100 ms until
 * MainApplication.x5Load and logosEnd are both true. It then records the choice in the "person"
 * preferences and starts MainActivityWebkit or MainActivity.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.njcxq.zbswb.vivo.R;

public class FirstActivity extends Activity {
    public static Activity activity;
    Context context;
    ImageView iv;
    int[] logos;
    long[] delays;
    int ind;
    ViewGroup vg;
    /**
     * Volatile because postDelay writes it on the UI thread and the polling thread reads it.
     */
    public volatile boolean logosEnd = false;
    TextView tishi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        logos = new int[]{R.drawable.jkgg};
        // delays is indexed with the same ind as logos, so it needs at least as many entries; with
        // one 3000 ms entry the splash lasts about three seconds.
        delays = new long[]{3000};

       iv = new ImageView(this);
        iv.setBackgroundResource(logos[ind]);
        setContentView(iv);

        SharedPreferences sp = context.getSharedPreferences("person", Context.MODE_PRIVATE );
        // The editor is created here but used only on the worker thread, where commit() writes
        // synchronously without blocking the UI.
        final SharedPreferences.Editor edit = sp.edit();
        postDelay();
        // 等待 X5 内核加载完成且启动图播放结束后，按系统版本进入对应的主界面
        new Thread( new Runnable() {
            @Override
            public void run() {
                // An interrupt during sleep is swallowed and polling simply continues.
                while (!MainApplication.x5Load || !logosEnd) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                }
                Intent main = null;
                // M is Android 6.0. The "banben" preference records which of the two main
                // screens was chosen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    edit.putBoolean("banben", true);
                    edit.commit();
                    Log.d( "ryw", "高版本==============" );
                    main = new Intent( FirstActivity.this, MainActivityWebkit.class );
                } else {
                    edit.putBoolean("banben",false);
                    Log.d("ryw","use x5 kit"+"低版本6.0以下 来这里 =================");
                    edit.commit();
                    main = new Intent( FirstActivity.this, MainActivity.class );
                }
                startActivity( main );
                FirstActivity.this.finish();
            }
        } ).start();

    }

    /**
     * Trace: ind starts at 0, so the first callback fires after delays[0] = 3000 ms and raises ind
     * to 1. That equals logos.length, so logosEnd is set and no further callback is scheduled.
     */
    public void postDelay() {
        new Handler()
                .postDelayed( new Runnable() {

                    @Override
                    public void run() {
                        ind++;
                        if (ind >= logos.length) {
                            logosEnd = true;
                            FirstActivity.this.finish();
                        } else {
                            iv.setBackgroundResource( logos[ind] );
                            postDelay();
                        }
                    }
                }, delays[ind] );
    }
}
