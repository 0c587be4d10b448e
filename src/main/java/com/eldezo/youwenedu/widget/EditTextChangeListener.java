package com.eldezo.youwenedu.widget;

/**
 * 监听
 */
public interface EditTextChangeListener {

    /**
     * 全部都有数字或者字符
     */
    void allHasContent(boolean allHasContentTag);

}
