package com.eldezo.youwenedu.download;

/**
 * 下载状态，存入 DownloadingDb 的 STATE 列（int），调用方用 == 比较。
 */
public final class DownState {
    /** 已加入队列，等待下载 */
    public static final int START = 0;
    /** 下载中 */
    public static final int DOWN = 1;
    /** 已暂停 */
    public static final int PAUSE = 2;

    private DownState() {
    }
}
