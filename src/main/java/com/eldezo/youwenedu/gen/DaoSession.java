/*
 * Holds one greenDAO session over a database. For each of the five entity types it takes that
 * type's config from the supplied map, gives it an identity scope of the requested kind, builds
 * the DAO on it and registers the DAO under its entity class. The getters return those DAOs, and
 * clear empties every entity cache at once.
 */
package com.eldezo.youwenedu.gen;

import com.eldezo.youwenedu.ui.mine.db.DownloadCompleteDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadInfoDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.eldezo.youwenedu.ui.mine.db.VideoProgressDb;
import com.eldezo.youwenedu.ui.mine.db.YearCourseDb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadCompleteDbDaoConfig;
    private final DaoConfig downloadInfoDbDaoConfig;
    private final DaoConfig downloadingDbDaoConfig;
    private final DaoConfig videoProgressDbDaoConfig;
    private final DaoConfig yearCourseDbDaoConfig;

    private final DownloadCompleteDbDao downloadCompleteDbDao;
    private final DownloadInfoDbDao downloadInfoDbDao;
    private final DownloadingDbDao downloadingDbDao;
    private final VideoProgressDbDao videoProgressDbDao;
    private final YearCourseDbDao yearCourseDbDao;

    /**
     * The map must hold an entry for each of the five DAO classes; if one is missing, get returns
     * null and the clone call throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // initIdentityScope is applied to the result of clone(), so the scope is set on this
        // session's config object and not on the entry shared through the map.
        downloadCompleteDbDaoConfig = daoConfigMap.get(DownloadCompleteDbDao.class).clone();
        downloadCompleteDbDaoConfig.initIdentityScope(type);

        downloadInfoDbDaoConfig = daoConfigMap.get(DownloadInfoDbDao.class).clone();
        downloadInfoDbDaoConfig.initIdentityScope(type);

        downloadingDbDaoConfig = daoConfigMap.get(DownloadingDbDao.class).clone();
        downloadingDbDaoConfig.initIdentityScope(type);

        videoProgressDbDaoConfig = daoConfigMap.get(VideoProgressDbDao.class).clone();
        videoProgressDbDaoConfig.initIdentityScope(type);

        yearCourseDbDaoConfig = daoConfigMap.get(YearCourseDbDao.class).clone();
        yearCourseDbDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config carries an identity scope, because the DAO is
        // constructed from that finished config and this session.
        downloadCompleteDbDao = new DownloadCompleteDbDao(downloadCompleteDbDaoConfig, this);
        downloadInfoDbDao = new DownloadInfoDbDao(downloadInfoDbDaoConfig, this);
        downloadingDbDao = new DownloadingDbDao(downloadingDbDaoConfig, this);
        videoProgressDbDao = new VideoProgressDbDao(videoProgressDbDaoConfig, this);
        yearCourseDbDao = new YearCourseDbDao(yearCourseDbDaoConfig, this);

        // Registration keys each DAO by its entity class, which lets the base session route
        // generic calls such as insert(entity) to the right DAO.
        registerDao(DownloadCompleteDb.class, downloadCompleteDbDao);
        registerDao(DownloadInfoDb.class, downloadInfoDbDao);
        registerDao(DownloadingDb.class, downloadingDbDao);
        registerDao(VideoProgressDb.class, videoProgressDbDao);
        registerDao(YearCourseDb.class, yearCourseDbDao);
    }

    /**
     * Empties the identity-scope caches of all five configs, so later loads read the rows again
     * instead of returning cached entity objects.
     */
    public void clear() {
        downloadCompleteDbDaoConfig.clearIdentityScope();
        downloadInfoDbDaoConfig.clearIdentityScope();
        downloadingDbDaoConfig.clearIdentityScope();
        videoProgressDbDaoConfig.clearIdentityScope();
        yearCourseDbDaoConfig.clearIdentityScope();
    }

    public DownloadCompleteDbDao getDownloadCompleteDbDao() {
        return downloadCompleteDbDao;
    }

    public DownloadInfoDbDao getDownloadInfoDbDao() {
        return downloadInfoDbDao;
    }

    public DownloadingDbDao getDownloadingDbDao() {
        return downloadingDbDao;
    }

    public VideoProgressDbDao getVideoProgressDbDao() {
        return videoProgressDbDao;
    }

    public YearCourseDbDao getYearCourseDbDao() {
        return yearCourseDbDao;
    }

}
