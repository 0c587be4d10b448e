/*
 * Stand-in for the download library (demo.down.com.downloadlibrary.DownloadInfo), written for this
 * app, with only the members the app calls.
 */
package demo.down.com.downloadlibrary;

/**
 * 一次完成的下载。
 */
public class DownloadInfo {

    private final String filePath;

    public DownloadInfo(String filePath) {
        this.filePath = filePath;
    }

    /** 下载文件的绝对路径 */
    public String getFilePath() {
        return filePath;
    }
}
