/*
 * Switches one EditText between the system soft keyboard and an in-app KeyboardView held in a
 * container layout. The constructor wires the container's close button and a key listener that
 * inserts or deletes characters at the cursor. setInputMode stores the mode (0 text, 1 number, 2
 * custom) and, if the field is focused, swaps which keyboard is shown. onEditFocusChange and
 * onKeyboardTouch take focus and touch events from the host and act on that stored mode. Whether
 * the custom keyboard is showing is read from the container's own visibility.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sdkebanklogin.R;

import java.lang.reflect.Method;

/**
 * 描述：输入控件键盘工具类
 */

public class BAAKeyboardUtil {
    private final KeyboardView keyboardView;
    // 0:普通软键盘 1:数字软键盘 2:自定义键盘
    private int inputMode = 2;
    private Activity activity;
    private Keyboard keyboard;
    private EditText editText;
    private int limitLength;
    private ViewGroup keyboardContainer;

    public BAAKeyboardUtil(Activity act, ViewGroup keyboardLayout, EditText edit) {
        this.keyboardContainer = keyboardLayout;
        // The container must hold a KeyboardView with id kbIdentity and a view with id
        // hide_keyboard_btn, or the constructor fails on these lookups.
        keyboardView = (KeyboardView) keyboardLayout.findViewById(R.id.kbIdentity);

        keyboardContainer.findViewById(R.id.hide_keyboard_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        this.editText = edit;
        this.activity = act;
        // Keys come from the baa_symbols XML layout; onKey later inserts each key's code as a
        // character.
        keyboard = new Keyboard(activity, R.xml.baa_symbols);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // keyActionListener is set by a field initializer, so it is already non-null when the
        // constructor body runs.
        keyboardView.setOnKeyboardActionListener(keyActionListener);
    }

    // 软键盘展示状态
    public void setInputMode(int type) {
        // Modes 0 and 1 only change the field's input type and, if the custom keyboard is up on a
        // focused field, bring up the system keyboard in its place. A value other than 0, 1 or 2
        // is stored but changes nothing.
        inputMode = type;
        if (1 == type) { // 数字软键盘
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (editText.isFocused() && isKeyboardVisible()) {
                showSoftInput();
                hideKeyboard();
            }
        } else if (0 == type) { // 普通软键盘
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            if (editText.isFocused() && isKeyboardVisible()) {
                showSoftInput();
                hideKeyboard();
            }
        } else if (2 == type) {// 自定义键盘
            // On API 10 and below, TYPE_NULL keeps the system keyboard away. On later versions the
            // field keeps a text input type, and the system keyboard is suppressed by the window's
            // always-hidden mode plus setShowSoftInputOnFocus(false).
            if (Build.VERSION.SDK_INT <= 10) { // API 11 以前
                editText.setInputType(InputType.TYPE_NULL);
            } else { // API 11 及以后
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                try {
                    Class<EditText> cls = EditText.class;
                    Method setShowSoftInputOnFocus;
                    // The method is called by reflection; if it cannot be found or invoked, the
                    // exception is printed and only the window mode remains in effect.
                    setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                    setShowSoftInputOnFocus.setAccessible(true);
                    setShowSoftInputOnFocus.invoke(editText, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a focused field switches right away; otherwise the custom keyboard appears
            // later through onKeyboardTouch.
            if (editText.isFocused()) {
                hideSoftInput();
                showKeyboard();
            }
        }

    }

    public void setMaxLength(int maxLength) {
        if (editText != null) {
            // Replaces every existing input filter on the field with this single length limit.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        limitLength = maxLength;
    }

    /**
     * 自定义键盘展示
     */
    public void showKeyboard() {
        // Returns at once if the keyboard is already visible, so the slide-in animation is not
        // replayed.
        if (isKeyboardVisible()) {
            return;
        }

        int visibility = keyboardContainer.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardContainer.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.baa_keyboard_in_anim);
            keyboardContainer.startAnimation(anim);
        }
    }

    /**
     * 自定义键盘收起
     */
    public void hideKeyboard() {
        if (!isKeyboardVisible()) {
            return;
        }

        int visibility = keyboardContainer.getVisibility();
        if (visibility == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.baa_keyboard_out_anim);
            // The out animation starts before the container turns INVISIBLE rather than GONE, so
            // it keeps its space in the layout.
            keyboardContainer.startAnimation(anim);
            keyboardContainer.setVisibility(View.INVISIBLE);
        }

    }

    // 系统软键盘弹出
    public void showSoftInput() {
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED targets whichever view in the activity has focus, which may not be
            // editText.
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }


    /**
     * 系统软键盘隐藏
     */
    public void hideSoftInput() {
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Does nothing if no view in the activity has focus.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 判断自定义键盘是否可见
     */
    public boolean isKeyboardVisible() {
        int visibility = keyboardContainer.getVisibility();
        // Only VISIBLE counts; INVISIBLE and GONE both count as hidden.
        return visibility == View.VISIBLE;
    }

    /**
     * 键盘点击事件监听器，有默认实现
     */
    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {

        // Swipe, press, release and text events are ignored; only onKey changes the field.
        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        // Delete removes the one character before the selection start when there is one. Any other
        // code is cast to a char and inserted there, so key code 48 inserts '0'. Only the
        // selection start is used.
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else {
                editable.insert(start, String.valueOf((char) primaryCode));
            }
        }
    };

    // 输入框焦点变化时切换系统键盘与自定义键盘
    public void onEditFocusChange(View v, boolean hasFocus) {
        // Only custom mode reacts; in modes 0 and 1, focus changes are left to the system.
        if (inputMode != 2) {
            return;
        }
        final boolean edit = hasFocus;
        // Gaining focus hides only the system keyboard; the custom one is shown by onKeyboardTouch
        // or setInputMode.
        if (edit) { // 隐藏系统软键盘
            hideSoftInput();
        } else {
            if (isKeyboardVisible()) { // 隐藏自定义软键盘
                hideKeyboard();
            }
        }

    }

    // 键盘父界面的点击事件
    public void onKeyboardTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, so each tap is handled once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (inputMode == 2) {
                if (!isKeyboardVisible()) { // 显示自定义键盘
                    showKeyboard();
                }
            } else {
                // In modes 0 and 1 a tap brings back the system keyboard and removes the custom
                // one.
                showSoftInput();
                hideKeyboard();
            }
        }

    }


}
