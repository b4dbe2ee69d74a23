package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.njcxq.zbswb.vivo.R;

/**
 * Privacy statement screen. Its close button finishes this activity and returns to the game.
 */
public class Yssm_main extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yssm_main);
        findViewById(R.id.auth_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Yssm_main.this.finish();
            }
        });
    }
}
