/*
 * Maps YearCourseDb objects to rows of the four-column yearcourse SQLite table for greenDAO.
 * Properties, createTable, both bindValues overloads and both readEntity methods share one column
 * order. Property k is bound at statement position k+1 and read at cursor offset+k. The yearcourse
 * list of CategoryLevelTwoBean.DataBean entries is kept as one TEXT column: the
 * YearCourseConverter field turns it into a string on write and parses it back on read. A null id
 * is assigned by SQLite on insert and copied back by updateKeyAfterInsert.
 */
package com.eldezo.youwenedu.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldezo.youwenedu.ui.lession.entity.CategoryLevelTwoBean;
import com.eldezo.youwenedu.ui.mine.db.YearCourseConverter;
import com.eldezo.youwenedu.ui.mine.db.YearCourseDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/** 
 * DAO for table "yearcourse".
*/
public class YearCourseDbDao extends AbstractDao<YearCourseDb, Long> {

    public static final String TABLENAME = "yearcourse";

    /**
     * Properties of entity YearCourseDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 序号 = readEntity 的游标偏移 = bindValues 的绑定序号 - 1。
     */
    public static class Properties {
        /**
         * Id is the boxed primary key stored in _id; it is null until the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProdId = new Property(1, int.class, "prodId", false, "PROD_ID");
        public final static Property PriceRange = new Property(2, String.class, "priceRange", false, "PRICE_RANGE");
        /**
         * Typed as String because the column holds the converter's string form of the list, not
         * the list itself.
         */
        public final static Property Yearcourse = new Property(3, String.class, "yearcourse", false, "YEARCOURSE");
    }

    /**
     * One converter per DAO instance, used by both bindValues overloads and both readEntity
     * methods.
     */
    private final YearCourseConverter yearcourseConverter = new YearCourseConverter();

    public YearCourseDbDao(DaoConfig config) {
        super(config);
    }

    public YearCourseDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // prodId is the only NOT NULL column apart from the key; with ifNotExists false, this
        // fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // 列的顺序必须与 Properties 的序号一致
        db.execSQL("CREATE TABLE " + constraint + "\"yearcourse\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROD_ID\" INTEGER NOT NULL ," + // 1: prodId
                "\"PRICE_RANGE\" TEXT," + // 2: priceRange
                "\"YEARCOURSE\" TEXT);"); // 3: yearcourse
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing yearcourse table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"yearcourse\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YearCourseDb entity) {
        // Clears the previous entity's values, so a null priceRange or list is written as NULL
        // rather than a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 as NULL, so AUTOINCREMENT chooses the key on insert.
            stmt.bindLong(1, id);
        }
        // prodId is a primitive int and is always bound; an unset 0 is stored as 0.
        stmt.bindLong(2, entity.getProdId());
        String priceRange = entity.getPriceRange();
        if (priceRange != null) {
            stmt.bindString(3, priceRange);
        }
        List<CategoryLevelTwoBean.DataBean> yearcourse = entity.getYearcourse();
        if (yearcourse != null) {
            // The list is turned into one string by the converter; a null list stays NULL and
            // reads back as null, not as an empty list.
            stmt.bindString(4, yearcourseConverter.convertToDatabaseValue(yearcourse));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YearCourseDb entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProdId());
        String priceRange = entity.getPriceRange();
        if (priceRange != null) {
            stmt.bindString(3, priceRange);
        }
        List<CategoryLevelTwoBean.DataBean> yearcourse = entity.getYearcourse();
        if (yearcourse != null) {
            stmt.bindString(4, yearcourseConverter.convertToDatabaseValue(yearcourse));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public YearCourseDb readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+3; with offset 0, prodId is column 1 and the serialized list is
        // column 3, which is converted only when it is not NULL.
        YearCourseDb entity = new YearCourseDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // prodId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // priceRange
            cursor.isNull(offset + 3) ? null : yearcourseConverter.convertToEntityProperty(cursor.getString(offset + 3)) // yearcourse
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, YearCourseDb entity, int offset) {
        // Refills an entity that is already loaded, in place, with the same column mapping as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProdId(cursor.getInt(offset + 1));
        entity.setPriceRange(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NULL stays null; any other value is parsed back into a list of
        // CategoryLevelTwoBean.DataBean by the converter.
        entity.setYearcourse(cursor.isNull(offset + 3) ? null : yearcourseConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(YearCourseDb entity, long rowId) {
        // Stores the rowId SQLite assigned as the entity's id after an insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(YearCourseDb entity) {
        // Tolerates a null entity and returns null; hasKey, by contrast, needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YearCourseDb entity) {
        // True once the entity has an id, whether it was set by the caller or copied back after
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update operations write changes to this entity type.
        return true;
    }

}
