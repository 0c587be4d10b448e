/*
 * Holds the playback data for a course: access state, the last played resource and a video tree
 * three levels deep (VideoListBean, ChildrenBeanX, ChildrenBean). Every nested type is
 * Serializable, so the whole tree can travel in an Intent or Bundle. Top entries and leaves have
 * select, download and downloading flags with setters, changed in place after loading. Top entries
 * also hold a playback time that can be written back.
 */
package com.eldezo.youwenedu.ui.lession.entity;

import java.io.Serializable;
import java.util.List;

/** 课程播放数据返回：是否已购、上次播放的视频和视频列表。 */
public class LessionPlayBean {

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

    /**
     * hasAcl, lastResourceId and videoList have setters, so a loaded object can be changed without
     * a new request.
     */
    public static class DataBean implements Serializable {

        private String prodName;
        private String coverImg;
        /**
         * Read through isHasAcl(), and false when absent.
         */
        private boolean hasAcl;
        /**
         * 0 when absent, the int default.
         */
        private int lastResourceId;
        private List<VideoListBean> videoList;

        public String getProdName() {
            return prodName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public boolean isHasAcl() {
            return hasAcl;
        }

        public void setHasAcl(boolean hasAcl) {
            this.hasAcl = hasAcl;
        }

        public int getLastResourceId() {
            return lastResourceId;
        }

        public void setLastResourceId(int lastResourceId) {
            this.lastResourceId = lastResourceId;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * A top entry that carries playback fields of its own as well as a children list.
         */
        public static class VideoListBean implements Serializable {

            private int resourceId;
            private String resourcePath;
            private String nodeName;
            /**
             * current and free have getters only; select, download and downloading can be toggled.
             */
            private boolean current;
            private boolean free;
            private int duration;
            private int availableTime;
            /**
             * A long, unlike the int duration and availableTime, and the only time field here with
             * a setter.
             */
            private long videoCurrentTime;
            private boolean download;
            private boolean downloading;
            private boolean select;
            /**
             * Each ChildrenBeanX in this list holds only a further list of ChildrenBean leaves.
             */
            private List<ChildrenBeanX> children;

            public int getResourceId() {
                return resourceId;
            }

            public String getResourcePath() {
                return resourcePath;
            }

            public String getNodeName() {
                return nodeName;
            }

            public boolean isCurrent() {
                return current;
            }

            public boolean isFree() {
                return free;
            }

            public int getDuration() {
                return duration;
            }

            public int getAvailableTime() {
                return availableTime;
            }

            public long getVideoCurrentTime() {
                return videoCurrentTime;
            }

            public void setVideoCurrentTime(long videoCurrentTime) {
                this.videoCurrentTime = videoCurrentTime;
            }

            public boolean isDownload() {
                return download;
            }

            public void setDownload(boolean download) {
                this.download = download;
            }

            public boolean isDownloading() {
                return downloading;
            }

            public void setDownloading(boolean downloading) {
                this.downloading = downloading;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            /**
             * Has no fields besides its list, so it only groups the leaves.
             */
            public static class ChildrenBeanX implements Serializable {

                private List<ChildrenBean> children;

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public static class ChildrenBean implements Serializable {

                    private String resourcePath;
                    private int nodeId;
                    private String nodeName;
                    /**
                     * A plain string, and its values are not listed in this class.
                     */
                    private String nodeType;
                    private int resourceId;
                    private int availableTime;
                    private int duration;
                    private boolean free;
                    private int nextNodeId;
                    private int nextResourceId;
                    /**
                     * A long, so values beyond int range fit.
                     */
                    private long size;
                    /**
                     * At this level only select, download and downloading have setters; the fields
                     * above are read-only.
                     */
                    private boolean select;
                    private boolean download;
                    private boolean downloading;

                    public String getResourcePath() {
                        return resourcePath;
                    }

                    public int getNodeId() {
                        return nodeId;
                    }

                    public String getNodeName() {
                        return nodeName;
                    }

                    public String getNodeType() {
                        return nodeType;
                    }

                    public int getResourceId() {
                        return resourceId;
                    }

                    public int getAvailableTime() {
                        return availableTime;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public boolean isFree() {
                        return free;
                    }

                    public int getNextNodeId() {
                        return nextNodeId;
                    }

                    public int getNextResourceId() {
                        return nextResourceId;
                    }

                    public long getSize() {
                        return size;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }

                    public boolean isDownload() {
                        return download;
                    }

                    public void setDownload(boolean download) {
                        this.download = download;
                    }

                    public boolean isDownloading() {
                        return downloading;
                    }

                    public void setDownloading(boolean downloading) {
                        this.downloading = downloading;
                    }
                }
            }
        }
    }
}
