/*
 * Inserts one VideoProgressDb row through the application's DaoSession and reads it back by
 * resourceId with a greenDAO query, checking that the stored playback position survives the round
 * trip.
 */
package com.eldezo.youwenedu.app;

import static org.junit.Assert.assertEquals;

import com.eldezo.youwenedu.gen.DaoSession;
import com.eldezo.youwenedu.gen.VideoProgressDbDao;
import com.eldezo.youwenedu.ui.mine.db.VideoProgressDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J-CORE-12: App opens the greenDAO database and its DAOs read back what they store. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void daoSessionStoresAndFindsRows() {
        DaoSession session = App.getApp().getDaoSession();
        VideoProgressDb progress = new VideoProgressDb();
        progress.setResourceId(42);
        progress.setNordId("101");
        progress.setCurrentPosition(95L);
        session.getVideoProgressDbDao().insert(progress);

        VideoProgressDb found = session.getVideoProgressDbDao().queryBuilder()
                .where(VideoProgressDbDao.Properties.ResourceId.eq(42)).unique();
        assertEquals(95L, found.getCurrentPosition());
    }
}
