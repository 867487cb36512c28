/*
 * Builds and shows a bottom-anchored listening timer picker dialog and offers a guarded dismiss
 * helper. createListeneverTimerDialog shows the dialog first, then sizes its window from the
 * screen and inflates the timer layout. It binds a XyListeneverTimerAdapter that receives the
 * caller's Handler and current selection, and wires the confirm button to dismissDialog.
 */
package com.zalrino.english.youxue.xylisten.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xylisten.ui.XyListeneverTimerAdapter;

@TargetApi(11)
public class XyListenDialogUtil {


    /**
     * 听力定时选择对话框
     */
    public static void createListeneverTimerDialog(Context context, Handler handler, int select) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.xylisten_CustomDialog).create();
        Window window = dialog.getWindow();
        // Touching outside and the back key are both disabled, so in this method the confirm
        // button is what closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        window.setGravity(Gravity.BOTTOM);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // The shorter screen side sets the width, and the height is that times 1.0773; on a
        // 1080x1920 screen the window is 1080 wide and 1163 tall.
        int iWidth = w < h ? w : h;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = iWidth;
        params.height = (int) (iWidth * 1.0773f);
        dialog.getWindow().setAttributes(params);

        View layout = LayoutInflater.from(context).inflate(R.layout.xylisten_dialog_timer, null, false);

        ListView selects = (ListView) layout.findViewById(R.id.lv_selects);
        Button close = (Button) layout.findViewById(R.id.btn_confirm);

        XyListeneverTimerAdapter adapter = new XyListeneverTimerAdapter(context, handler, select);
        selects.setAdapter(adapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        dialog.setContentView(layout);
    }

    /**
     * 所有对话框的删除方法
     */
    public static void dismissDialog(AlertDialog dialog) {
        try {
            // A null or already hidden dialog is ignored, and any exception from closing is
            // printed rather than thrown.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
