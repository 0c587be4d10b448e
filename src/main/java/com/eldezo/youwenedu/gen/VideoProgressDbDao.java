/*
 * Maps VideoProgressDb objects to rows of the five-column videoprogress SQLite table for greenDAO.
 * The column order set in Properties is shared by createTable, both bindValues overloads and both
 * readEntity methods. Property k is bound at statement position k+1 and read at cursor offset+k.
 * nordId and resourcePath may be NULL, while resourceId and currentPosition are primitives and
 * always written. A null id is filled by SQLite on insert and copied back by updateKeyAfterInsert.
 */
package com.eldezo.youwenedu.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldezo.youwenedu.ui.mine.db.VideoProgressDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "videoprogress".
*/
public class VideoProgressDbDao extends AbstractDao<VideoProgressDb, Long> {

    public static final String TABLENAME = "videoprogress";

    /**
     * Properties of entity VideoProgressDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 序号 = readEntity 的游标偏移 = bindValues 的绑定序号 - 1。
     */
    public static class Properties {
        /**
         * Only Id is a boxed type; being null before insert is what lets SQLite assign the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NordId = new Property(1, String.class, "nordId", false, "NORD_ID");
        public final static Property ResourceId = new Property(2, int.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourcePath = new Property(3, String.class, "resourcePath", false, "RESOURCE_PATH");
        /**
         * currentPosition is a long, so it is read with getLong and written with bindLong without
         * narrowing.
         */
        public final static Property CurrentPosition = new Property(4, long.class, "currentPosition", false, "CURRENT_POSITION");
    }

    public VideoProgressDbDao(DaoConfig config) {
        super(config);
    }

    public VideoProgressDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // resourceId and currentPosition are primitives and become NOT NULL columns; with
        // ifNotExists false, this fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // 列的顺序必须与 Properties 的序号一致
        db.execSQL("CREATE TABLE " + constraint + "\"videoprogress\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NORD_ID\" TEXT," + // 1: nordId
                "\"RESOURCE_ID\" INTEGER NOT NULL ," + // 2: resourceId
                "\"RESOURCE_PATH\" TEXT," + // 3: resourcePath
                "\"CURRENT_POSITION\" INTEGER NOT NULL );"); // 4: currentPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing videoprogress table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"videoprogress\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoProgressDb entity) {
        // Clears leftovers from the previous bind, so a null nordId or resourcePath is written as
        // NULL rather than an old value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 as NULL, so AUTOINCREMENT supplies the key on insert.
            stmt.bindLong(1, id);
        }
        String nordId = entity.getNordId();
        if (nordId != null) {
            stmt.bindString(2, nordId);
        }
        // resourceId is always bound; an unset value goes in as 0.
        stmt.bindLong(3, entity.getResourceId());
        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(4, resourcePath);
        }
        // The last position, 5, holds the long currentPosition, which is column 4.
        stmt.bindLong(5, entity.getCurrentPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoProgressDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String nordId = entity.getNordId();
        if (nordId != null) {
            stmt.bindString(2, nordId);
        }
        stmt.bindLong(3, entity.getResourceId());
        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(4, resourcePath);
        }
        stmt.bindLong(5, entity.getCurrentPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoProgressDb readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+4; with offset 0, resourcePath is column 3 and currentPosition
        // column 4.
        VideoProgressDb entity = new VideoProgressDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nordId
            cursor.getInt(offset + 2), // resourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcePath
            cursor.getLong(offset + 4) // currentPosition
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoProgressDb entity, int offset) {
        // Refills an entity that is already loaded, in place, with the same column mapping as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.getInt(offset + 2));
        entity.setResourcePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // currentPosition is the last column; a new column has to be added at the same position in
        // every method of this class.
        entity.setCurrentPosition(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoProgressDb entity, long rowId) {
        // Copies the rowId SQLite assigned into the entity, so later updates and deletes address
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoProgressDb entity) {
        // Tolerates a null entity and returns null; hasKey, by contrast, needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoProgressDb entity) {
        // True once the entity carries an id, whether it was set by the caller or copied back
        // after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update operations write changes to this entity type.
        return true;
    }

}
