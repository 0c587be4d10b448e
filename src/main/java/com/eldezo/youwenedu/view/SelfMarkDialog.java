/*
 * Reuses PostExamDialog's confirmation dialog with self-test wording; its positive button still
 * calls the listener's quit.
 */
package com.eldezo.youwenedu.view;

import android.content.Context;

/**
 * 自测完成：确认后查看成绩报告
 */
public class SelfMarkDialog extends PostExamDialog {

    public SelfMarkDialog(Context context, Listener listener) {
        super(context, listener, "自测完成，是否查看成绩报告？", "取消", "查看报告");
    }
}
