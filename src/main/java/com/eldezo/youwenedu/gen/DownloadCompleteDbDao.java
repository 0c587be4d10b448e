/*
 * Maps DownloadCompleteDb objects to rows of the downcompleteinfo table through greenDAO. The
 * static methods create and drop the table. The bindValues pair writes an entity's fifteen fields
 * into statement parameters, and the readEntity pair turns a cursor row back into an entity; all
 * of them rely on the same column order as Properties and the CREATE TABLE statement. After an
 * insert, the generated row id is written back into the entity, and the key methods report that
 * id.
 */
package com.eldezo.youwenedu.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldezo.youwenedu.ui.mine.db.DownloadCompleteDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "downcompleteinfo".
*/
public class DownloadCompleteDbDao extends AbstractDao<DownloadCompleteDb, Long> {

    /**
     * The SQL below uses this table name, and the same name also appears as a literal in
     * createTable and dropTable, so a rename must change all three places.
     */
    public static final String TABLENAME = "downcompleteinfo";

    /**
     * Properties of entity DownloadCompleteDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal. It matches the offset that
         * readEntity adds and is one less than the bind index. Only Id is the primary key, and it
         * is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourcePath = new Property(1, String.class, "resourcePath", false, "RESOURCE_PATH");
        public final static Property NordId = new Property(2, String.class, "nordId", false, "NORD_ID");
        public final static Property NodeId = new Property(3, int.class, "nodeId", false, "NODE_ID");
        public final static Property NodeName = new Property(4, String.class, "nodeName", false, "NODE_NAME");
        public final static Property NodeType = new Property(5, String.class, "nodeType", false, "NODE_TYPE");
        public final static Property ResourceId = new Property(6, int.class, "resourceId", false, "RESOURCE_ID");
        public final static Property AvailableTime = new Property(7, int.class, "availableTime", false, "AVAILABLE_TIME");
        public final static Property Duration = new Property(8, int.class, "duration", false, "DURATION");
        public final static Property Free = new Property(9, boolean.class, "free", false, "FREE");
        public final static Property NextNodeId = new Property(10, int.class, "nextNodeId", false, "NEXT_NODE_ID");
        public final static Property NextResourceId = new Property(11, int.class, "nextResourceId", false, "NEXT_RESOURCE_ID");
        public final static Property Select = new Property(12, boolean.class, "select", false, "SELECT");
        public final static Property Download = new Property(13, boolean.class, "download", false, "DOWNLOAD");
        public final static Property Size = new Property(14, long.class, "size", false, "SIZE");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the second constructor.
     */
    public DownloadCompleteDbDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadCompleteDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"downcompleteinfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESOURCE_PATH\" TEXT," + // 1: resourcePath
                "\"NORD_ID\" TEXT," + // 2: nordId
                "\"NODE_ID\" INTEGER NOT NULL ," + // 3: nodeId
                "\"NODE_NAME\" TEXT," + // 4: nodeName
                "\"NODE_TYPE\" TEXT," + // 5: nodeType
                "\"RESOURCE_ID\" INTEGER NOT NULL ," + // 6: resourceId
                "\"AVAILABLE_TIME\" INTEGER NOT NULL ," + // 7: availableTime
                "\"DURATION\" INTEGER NOT NULL ," + // 8: duration
                "\"FREE\" INTEGER NOT NULL ," + // 9: free
                "\"NEXT_NODE_ID\" INTEGER NOT NULL ," + // 10: nextNodeId
                "\"NEXT_RESOURCE_ID\" INTEGER NOT NULL ," + // 11: nextResourceId
                "\"SELECT\" INTEGER NOT NULL ," + // 12: select
                "\"DOWNLOAD\" INTEGER NOT NULL ," + // 13: download
                "\"SIZE\" INTEGER NOT NULL );"); // 14: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL fail; when it is true,
        // the call does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"downcompleteinfo\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadCompleteDb entity) {
        // Clearing first matters because a null field below is simply left unbound. Only a cleared
        // slot then reads as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the row is inserted with NULL in the AUTOINCREMENT key and
        // SQLite picks the next id.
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
        // Primitive fields cannot be null, so they are always bound, matching the NOT NULL
        // columns.
        stmt.bindLong(4, entity.getNodeId());
 
        String nodeName = entity.getNodeName();
        if (nodeName != null) {
            stmt.bindString(5, nodeName);
        }
 
        String nodeType = entity.getNodeType();
        if (nodeType != null) {
            stmt.bindString(6, nodeType);
        }
        stmt.bindLong(7, entity.getResourceId());
        stmt.bindLong(8, entity.getAvailableTime());
        stmt.bindLong(9, entity.getDuration());
        // Booleans are stored as 1 or 0; for example, free = true binds 1. readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(10, entity.getFree() ? 1L: 0L);
        stmt.bindLong(11, entity.getNextNodeId());
        stmt.bindLong(12, entity.getNextResourceId());
        stmt.bindLong(13, entity.getSelect() ? 1L: 0L);
        stmt.bindLong(14, entity.getDownload() ? 1L: 0L);
        // Bind indices are 1-based, so size, at column ordinal 14, binds at index 15.
        stmt.bindLong(15, entity.getSize());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadCompleteDb entity) {
        // Performs the same binding as the DatabaseStatement version, but for the platform
        // SQLiteStatement type; change the two together to keep them in step.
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
        stmt.bindLong(4, entity.getNodeId());
 
        String nodeName = entity.getNodeName();
        if (nodeName != null) {
            stmt.bindString(5, nodeName);
        }
 
        String nodeType = entity.getNodeType();
        if (nodeType != null) {
            stmt.bindString(6, nodeType);
        }
        stmt.bindLong(7, entity.getResourceId());
        stmt.bindLong(8, entity.getAvailableTime());
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getFree() ? 1L: 0L);
        stmt.bindLong(11, entity.getNextNodeId());
        stmt.bindLong(12, entity.getNextResourceId());
        stmt.bindLong(13, entity.getSelect() ? 1L: 0L);
        stmt.bindLong(14, entity.getDownload() ? 1L: 0L);
        stmt.bindLong(15, entity.getSize());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0; a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadCompleteDb readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and it is 0 for a plain
        // query. The arguments follow the constructor's field order, and nullable text columns
        // become null when the stored value is NULL.
        DownloadCompleteDb entity = new DownloadCompleteDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourcePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nordId
            cursor.getInt(offset + 3), // nodeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nodeName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nodeType
            cursor.getInt(offset + 6), // resourceId
            cursor.getInt(offset + 7), // availableTime
            cursor.getInt(offset + 8), // duration
            cursor.getShort(offset + 9) != 0, // free
            cursor.getInt(offset + 10), // nextNodeId
            cursor.getInt(offset + 11), // nextResourceId
            cursor.getShort(offset + 12) != 0, // select
            cursor.getShort(offset + 13) != 0, // download
            cursor.getLong(offset + 14) // size
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadCompleteDb entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form; change both together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourcePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNodeId(cursor.getInt(offset + 3));
        entity.setNodeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNodeType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResourceId(cursor.getInt(offset + 6));
        entity.setAvailableTime(cursor.getInt(offset + 7));
        entity.setDuration(cursor.getInt(offset + 8));
        entity.setFree(cursor.getShort(offset + 9) != 0);
        entity.setNextNodeId(cursor.getInt(offset + 10));
        entity.setNextResourceId(cursor.getInt(offset + 11));
        entity.setSelect(cursor.getShort(offset + 12) != 0);
        entity.setDownload(cursor.getShort(offset + 13) != 0);
        entity.setSize(cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadCompleteDb entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. For example, a row id of 7 sets
        // the entity's id to 7, so later updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadCompleteDb entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownloadCompleteDb entity) {
        // Unlike getKey, this method has no null guard, so a null entity throws
        // NullPointerException. An entity that has not been inserted yet has a null id, so this
        // returns false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
