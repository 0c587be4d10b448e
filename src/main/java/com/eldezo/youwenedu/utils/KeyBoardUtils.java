/*
 * Hides the soft keyboard for the view that currently has focus in an Activity.
 */
package com.eldezo.youwenedu.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyBoardUtils {

    public static void hideKeyboard(Context context) {
        // Only an Activity has a focused view to take a window token from; any other context, or
        // no focused view, makes this a no-op.
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
