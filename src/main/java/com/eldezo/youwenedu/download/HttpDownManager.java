/*
 * Keeps the video download queue in greenDAO tables and works through it on a single background
 * thread. Callers first set nordId (and dataBean when they have it), then queue videos with
 * insertDownloading or insertVideoDownloading, then call courseInsert, which fills in the course
 * id and calls start; resume also calls start. start submits runQueue only when no loop is
 * running, and runQueue downloads the oldest non-paused row until none remain. pause and delete
 * reach the running download only through currentPath and pauseCurrent, which the read loop checks
 * between chunks.
 */
package com.eldezo.youwenedu.download;

import android.os.Environment;
import android.text.TextUtils;

import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.ChangeProgressEvent;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.gen.DownloadCompleteDbDao;
import com.eldezo.youwenedu.gen.DownloadInfoDbDao;
import com.eldezo.youwenedu.gen.DownloadingDbDao;
import com.eldezo.youwenedu.gen.VideoProgressDbDao;
import com.eldezo.youwenedu.gen.YearCourseDbDao;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.lession.entity.CategoryLevelTwoBean;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.db.DownloadCompleteDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadInfoDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.eldezo.youwenedu.ui.mine.db.YearCourseDb;
import com.eldezo.youwenedu.ui.mine.entity.VideoSourceBean;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 视频下载管理（单例）：
 * 要下载的视频先存进 DownloadingDb（状态 START），后台线程按加入顺序一个一个下载：
 * 先取播放地址，再用 OkHttp 下载到 sd卡/download_filePath/resourcePath，过程中更新进度并发 ChangeProgressEvent；
 * 下载完成的行移到 DownloadCompleteDb，并把 DownloadInfoDb 里对应视频标记为已下载。
 */
public class HttpDownManager {

    private static final int DOWNLOAD = 77;//我的下载页刷新
    private static HttpDownManager instance;

    /**
     * Course key written into every new queue row and used by courseInsert to find those rows and
     * its DownloadInfoDb record; set it before queueing.
     */
    private String nordId;
    private LessionPlayBean.DataBean dataBean;
    /**
     * Fallback course name, used by courseName when dataBean has none.
     */
    private String prodName;
    /**
     * One thread, so at most one file downloads at a time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Read and written only under this object's lock, by start and by runQueue.
     */
    private boolean running;
    /**
     * 正在下载的视频路径；暂停它时置 pauseCurrent，下载循环看到后停下
     */
    private volatile String currentPath;
    /**
     * Set by pause or delete from the caller's thread and cleared by download at the start of each
     * file; volatile so the worker sees the change.
     */
    private volatile boolean pauseCurrent;

    public static synchronized HttpDownManager getInstance() {
        if (instance == null) {
            // Rows still in START or DOWN from an earlier run are not PAUSE, so start picks them
            // up again.
            instance = new HttpDownManager();
            // 上次没下完的继续下
            instance.start();
        }
        return instance;
    }

    public DownloadInfoDbDao getDownloadInfoDao() {
        return App.getApp().getDaoSession().getDownloadInfoDbDao();
    }

    public YearCourseDbDao getYearCourseInfoDao() {
        return App.getApp().getDaoSession().getYearCourseDbDao();
    }

    public DownloadingDbDao getDownloadingDao() {
        return App.getApp().getDaoSession().getDownloadingDbDao();
    }

    public VideoProgressDbDao getVideoProgressDao() {
        return App.getApp().getDaoSession().getVideoProgressDbDao();
    }

    public DownloadCompleteDbDao getDownloadCompleteDbDao() {
        return App.getApp().getDaoSession().getDownloadCompleteDbDao();
    }

    public String getNordId() {
        return nordId;
    }

    public void setNordId(String nordId) {
        this.nordId = nordId;
    }

    /**
     * 当前课程（某个年份）的播放数据，courseInsert 用它建 DownloadInfoDb
     */
    public void setDataBean(LessionPlayBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * 保存课程的年份列表，离线播放时使用
     */
    public void yearCourseInsert(int prodId, List<CategoryLevelTwoBean.DataBean> yearcourse, String priceRange) {
        // At most one year-list row per prodId: it is inserted the first time and overwritten on
        // later calls.
        YearCourseDb yearCourseDb = getYearCourseInfoDao().queryBuilder().where(YearCourseDbDao.Properties.ProdId.eq(prodId)).unique();
        if (yearCourseDb == null) {
            yearCourseDb = new YearCourseDb();
            yearCourseDb.setProdId(prodId);
            yearCourseDb.setPriceRange(priceRange);
            yearCourseDb.setYearcourse(yearcourse);
            getYearCourseInfoDao().insert(yearCourseDb);
        } else {
            yearCourseDb.setPriceRange(priceRange);
            yearCourseDb.setYearcourse(yearcourse);
            getYearCourseInfoDao().update(yearCourseDb);
        }
    }

    /**
     * 下载列表页选中的视频加入下载队列（课程id 由随后的 courseInsert 补上）
     */
    public void insertDownloading(List<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean> list) {
        for (LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean bean : list) {
            // Only the queue table is checked, so a path already in the completed table is queued
            // again.
            if (isQueued(bean.getResourcePath())) {
                continue;
            }
            DownloadingDb downloadingDb = new DownloadingDb(null, bean.getResourcePath(), nordId, 0, courseName(), coverImg(),
                    bean.getNodeId(), bean.getNodeName(), bean.getNodeType(), bean.getResourceId(), bean.getAvailableTime(),
                    bean.getDuration(), bean.isFree(), bean.getNextNodeId(), bean.getNextResourceId(), false,
                    bean.getSize(), 0, 0, DownState.START);
            // Queued only; nothing starts until courseInsert or resume calls start.
            getDownloadingDao().insert(downloadingDb);
        }
    }

    /**
     * 播放页下载弹窗选中的视频加入下载队列
     */
    public void insertVideoDownloading(List<LessionPlayBean.DataBean.VideoListBean> list, int prodId, String prodName) {
        // Kept for courseName, which falls back to it when dataBean has no name.
        this.prodName = prodName;
        // Neighbours are looked up in the whole course list from dataBean when there is one,
        // otherwise in the selected list itself.
        List<LessionPlayBean.DataBean.VideoListBean> all = dataBean == null || dataBean.getVideoList() == null ? list : dataBean.getVideoList();
        for (LessionPlayBean.DataBean.VideoListBean bean : list) {
            if (isQueued(bean.getResourcePath())) {
                continue;
            }
            int index = all.indexOf(bean);
            // Example: all = [A, B, C] gives B the resourceId of C. C gets 0 because 2 + 1 is not
            // below 3, and a bean not found (index -1) also gets 0.
            int nextResourceId = index >= 0 && index + 1 < all.size() ? all.get(index + 1).getResourceId() : 0;
            DownloadingDb downloadingDb = new DownloadingDb(null, bean.getResourcePath(), nordId, prodId, courseName(), coverImg(),
                    0, bean.getNodeName(), "", bean.getResourceId(), bean.getAvailableTime(),
                    bean.getDuration(), bean.isFree(), 0, nextResourceId, false,
                    0, 0, 0, DownState.START);
            getDownloadingDao().insert(downloadingDb);
        }
    }

    /**
     * 保存课程信息（DownloadInfoDb，按 nordId 一行），然后开始下载队列
     */
    public void courseInsert(int prodId) {
        // Rows from insertDownloading carry prodId 0 and get this course's id here; rows that
        // already have one keep it.
        List<DownloadingDb> rows = getDownloadingDao().queryBuilder().where(DownloadingDbDao.Properties.NordId.eq(nordId)).list();
        for (DownloadingDb row : rows) {
            if (row.getProdId() == 0) {
                row.setProdId(prodId);
                getDownloadingDao().update(row);
            }
        }
        List<DownloadInfoDb> infoList = getDownloadInfoDao().queryBuilder().where(DownloadInfoDbDao.Properties.NordId.eq(nordId)).list();
        // The first call for a nordId builds the record from dataBean. Later calls keep the stored
        // video list and update only prodId and, when dataBean is set, the bought flag.
        if (infoList.size() == 0) {
            DownloadInfoDb info = new DownloadInfoDb();
            info.setNordId(nordId);
            info.setProdId(prodId);
            info.setProdName(courseName());
            info.setCoverImg(coverImg());
            info.setBought(dataBean != null && dataBean.isHasAcl());
            info.setLastResourceId(dataBean == null ? 0 : dataBean.getLastResourceId());
            info.setVideoList(copyVideoList());
            getDownloadInfoDao().insert(info);
        } else {
            DownloadInfoDb info = infoList.get(0);
            info.setProdId(prodId);
            if (dataBean != null) {
                info.setBought(dataBean.isHasAcl());
            }
            getDownloadInfoDao().update(info);
        }
        // Called after the rows get their prodId, since download puts that id into the source URL
        // as courseId.
        start();
    }

    /**
     * 暂停一个下载
     */
    public void pause(DownloadingDb item) {
        // The state is saved first so the loop's next query skips the row. If this is the file
        // downloading now, the flag also stops the read loop at the next chunk.
        item.setState(DownState.PAUSE);
        getDownloadingDao().update(item);
        if (item.getResourcePath() != null && item.getResourcePath().equals(currentPath)) {
            pauseCurrent = true;
        }
    }

    /**
     * 继续一个暂停的下载
     */
    public void resume(DownloadingDb item) {
        item.setState(DownState.START);
        getDownloadingDao().update(item);
        // If a loop is already running, start returns, and that loop finds the row on a later
        // query.
        start();
    }

    /**
     * 删除下载（正在下载的和已下载的都可以）：删掉队列行、完成记录和文件，课程信息里的视频改回未下载
     */
    public void delete(List<DownloadingDb> items) {
        for (DownloadingDb item : items) {
            String path = item.getResourcePath();
            if (path == null) {
                continue;
            }
            // Stops the read loop if this file is downloading now.
            if (path.equals(currentPath)) {
                pauseCurrent = true;
            }
            // Removes every queue row and completed row with this path, not only the given item.
            getDownloadingDao().deleteInTx(getDownloadingDao().queryBuilder().where(DownloadingDbDao.Properties.ResourcePath.eq(path)).list());
            getDownloadCompleteDbDao().deleteInTx(getDownloadCompleteDbDao().queryBuilder().where(DownloadCompleteDbDao.Properties.ResourcePath.eq(path)).list());
            if (item.getNordId() != null) {
                List<DownloadInfoDb> infoList = getDownloadInfoDao().queryBuilder().where(DownloadInfoDbDao.Properties.NordId.eq(item.getNordId())).list();
                for (DownloadInfoDb info : infoList) {
                    if (info.getVideoList() == null) {
                        continue;
                    }
                    // Each matching video is flagged as not downloaded in every course record for
                    // this nordId.
                    for (LessionPlayBean.DataBean.VideoListBean bean : info.getVideoList()) {
                        if (path.equals(bean.getResourcePath())) {
                            bean.setDownload(false);
                        }
                    }
                    getDownloadInfoDao().update(info);
                }
            }
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download_filePath/" + path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private boolean isQueued(String resourcePath) {
        return getDownloadingDao().queryBuilder().where(DownloadingDbDao.Properties.ResourcePath.eq(resourcePath)).count() > 0;
    }

    private String courseName() {
        // An empty name from dataBean falls back to prodName, which may be null if
        // insertVideoDownloading hasn't run.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getProdName())) {
            return dataBean.getProdName();
        }
        return prodName;
    }

    private String coverImg() {
        return dataBean == null ? null : dataBean.getCoverImg();
    }

    /**
     * 课程的视频列表存一份，已下载完成的标记出来
     */
    private List<LessionPlayBean.DataBean.VideoListBean> copyVideoList() {
        List<LessionPlayBean.DataBean.VideoListBean> videoList = new ArrayList<>();
        if (dataBean == null || dataBean.getVideoList() == null) {
            return videoList;
        }
        for (LessionPlayBean.DataBean.VideoListBean bean : dataBean.getVideoList()) {
            long done = getDownloadCompleteDbDao().queryBuilder().where(DownloadCompleteDbDao.Properties.ResourcePath.eq(bean.getResourcePath())).count();
            // The flags are set on dataBean's own bean objects, which are added to the list as
            // they are, not copied.
            bean.setDownload(done > 0);
            bean.setDownloading(false);
            bean.setSelect(false);
            videoList.add(bean);
        }
        return videoList;
    }

    /**
     * 有没暂停的行才开后台线程（在调用线程上先查一次，数据库也在这里打开）
     */
    private synchronized void start() {
        if (running) {
            return;
        }
        long count = getDownloadingDao().queryBuilder().where(DownloadingDbDao.Properties.State.notEq(DownState.PAUSE)).count();
        if (count == 0) {
            return;
        }
        running = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runQueue();
            }
        });
    }

    /**
     * 后台线程：按加入顺序下载所有没暂停的行，队列空了就结束
     */
    private void runQueue() {
        while (true) {
            DownloadingDb row;
            // The lock is held only for the query, so pause, resume and start calls aren't blocked
            // for the length of a download. running is cleared under the same lock, so a start
            // that races the loop's end either sees running still true while the loop's next query
            // finds the new row, or starts a new loop.
            synchronized (this) {
                List<DownloadingDb> rows = getDownloadingDao().queryBuilder()
                        .where(DownloadingDbDao.Properties.State.notEq(DownState.PAUSE))
                        .orderAsc(DownloadingDbDao.Properties.Id).list();
                if (rows.size() == 0) {
                    running = false;
                    return;
                }
                row = rows.get(0);
            }
            try {
                download(row);
            } catch (Exception e) {
                // 下载失败的先暂停，等用户点继续
                Logger.e("HttpDownManager", "下载失败" + row.getResourcePath() + " " + e);
                // A failed row is paused so the loop moves on to the next row instead of retrying
                // it; it restarts only on resume.
                row.setState(DownState.PAUSE);
                getDownloadingDao().update(row);
                EventUtil.post(new ChangeProgressEvent(row.getResourcePath(), row.getProgress(), row.getNordId(), row.getReadLength()));
            }
        }
    }

    private void download(DownloadingDb row) throws IOException {
        currentPath = row.getResourcePath();
        // pauseCurrent is cleared here so a flag left from the previous file doesn't stop this
        // one. Because currentPath is set before the network calls, a pause during step 1 or 2
        // still stops the file at its first chunk.
        pauseCurrent = false;
        row.setState(DownState.DOWN);
        getDownloadingDao().update(row);
        EventUtil.post(new ChangeProgressEvent(row.getResourcePath(), row.getProgress(), row.getNordId(), row.getReadLength()));

        // 1.取视频地址
        String url = IAdress.lessionResoursePlay + "?resourceId=" + row.getResourceId() + "&courseId=" + row.getProdId();
        // Example: resourceId 12 and prodId 5 request the source with ?resourceId=12&courseId=5.
        // execute blocks this worker thread.
        Response<VideoSourceBean> source = HttpUtil.getInstance().getApiInterface().getVideoSourceDate(url).execute();
        VideoSourceBean sourceBean = source.body();
        // A missing body, a code other than 1, or an empty src all throw, and runQueue turns that
        // into a pause.
        if (sourceBean == null || sourceBean.getCode() != 1 || sourceBean.getData() == null || TextUtils.isEmpty(sourceBean.getData().getSrc())) {
            throw new IOException("no video source");
        }
        // 2.下载文件
        Response<ResponseBody> response = HttpUtil.getInstance().getApiInterface().downloadFile(sourceBean.getData().getSrc()).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("download failed " + response.code());
        }
        // contentLength is -1 when the length is unknown; in that case size is set from the bytes
        // read after the loop.
        long total = body.contentLength();
        if (total > 0) {
            row.setSize(total);
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download_filePath/" + row.getResourcePath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long read = 0;
        int lastProgress = -1;
        InputStream in = body.byteStream();
        // FileOutputStream truncates the file, so every attempt writes from byte 0.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Checked before the chunk just read is written, so that chunk is discarded.
                if (pauseCurrent) {
                    // 暂停（或被删除）：重新下载时从头开始
                    row.setState(DownState.PAUSE);
                    // Reset to 0 because the next attempt rewrites the file from the start.
                    row.setReadLength(0);
                    row.setProgress(0);
                    getDownloadingDao().update(row);
                    EventUtil.post(new ChangeProgressEvent(row.getResourcePath(), 0, row.getNordId(), 0));
                    return;
                }
                out.write(buffer, 0, len);
                read += len;
                // Example: 4,194,304 of 10,485,760 bytes gives 40. Saving and posting only when
                // the whole percent changes means at most 101 updates per file. With an unknown
                // length, progress stays 0 and only the first chunk is saved.
                int progress = total > 0 ? (int) (read * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    row.setReadLength(read);
                    row.setProgress(progress);
                    getDownloadingDao().update(row);
                    EventUtil.post(new ChangeProgressEvent(row.getResourcePath(), progress, row.getNordId(), read));
                }
            }
        } finally {
            // Closes both streams and clears currentPath on completion, pause and failure.
            out.close();
            in.close();
            currentPath = null;
        }
        if (total <= 0) {
            row.setSize(read);
        }
        // Reached only after reading to the end, since the pause branch returned earlier.
        complete(row, read);
    }

    /**
     * 下载完成：移到已下载表，课程信息里标记该视频已下载
     */
    private void complete(DownloadingDb row, long read) {
        // The completed row is inserted only if its path isn't there yet, and only the first
        // course record for this nordId is marked.
        getDownloadingDao().delete(row);
        long exist = getDownloadCompleteDbDao().queryBuilder().where(DownloadCompleteDbDao.Properties.ResourcePath.eq(row.getResourcePath())).count();
        if (exist == 0) {
            DownloadCompleteDb completeDb = new DownloadCompleteDb(null, row.getResourcePath(), row.getNordId(), row.getNodeId(),
                    row.getNodeName(), row.getNodeType(), row.getResourceId(), row.getAvailableTime(), row.getDuration(),
                    row.getFree(), row.getNextNodeId(), row.getNextResourceId(), false, true, row.getSize());
            getDownloadCompleteDbDao().insert(completeDb);
        }
        List<DownloadInfoDb> infoList = getDownloadInfoDao().queryBuilder().where(DownloadInfoDbDao.Properties.NordId.eq(row.getNordId())).list();
        if (infoList.size() > 0) {
            DownloadInfoDb info = infoList.get(0);
            if (info.getVideoList() != null) {
                for (LessionPlayBean.DataBean.VideoListBean bean : info.getVideoList()) {
                    if (row.getResourcePath().equals(bean.getResourcePath())) {
                        bean.setDownload(true);
                        bean.setDownloading(false);
                    }
                }
                getDownloadInfoDao().update(info);
            }
        }
        EventUtil.post(new ChangeProgressEvent(row.getResourcePath(), 100, row.getNordId(), read));
        EventUtil.post(new ChangeSuccessEvent(DOWNLOAD, true));
    }
}
