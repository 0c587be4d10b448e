/*
 * Maps DownloadingDb objects to rows of the twenty-column downloadinginfo SQLite table for
 * greenDAO. Properties, createTable, both bindValues overloads and both readEntity methods walk
 * the columns in one order. Column k is bound at statement position k+1 and read at cursor
 * offset+k. No converter is involved: the String fields may be NULL, while the numbers and flags
 * are primitives and always written. When id is null, SQLite fills it in on insert and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.eldezo.youwenedu.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "downloadinginfo".
*/
public class DownloadingDbDao extends AbstractDao<DownloadingDb, Long> {

    public static final String TABLENAME = "downloadinginfo";

    /**
     * Properties of entity DownloadingDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 序号 = readEntity 的游标偏移 = bindValues 的绑定序号 - 1。
     */
    public static class Properties {
        /**
         * Id is the only nullable numeric property; the true flag marks it as the primary key,
         * stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The String properties (resourcePath, nordId, prodName, coverImg, nodeName, nodeType) map
         * to TEXT columns that allow NULL.
         */
        public final static Property ResourcePath = new Property(1, String.class, "resourcePath", false, "RESOURCE_PATH");
        public final static Property NordId = new Property(2, String.class, "nordId", false, "NORD_ID");
        /**
         * prodId, nodeId and resourceId are ints, and like every primitive property here they get
         * an INTEGER NOT NULL column.
         */
        public final static Property ProdId = new Property(3, int.class, "prodId", false, "PROD_ID");
        public final static Property ProdName = new Property(4, String.class, "prodName", false, "PROD_NAME");
        public final static Property CoverImg = new Property(5, String.class, "coverImg", false, "COVER_IMG");
        public final static Property NodeId = new Property(6, int.class, "nodeId", false, "NODE_ID");
        public final static Property NodeName = new Property(7, String.class, "nodeName", false, "NODE_NAME");
        public final static Property NodeType = new Property(8, String.class, "nodeType", false, "NODE_TYPE");
        public final static Property ResourceId = new Property(9, int.class, "resourceId", false, "RESOURCE_ID");
        public final static Property AvailableTime = new Property(10, int.class, "availableTime", false, "AVAILABLE_TIME");
        public final static Property Duration = new Property(11, int.class, "duration", false, "DURATION");
        /**
         * The booleans free and select are kept as INTEGER 0 or 1.
         */
        public final static Property Free = new Property(12, boolean.class, "free", false, "FREE");
        public final static Property NextNodeId = new Property(13, int.class, "nextNodeId", false, "NEXT_NODE_ID");
        public final static Property NextResourceId = new Property(14, int.class, "nextResourceId", false, "NEXT_RESOURCE_ID");
        /**
         * SELECT is an SQL keyword; it works as a column name because createTable quotes every
         * column name, and any hand-written SQL must quote it as well.
         */
        public final static Property Select = new Property(15, boolean.class, "select", false, "SELECT");
        /**
         * size and readLength are long, so values above Integer.MAX_VALUE (2147483647) are stored
         * intact, unlike in the int columns.
         */
        public final static Property Size = new Property(16, long.class, "size", false, "SIZE");
        public final static Property ReadLength = new Property(17, long.class, "readLength", false, "READ_LENGTH");
        public final static Property Progress = new Property(18, int.class, "progress", false, "PROGRESS");
        public final static Property State = new Property(19, int.class, "state", false, "STATE");
    }

    public DownloadingDbDao(DaoConfig config) {
        super(config);
    }

    public DownloadingDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Every primitive field becomes INTEGER NOT NULL; with ifNotExists false, this fails if
        // downloadinginfo already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // 列的顺序必须与 Properties 的序号一致
        db.execSQL("CREATE TABLE " + constraint + "\"downloadinginfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESOURCE_PATH\" TEXT," + // 1: resourcePath
                "\"NORD_ID\" TEXT," + // 2: nordId
                "\"PROD_ID\" INTEGER NOT NULL ," + // 3: prodId
                "\"PROD_NAME\" TEXT," + // 4: prodName
                "\"COVER_IMG\" TEXT," + // 5: coverImg
                "\"NODE_ID\" INTEGER NOT NULL ," + // 6: nodeId
                "\"NODE_NAME\" TEXT," + // 7: nodeName
                "\"NODE_TYPE\" TEXT," + // 8: nodeType
                "\"RESOURCE_ID\" INTEGER NOT NULL ," + // 9: resourceId
                "\"AVAILABLE_TIME\" INTEGER NOT NULL ," + // 10: availableTime
                "\"DURATION\" INTEGER NOT NULL ," + // 11: duration
                "\"FREE\" INTEGER NOT NULL ," + // 12: free
                "\"NEXT_NODE_ID\" INTEGER NOT NULL ," + // 13: nextNodeId
                "\"NEXT_RESOURCE_ID\" INTEGER NOT NULL ," + // 14: nextResourceId
                "\"SELECT\" INTEGER NOT NULL ," + // 15: select
                "\"SIZE\" INTEGER NOT NULL ," + // 16: size
                "\"READ_LENGTH\" INTEGER NOT NULL ," + // 17: readLength
                "\"PROGRESS\" INTEGER NOT NULL ," + // 18: progress
                "\"STATE\" INTEGER NOT NULL );"); // 19: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"downloadinginfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadingDb entity) {
        // Clears what the previous entity bound on this statement, so any String field skipped
        // below is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound, so on insert SQLite's AUTOINCREMENT picks the
            // key.
            stmt.bindLong(1, id);
        }
        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            // Each String field is bound only when it is non-null; a skipped position stays NULL,
            // and readEntity turns NULL back into null.
            stmt.bindString(2, resourcePath);
        }
        String nordId = entity.getNordId();
        if (nordId != null) {
            stmt.bindString(3, nordId);
        }
        // Primitive ints are bound unconditionally: a prodId of 0 stores 0, never NULL.
        stmt.bindLong(4, entity.getProdId());
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(5, prodName);
        }
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(6, coverImg);
        }
        // nodeId goes to position 7, which is column 6: every position is the property ordinal
        // plus one.
        stmt.bindLong(7, entity.getNodeId());
        String nodeName = entity.getNodeName();
        if (nodeName != null) {
            stmt.bindString(8, nodeName);
        }
        String nodeType = entity.getNodeType();
        if (nodeType != null) {
            stmt.bindString(9, nodeType);
        }
        // Positions 10 to 12 take resourceId, availableTime and duration, each widened from int to
        // long for bindLong.
        stmt.bindLong(10, entity.getResourceId());
        stmt.bindLong(11, entity.getAvailableTime());
        stmt.bindLong(12, entity.getDuration());
        // true binds 1 and false binds 0.
        stmt.bindLong(13, entity.getFree() ? 1L: 0L);
        stmt.bindLong(14, entity.getNextNodeId());
        stmt.bindLong(15, entity.getNextResourceId());
        // select goes to position 16, which is the SELECT column at ordinal 15, stored as 1 or 0.
        stmt.bindLong(16, entity.getSelect() ? 1L: 0L);
        // size and readLength are already long and are bound unchanged.
        stmt.bindLong(17, entity.getSize());
        stmt.bindLong(18, entity.getReadLength());
        // progress and state fill positions 19 and 20, the last two columns of the row.
        stmt.bindLong(19, entity.getProgress());
        stmt.bindLong(20, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadingDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(2, resourcePath);
        }
        String nordId = entity.getNordId();
        if (nordId != null) {
            stmt.bindString(3, nordId);
        }
        stmt.bindLong(4, entity.getProdId());
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(5, prodName);
        }
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(6, coverImg);
        }
        stmt.bindLong(7, entity.getNodeId());
        String nodeName = entity.getNodeName();
        if (nodeName != null) {
            stmt.bindString(8, nodeName);
        }
        String nodeType = entity.getNodeType();
        if (nodeType != null) {
            stmt.bindString(9, nodeType);
        }
        stmt.bindLong(10, entity.getResourceId());
        stmt.bindLong(11, entity.getAvailableTime());
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getFree() ? 1L: 0L);
        stmt.bindLong(14, entity.getNextNodeId());
        stmt.bindLong(15, entity.getNextResourceId());
        stmt.bindLong(16, entity.getSelect() ? 1L: 0L);
        stmt.bindLong(17, entity.getSize());
        stmt.bindLong(18, entity.getReadLength());
        stmt.bindLong(19, entity.getProgress());
        stmt.bindLong(20, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first column of this entity in the cursor row; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadingDb readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+19 in Properties order. With offset 0, free is
        // column 12 and select is column 15, each read as a short and compared with 0. size and
        // readLength use getLong, so values beyond the int range are kept.
        DownloadingDb entity = new DownloadingDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourcePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nordId
            cursor.getInt(offset + 3), // prodId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // prodName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverImg
            cursor.getInt(offset + 6), // nodeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nodeName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nodeType
            cursor.getInt(offset + 9), // resourceId
            cursor.getInt(offset + 10), // availableTime
            cursor.getInt(offset + 11), // duration
            cursor.getShort(offset + 12) != 0, // free
            cursor.getInt(offset + 13), // nextNodeId
            cursor.getInt(offset + 14), // nextResourceId
            cursor.getShort(offset + 15) != 0, // select
            cursor.getLong(offset + 16), // size
            cursor.getLong(offset + 17), // readLength
            cursor.getInt(offset + 18), // progress
            cursor.getInt(offset + 19) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadingDb entity, int offset) {
        // Refills an entity that is already loaded, in place, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourcePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProdId(cursor.getInt(offset + 3));
        entity.setProdName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNodeId(cursor.getInt(offset + 6));
        entity.setNodeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNodeType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResourceId(cursor.getInt(offset + 9));
        entity.setAvailableTime(cursor.getInt(offset + 10));
        entity.setDuration(cursor.getInt(offset + 11));
        // The same 1 or 0 to boolean conversion as in the constructor form.
        entity.setFree(cursor.getShort(offset + 12) != 0);
        entity.setNextNodeId(cursor.getInt(offset + 13));
        entity.setNextResourceId(cursor.getInt(offset + 14));
        entity.setSelect(cursor.getShort(offset + 15) != 0);
        // size and readLength are read with getLong, matching the bindLong used when they were
        // written.
        entity.setSize(cursor.getLong(offset + 16));
        entity.setReadLength(cursor.getLong(offset + 17));
        entity.setProgress(cursor.getInt(offset + 18));
        // state is the last column at offset+19; a new column has to be added to every method here
        // at the same position.
        entity.setState(cursor.getInt(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadingDb entity, long rowId) {
        // Runs after an insert and stores the rowId SQLite assigned as the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadingDb entity) {
        // Tolerates a null entity and returns null; hasKey, by contrast, needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadingDb entity) {
        // True when the entity has an id, whether it was set by the caller or copied back after
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update operations write changes to this entity type.
        return true;
    }

}
