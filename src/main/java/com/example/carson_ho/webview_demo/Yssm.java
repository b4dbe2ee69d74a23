/*
 * Full-screen consent dialog that cannot be cancelled: refuse dismisses it and ends the process,
 * while confirm stores yssm=true in the person preferences and reports true to the caller's
 * authCallback. The constructor sets the layout and callback, initView wires the two buttons, and
 * show stretches the window to the screen.
 */
package com.example.carson_ho.webview_demo;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.njcxq.zbswb.vivo.R;

public class Yssm extends Dialog {
    String TAG = "adsdk-open-";
    private Context mContext;
    SharedPreferences person;
    public Yssm(Context context ,authCallback authCallback) {
        super(context, R.style.App_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext=context;
        setContentView(R.layout.dialog_yssm);
        person = mContext.getSharedPreferences("person", Context.MODE_PRIVATE);
        this.authCallback = authCallback;
        initView();
    }

    public void initView(){
        // Neither back nor an outside tap closes it, so the two buttons are the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View confirm = findViewById(R.id.confirm);
        View refuse = findViewById(R.id.refuse);

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                System.exit(0);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = person.edit();
                edit.putBoolean("yssm", true);
                // commit writes synchronously, so the flag is stored before the dialog closes and
                // the callback runs.
                edit.commit();
                Yssm.this.dismiss();
                // The callback only ever gets true here; refusing never reaches it because the
                // process exits first.
                authCallback.callback(true);
            }
        });
    }

    @Override
    public void show() {
        // Layout params are applied after super.show, while the window is showing, so it fills the
        // screen in both directions.
        super.show();
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
    }
    private Yssm.authCallback authCallback;

    public interface authCallback{
        void callback(boolean isAgree);
    }
}
