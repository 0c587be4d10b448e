/*
 * Holds a push notification's title and text inside a nested body object. Only getters are
 * exposed, so body may be null.
 */
package com.eldezo.youwenedu.messagepush;

/**
 * 推送通知消息
 */
public class NotificationBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
