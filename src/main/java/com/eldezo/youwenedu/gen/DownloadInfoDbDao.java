/*
 * Maps DownloadInfoDb objects to rows of the downloadinfo SQLite table for greenDAO. Properties,
 * createTable, both bindValues overloads and both readEntity methods share one column order.
 * bindValues writes a row into a prepared statement at 1-based positions, while the readEntity
 * pair builds or refills an entity from cursor columns starting at offset. The video list is
 * stored as a single TEXT column: the VideoListConverter field turns it into a string on write and
 * back into a list on read. When an entity is inserted with no id, SQLite assigns one and
 * updateKeyAfterInsert copies it back.
 */
package com.eldezo.youwenedu.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.db.DownloadInfoDb;
import com.eldezo.youwenedu.ui.mine.db.VideoListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/** 
 * DAO for table "downloadinfo".
*/
public class DownloadInfoDbDao extends AbstractDao<DownloadInfoDb, Long> {

    public static final String TABLENAME = "downloadinfo";

    /**
     * Properties of entity DownloadInfoDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 序号 = readEntity 的游标偏移 = bindValues 的绑定序号 - 1。
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id; its Long type, unlike the primitive columns,
         * lets it be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NordId = new Property(1, String.class, "nordId", false, "NORD_ID");
        public final static Property ProdId = new Property(2, int.class, "prodId", false, "PROD_ID");
        public final static Property ProdName = new Property(3, String.class, "prodName", false, "PROD_NAME");
        public final static Property CoverImg = new Property(4, String.class, "coverImg", false, "COVER_IMG");
        public final static Property Bought = new Property(5, boolean.class, "bought", false, "BOUGHT");
        public final static Property LastResourceId = new Property(6, int.class, "lastResourceId", false, "LAST_RESOURCE_ID");
        /**
         * Declared as String although the entity holds a list, because the column stores the
         * converter's string form.
         */
        public final static Property VideoList = new Property(7, String.class, "videoList", false, "VIDEO_LIST");
    }

    /**
     * One converter per DAO instance, shared by both bindValues overloads and both readEntity
     * methods.
     */
    private final VideoListConverter videoListConverter = new VideoListConverter();

    public DownloadInfoDbDao(DaoConfig config) {
        super(config);
    }

    public DownloadInfoDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Fields held as primitives become NOT NULL columns because bindValues always binds them,
        // while String and list columns allow NULL. With ifNotExists false, this fails on a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // 列的顺序必须与 Properties 的序号一致
        db.execSQL("CREATE TABLE " + constraint + "\"downloadinfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NORD_ID\" TEXT," + // 1: nordId
                "\"PROD_ID\" INTEGER NOT NULL ," + // 2: prodId
                "\"PROD_NAME\" TEXT," + // 3: prodName
                "\"COVER_IMG\" TEXT," + // 4: coverImg
                "\"BOUGHT\" INTEGER NOT NULL ," + // 5: bought
                "\"LAST_RESOURCE_ID\" INTEGER NOT NULL ," + // 6: lastResourceId
                "\"VIDEO_LIST\" TEXT);"); // 7: videoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Quotes the table name the same way as createTable; with ifExists false, it fails when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"downloadinfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfoDb entity) {
        // Removes values left from the previous entity on a reused statement, so any field skipped
        // below goes in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 as NULL, so on insert SQLite's AUTOINCREMENT picks the
            // next key.
            stmt.bindLong(1, id);
        }
        String nordId = entity.getNordId();
        if (nordId != null) {
            stmt.bindString(2, nordId);
        }
        // prodId is a primitive int and is always bound; an unset 0 is stored as 0, not NULL.
        stmt.bindLong(3, entity.getProdId());
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(4, prodName);
        }
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(5, coverImg);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns them
        // back with != 0.
        stmt.bindLong(6, entity.getBought() ? 1L: 0L);
        stmt.bindLong(7, entity.getLastResourceId());
        List<LessionPlayBean.DataBean.VideoListBean> videoList = entity.getVideoList();
        if (videoList != null) {
            // The whole list becomes one string through the converter; a null list stays NULL and
            // reads back as null, not as an empty list.
            stmt.bindString(8, videoListConverter.convertToDatabaseValue(videoList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfoDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String nordId = entity.getNordId();
        if (nordId != null) {
            stmt.bindString(2, nordId);
        }
        stmt.bindLong(3, entity.getProdId());
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(4, prodName);
        }
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(5, coverImg);
        }
        stmt.bindLong(6, entity.getBought() ? 1L: 0L);
        stmt.bindLong(7, entity.getLastResourceId());
        List<LessionPlayBean.DataBean.VideoListBean> videoList = entity.getVideoList();
        if (videoList != null) {
            stmt.bindString(8, videoListConverter.convertToDatabaseValue(videoList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL key column yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadInfoDb readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+7 in Properties order; with offset 0, prodId comes from
        // column 2 and bought from column 5. Nullable columns are tested with isNull first, while
        // primitive ones are read directly.
        DownloadInfoDb entity = new DownloadInfoDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nordId
            cursor.getInt(offset + 2), // prodId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prodName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverImg
            cursor.getShort(offset + 5) != 0, // bought
            cursor.getInt(offset + 6), // lastResourceId
            cursor.isNull(offset + 7) ? null : videoListConverter.convertToEntityProperty(cursor.getString(offset + 7)) // videoList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfoDb entity, int offset) {
        // Refills an entity that is already loaded, in place, using the same column mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProdId(cursor.getInt(offset + 2));
        entity.setProdName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort followed by != 0 turns the stored 1 or 0 back into true or false.
        entity.setBought(cursor.getShort(offset + 5) != 0);
        entity.setLastResourceId(cursor.getInt(offset + 6));
        // NULL stays null; any other value is parsed by the converter back into a list of
        // VideoListBean.
        entity.setVideoList(cursor.isNull(offset + 7) ? null : videoListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadInfoDb entity, long rowId) {
        // Runs after an insert and copies the SQLite rowId into the entity, so later updates and
        // deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadInfoDb entity) {
        // Tolerates a null entity and returns null; hasKey, by contrast, needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadInfoDb entity) {
        // True once the entity has an id, whether the caller set it or it was copied back after
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update operations write changes to this entity type.
        return true;
    }

}
