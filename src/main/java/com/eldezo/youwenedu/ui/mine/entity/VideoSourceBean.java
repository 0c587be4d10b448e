/*
 * Playback source response. data holds the video address plus three int times: the current
 * position, an available time and the total duration. Values are read-only, and a missing time
 * reads as 0, which is also a valid start position.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 视频播放地址返回（时间单位为秒）。 */
public class VideoSourceBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String src;
        private int currentTime;
        private int availableTime;
        private int duration;

        public String getSrc() {
            return src;
        }

        public int getCurrentTime() {
            return currentTime;
        }

        public int getAvailableTime() {
            return availableTime;
        }

        public int getDuration() {
            return duration;
        }
    }
}
