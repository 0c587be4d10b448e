/*
 * Declares the single callback a countdown timer calls when it finishes.
 */
package com.eldezo.youwenedu.view.cutdown.base;

public interface OnCountDownTimerListener {

	void onFinish();

}
