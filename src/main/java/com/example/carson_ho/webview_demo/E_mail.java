/*
 * Displays the R.layout.email screen, which MainActivity's showEmail bridge call opens, and
 * finishes itself when the auth_close_btn view is clicked, so the user returns to the game
 * underneath.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.njcxq.zbswb.vivo.R;

public class E_mail extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email);
        initView();
    }

    public void initView() {

        View button2 = findViewById(R.id.auth_close_btn);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                E_mail.this.finish();
            }
        });

    }


}
