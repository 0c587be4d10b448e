/*
 * Wraps a list of SingleEasyAnswerRequestBean items in one Serializable object. The setter keeps
 * the caller's list reference rather than making a copy.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

import java.io.Serializable;
import java.util.List;

public class EasyAnswerRequestBean implements Serializable {

    private List<SingleEasyAnswerRequestBean> singleEasyAnswerRequestBeans;

    public List<SingleEasyAnswerRequestBean> getSingleEasyAnswerRequestBeans() {
        return singleEasyAnswerRequestBeans;
    }

    public void setSingleEasyAnswerRequestBeans(List<SingleEasyAnswerRequestBean> singleEasyAnswerRequestBeans) {
        this.singleEasyAnswerRequestBeans = singleEasyAnswerRequestBeans;
    }
}
