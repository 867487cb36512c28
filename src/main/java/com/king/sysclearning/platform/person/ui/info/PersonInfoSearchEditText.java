/*
 * One optional OnSearchClickListener receives both callbacks. It can be set or replaced at any
 * time, because both internal handlers read the field when the event arrives. With no listener
 * set, both events are ignored.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 搜索输入框：输入变化时回调 afterTextChanged，按下键盘的搜索键（或回车）时回调 onSearchClick。
 */
public class PersonInfoSearchEditText extends EditText {
    private OnSearchClickListener onSearchClickListener;

    public PersonInfoSearchEditText(Context context) {
        this(context, null);
    }

    public PersonInfoSearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PersonInfoSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every edit, including a setText from code, so the listener sees each
                // change.
                if (onSearchClickListener != null) {
                    onSearchClickListener.afterTextChanged(s);
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter counts only on ACTION_DOWN, so a key press that also delivers ACTION_UP
                // triggers one search, not two. The event is null for soft-keyboard actions, which
                // is why it is checked for null first.
                boolean isSearch = actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN);
                if (isSearch && onSearchClickListener != null) {
                    onSearchClickListener.onSearchClick(v);
                    // Returning true consumes the action, so the keyboard's default handling does
                    // not run; returning false leaves the action to the system.
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    /**
     * 搜索框的回调：搜索键按下与输入内容变化。
     */
    public interface OnSearchClickListener {
        void onSearchClick(View v);

        void afterTextChanged(Editable arg0);
    }
}
