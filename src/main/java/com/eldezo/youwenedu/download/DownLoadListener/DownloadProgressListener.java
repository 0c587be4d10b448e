/*
 * Callback that reports a download's bytes read against its total length, with a flag for when it
 * has finished.
 */
package com.eldezo.youwenedu.download.DownLoadListener;

public interface DownloadProgressListener {
    void update(String nordid, long bytesRead, long contentLength, boolean done);

}
