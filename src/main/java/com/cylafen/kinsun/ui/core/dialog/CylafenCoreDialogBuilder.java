/*
 * Builds a prompt dialog entirely in code: a white, rounded, vertical panel with a title, a
 * message and a row of two equal-width buttons. Each part stays hidden until it is given non-empty
 * text. The with* methods fill in parts and return the same instance, so the calls chain before
 * show(). An effect stored by withEffect is read by the show listener and played on the root
 * panel. Each button click dismisses the dialog first and then calls the caller's listener, if
 * there is one.
 */
package com.cylafen.kinsun.ui.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylafen.zalrino.ui.core.R;

/**
 * 提示对话框：标题、内容和最多两个按钮，显示时可播放一个 {@link CylafenCoreEffectsBase} 入场动画。
 * 按钮点击后先关闭对话框，再回调该按钮的监听（监听可以为 null）。
 * 视图在代码里构建，不依赖布局文件。
 */
public class CylafenCoreDialogBuilder extends Dialog {

    private final LinearLayout mRootView;
    private final TextView mTitle;
    private final TextView mMessage;
    private final Button mButton1;
    private final Button mButton2;
    /**
     * The only non-final field; null means the dialog appears without animation.
     */
    private CylafenCoreEffectsBase mEffect;

    public CylafenCoreDialogBuilder(Context context) {
        // The no-title feature has to be requested before setContentView, because a window's
        // features are fixed once content is added.
        super(context, R.style.Cylafen_Core_CustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(20);
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setPadding(padding, padding, padding, dp(12));
        // At least 80% of the screen width in pixels; for example, a 1080 px wide screen gives a
        // minimum of 864 px.
        mRootView.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        mRootView.setBackground(background);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setTextColor(Color.parseColor("#333333"));
        // Hidden by default, so a dialog built without withTitle shows no empty title row.
        mTitle.setVisibility(View.GONE);
        mRootView.addView(mTitle, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mMessage = new TextView(context);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessage.setTextColor(Color.parseColor("#666666"));
        mMessage.setPadding(0, dp(12), 0, dp(12));
        mMessage.setVisibility(View.GONE);
        mRootView.addView(mMessage, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        mButton1 = createButton(context);
        mButton2 = createButton(context);
        // Zero width with weight 1 splits the row between the buttons. A GONE button takes no
        // share, so the single visible button gets the whole row.
        buttons.addView(mButton1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mButton2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mRootView.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(mRootView);

        // mEffect is read when the dialog appears rather than at construction, so withEffect only
        // has to be called before show().
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mEffect != null) {
                    mEffect.start(mRootView);
                }
            }
        });
    }

    private Button createButton(Context context) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        // Starts GONE, so a slot that never receives text through bindButton stays invisible.
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(float value) {
        // Converts dp to pixels and rounds to the nearest pixel. At density 2.625, dp(20) gives
        // 52.5 + 0.5 = 53.0, which truncates to 53.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public CylafenCoreDialogBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        // TextUtils.isEmpty is true for both null and "", so passing either one hides the title
        // again.
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CylafenCoreDialogBuilder withMessage(CharSequence message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 第一个（左侧）按钮
     */
    public CylafenCoreDialogBuilder withButton1(CharSequence text, View.OnClickListener listener) {
        bindButton(mButton1, text, listener);
        return this;
    }

    /**
     * 第二个（右侧）按钮
     */
    public CylafenCoreDialogBuilder withButton2(CharSequence text, View.OnClickListener listener) {
        bindButton(mButton2, text, listener);
        return this;
    }

    /**
     * 显示时播放的入场动画，null 表示不播放
     */
    public CylafenCoreDialogBuilder withEffect(CylafenCoreEffectsBase effect) {
        mEffect = effect;
        return this;
    }

    /**
     * 是否允许返回键和点击外部关闭
     */
    public CylafenCoreDialogBuilder withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    private void bindButton(Button button, CharSequence text, final View.OnClickListener listener) {
        button.setText(text);
        // Null or empty text hides the button, so callers drop a button by passing no text.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissing when the caller's listener runs. With a null
                // listener, the click only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
