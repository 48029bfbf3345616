/*
 * Backs the IdusDatabase with two SQLite tables, MESSAGE_ROOM and MESSAGE, and hands out the two
 * DAO objects that read and write them. createOpenHelper wraps a RoomOpenHelper delegate in the
 * SupportSQLiteOpenHelper built by the configured factory; that delegate creates the tables on a
 * new file, drops them on request, checks an existing file's column and index layout, and on open
 * points the invalidation tracker at the live database. The invalidation tracker watches both
 * table names, so observers are told when either table is written. clearAllTables empties both
 * tables and must run off the main thread. Each DAO getter builds its instance once, on first
 * request, and then shares it through a volatile field, with creation serialized by locking this
 * database object.
 */
package kr.zalnobex.me.idus.improvement.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.message.MessageDao
import app.message.MessageDaoImpl
import app.message.MessageRoomDao
import dao.MessageRoomDaoImpl
import java.util.Arrays
import kr.zalnobex.me.idus.improvement.room.IdusDatabase
import java.util.Collections

class IdusDatabase_Impl : IdusDatabase() {

    @JvmField @Volatile var messageRoomDao: MessageRoomDaoImpl? = null

    /**
     * Cached MessageDaoImpl, filled lazily by messageDao() under the same volatile, double-checked
     * scheme as messageRoomDao.
     */
    @JvmField @Volatile var messageDao: MessageDaoImpl? = null

    /**
     * Builds the tracker that records writes to the listed tables so that queries observing them
     * can be refreshed.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because the schema declares no FTS shadow tables and no views; the
        // tracker therefore follows only the two plain tables named below.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // A table must be listed here for writes to it to reach observers; a new entity table left
        // off this list would change without notifying anyone.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "MESSAGE_ROOM", "MESSAGE")
    }

    /**
     * Builds the low-level open helper; the delegate below holds every schema step Room runs on
     * create, open, upgrade and validation.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 2 passed to the delegate is the schema version; RoomOpenHelper compares it with the
        // file's stored version to decide whether migrations must run.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            // Runs on a brand-new file. IF NOT EXISTS makes each statement harmless if the object
            // already exists, and each index is created only after its table.
            override fun createAllTables(_db: SupportSQLiteDatabase) {
                // The composite primary key allows at most one row per (artist_uuid, user_uuid)
                // pair: a second insert with artist "a" and user "u" conflicts with the first
                // unless the DAO's conflict strategy replaces it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE_ROOM` (`artist_uuid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `msgType` TEXT, `msgUuid` TEXT, `notiId` TEXT, `modified` TEXT, `unreadArtist` TEXT, `unreadUser` TEXT, `message` TEXT, `name` TEXT, `artistName` TEXT, `room_picPath` TEXT, `room_picType` TEXT, `room_picFileUuid` TEXT, `room_width` INTEGER, `room_height` INTEGER, `loyal_grade_image` TEXT, `loyal_grade_label` TEXT, `loyal_grade_type` TEXT, PRIMARY KEY(`artist_uuid`, `user_uuid`))")
                // A separate index on each key column speeds lookups by artist alone or by user
                // alone; the composite key only helps queries that begin with artist_uuid.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MESSAGE_ROOM_artist_uuid` ON `MESSAGE_ROOM` (`artist_uuid`)")
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MESSAGE_ROOM_user_uuid` ON `MESSAGE_ROOM` (`user_uuid`)")
                // `index` and `group` are quoted because both are SQLite keywords. Nested objects
                // are stored flat: each image variant (origin, thumb, resize) becomes a column
                // group of picPath, picType, picFileUuid, width and height under its prefix.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE` (`uuid` TEXT NOT NULL, `created` TEXT, `artist_uuid` TEXT, `user_uuid` TEXT, `sender` TEXT, `style` TEXT, `state` TEXT, `index` TEXT, `date` TEXT, `group` INTEGER NOT NULL, `localState` INTEGER NOT NULL, `content_text` TEXT, `content_image_origin_picPath` TEXT, `content_image_origin_picType` TEXT, `content_image_origin_picFileUuid` TEXT, `content_image_origin_width` INTEGER, `content_image_origin_height` INTEGER, `content_image_thumb_picPath` TEXT, `content_image_thumb_picType` TEXT, `content_image_thumb_picFileUuid` TEXT, `content_image_thumb_width` INTEGER, `content_image_thumb_height` INTEGER, `content_image_resize_picPath` TEXT, `content_image_resize_picType` TEXT, `content_image_resize_picFileUuid` TEXT, `content_image_resize_width` INTEGER, `content_image_resize_height` INTEGER, `content_info_name` TEXT, `content_info_uuid` TEXT, `content_info_productUuid` TEXT, `content_info_price` TEXT, `content_info_image` TEXT, `content_info_id` INTEGER, `content_info_user_id` INTEGER, `content_info_user_uuid` TEXT, `content_info_coupon_code` TEXT, `content_info_title` TEXT, `content_info_desc` TEXT, `content_info_discount_type` INTEGER, `content_info_issue_user_type` INTEGER, `content_info_from_date` TEXT, `content_info_to_date` TEXT, `content_info_max_valid_date` TEXT, `content_info_valid_period` INTEGER, `content_info_discount` INTEGER, `content_info_requirement` INTEGER, `content_info_max_discount` INTEGER, `content_info_use_count` INTEGER, `content_info_used_count` INTEGER, `content_info_use_per_user` INTEGER, `content_info_issue_count` INTEGER, `content_info_product_limit` INTEGER, `content_info_is_public` INTEGER, `content_info_is_active` INTEGER, `content_info_coupon_user_id` INTEGER, `content_info_created` TEXT, `content_info_modified` TEXT, `content_info_artist_name` TEXT, `content_info_user_image` TEXT, `content_info_product_uuids` TEXT, `content_info_products` TEXT, `content_info_product_info_saleState` TEXT, `content_info_product_info_price` TEXT, `content_info_product_info_itemCount` TEXT, `content_info_product_info_description` TEXT, `content_info_product_info_salePrice` TEXT, `content_info_product_info_name` TEXT, `content_info_product_images_origin_picPath` TEXT, `content_info_product_images_origin_picType` TEXT, `content_info_product_images_origin_picFileUuid` TEXT, `content_info_product_images_origin_width` INTEGER, `content_info_product_images_origin_height` INTEGER, `content_info_product_images_thumb_picPath` TEXT, `content_info_product_images_thumb_picType` TEXT, `content_info_product_images_thumb_picFileUuid` TEXT, `content_info_product_images_thumb_width` INTEGER, `content_info_product_images_thumb_height` INTEGER, `content_info_product_images_resize_picPath` TEXT, `content_info_product_images_resize_picType` TEXT, `content_info_product_images_resize_picFileUuid` TEXT, `content_info_product_images_resize_width` INTEGER, `content_info_product_images_resize_height` INTEGER, PRIMARY KEY(`uuid`))")
                // Room's bookkeeping table holds the schema identity hash so that a later open can
                // tell whether the file matches the code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id keeps a single row; the stored hash is the
                // same string passed as the first hash to RoomOpenHelper below, and the two must
                // stay equal or the open is treated as a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77cad8b34a14e65d6304d2b8e5df9bf3')")
            }

            // RoomOpenHelper calls this when it drops and rebuilds the schema instead of migrating
            // it, and then calls createAllTables; both tables are dropped, so every stored row is
            // lost.
            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("DROP TABLE IF EXISTS `MESSAGE_ROOM`")
                _db.execSQL("DROP TABLE IF EXISTS `MESSAGE`")
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in 0 until callbacks.size) {
                        // the callbacks have nothing to run here; each entry is only checked for null
                        callbacks.get(_i)!!
                    }
                }
            }

            override fun onCreate(_db: SupportSQLiteDatabase) {
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in 0 until callbacks.size) {
                        // the callbacks have nothing to run here; each entry is only checked for null
                        callbacks.get(_i)!!
                    }
                }
            }

            // Called every time the file is opened, after any creation or migration has finished.
            override fun onOpen(_db: SupportSQLiteDatabase) {
                // mDatabase must be set before the tracker is initialised, since the tracker and
                // the rest of the database read from this handle.
                mDatabase = _db
                // Sets up the tracker's own bookkeeping on this connection; observers are not
                // notified of changes made before this point.
                internalInitInvalidationTracker(_db)
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in 0 until callbacks.size) {
                        // Only user callbacks registered on the builder are called here, in
                        // registration order, after the database is fully ready.
                        callbacks.get(_i).onOpen(_db)
                    }
                }
            }

            // This only hands the database to dropFtsSyncTriggers; no statement is run directly here.
            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(_db)
            }

            // Compares the real layout of each table with the layout the entities expect; the
            // first table that differs produces a failure result naming it, and RoomOpenHelper
            // treats that as a failed open instead of letting DAOs run against the wrong columns.
            override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Capacity 19 matches the 19 columns added below and in the MESSAGE_ROOM CREATE
                // statement.
                val _columnsMessageRoom = HashMap<String, TableInfo.Column>(19)
                // The arguments are column name, SQL type, NOT NULL flag, position in the primary
                // key (0 if not a key column), default value, and the source of the column.
                // artist_uuid is position 1 and user_uuid position 2, in the same order as PRIMARY
                // KEY(`artist_uuid`, `user_uuid`).
                _columnsMessageRoom.put("artist_uuid", TableInfo.Column("artist_uuid", "TEXT", true, 1, null, 1))
                _columnsMessageRoom.put("user_uuid", TableInfo.Column("user_uuid", "TEXT", true, 2, null, 1))
                _columnsMessageRoom.put("msgType", TableInfo.Column("msgType", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("msgUuid", TableInfo.Column("msgUuid", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("notiId", TableInfo.Column("notiId", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("modified", TableInfo.Column("modified", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("unreadArtist", TableInfo.Column("unreadArtist", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("unreadUser", TableInfo.Column("unreadUser", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("message", TableInfo.Column("message", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("artistName", TableInfo.Column("artistName", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("room_picPath", TableInfo.Column("room_picPath", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("room_picType", TableInfo.Column("room_picType", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("room_picFileUuid", TableInfo.Column("room_picFileUuid", "TEXT", false, 0, null, 1))
                // room_width and room_height are INTEGER and nullable, matching the CREATE
                // statement; a change of type or nullability here without a migration makes
                // validation fail.
                _columnsMessageRoom.put("room_width", TableInfo.Column("room_width", "INTEGER", false, 0, null, 1))
                _columnsMessageRoom.put("room_height", TableInfo.Column("room_height", "INTEGER", false, 0, null, 1))
                _columnsMessageRoom.put("loyal_grade_image", TableInfo.Column("loyal_grade_image", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("loyal_grade_label", TableInfo.Column("loyal_grade_label", "TEXT", false, 0, null, 1))
                _columnsMessageRoom.put("loyal_grade_type", TableInfo.Column("loyal_grade_type", "TEXT", false, 0, null, 1))
                // No foreign keys are declared in the CREATE statement, so the expected set is
                // empty; any foreign key found on disk counts as a mismatch.
                val _foreignKeysMessageRoom = HashSet<TableInfo.ForeignKey>(0)
                // Both indices are non-unique and ascending, mirroring the two CREATE INDEX
                // statements; a renamed index makes the tables unequal.
                val _indicesMessageRoom = HashSet<TableInfo.Index>(2)
                _indicesMessageRoom.add(TableInfo.Index("index_MESSAGE_ROOM_artist_uuid", false, Arrays.asList("artist_uuid"),
                        Arrays.asList("ASC")))
                _indicesMessageRoom.add(TableInfo.Index("index_MESSAGE_ROOM_user_uuid", false, Arrays.asList("user_uuid"),
                        Arrays.asList("ASC")))
                val _infoMessageRoom = TableInfo("MESSAGE_ROOM", _columnsMessageRoom, _foreignKeysMessageRoom, _indicesMessageRoom)
                // Reads the table's real columns, foreign keys and indices from the open file so
                // they can be compared with the expected description.
                val _existingMessageRoom = TableInfo.read(_db, "MESSAGE_ROOM")
                // TableInfo equality compares name, columns, foreign keys and indices, so one
                // changed column type or one missing index is enough to fail.
                if (!_infoMessageRoom.equals(_existingMessageRoom)) {
                    // The message names the table and its entity class and prints expected and
                    // found layouts, so the differing column can be found by comparing the two
                    // dumps.
                    return RoomOpenHelper.ValidationResult(false, "MESSAGE_ROOM(kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem).\n Expected:\n" +
                            _infoMessageRoom + "\n" +
                            " Found:\n" + _existingMessageRoom)
                }
                // Capacity 82 matches the number of columns in the MESSAGE CREATE statement; uuid
                // is the only key column, at position 1.
                val _columnsMessage = HashMap<String, TableInfo.Column>(82)
                _columnsMessage.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, 1))
                _columnsMessage.put("created", TableInfo.Column("created", "TEXT", false, 0, null, 1))
                _columnsMessage.put("artist_uuid", TableInfo.Column("artist_uuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("user_uuid", TableInfo.Column("user_uuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("sender", TableInfo.Column("sender", "TEXT", false, 0, null, 1))
                _columnsMessage.put("style", TableInfo.Column("style", "TEXT", false, 0, null, 1))
                _columnsMessage.put("state", TableInfo.Column("state", "TEXT", false, 0, null, 1))
                _columnsMessage.put("index", TableInfo.Column("index", "TEXT", false, 0, null, 1))
                _columnsMessage.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
                // group and localState are the only NOT NULL columns besides uuid, matching
                // `INTEGER NOT NULL` in the CREATE statement; every other MESSAGE column may hold
                // null.
                _columnsMessage.put("group", TableInfo.Column("group", "INTEGER", true, 0, null, 1))
                _columnsMessage.put("localState", TableInfo.Column("localState", "INTEGER", true, 0, null, 1))
                _columnsMessage.put("content_text", TableInfo.Column("content_text", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_origin_picPath", TableInfo.Column("content_image_origin_picPath", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_origin_picType", TableInfo.Column("content_image_origin_picType", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_origin_picFileUuid", TableInfo.Column("content_image_origin_picFileUuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_origin_width", TableInfo.Column("content_image_origin_width", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_image_origin_height", TableInfo.Column("content_image_origin_height", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_image_thumb_picPath", TableInfo.Column("content_image_thumb_picPath", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_thumb_picType", TableInfo.Column("content_image_thumb_picType", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_thumb_picFileUuid", TableInfo.Column("content_image_thumb_picFileUuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_thumb_width", TableInfo.Column("content_image_thumb_width", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_image_thumb_height", TableInfo.Column("content_image_thumb_height", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_image_resize_picPath", TableInfo.Column("content_image_resize_picPath", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_resize_picType", TableInfo.Column("content_image_resize_picType", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_resize_picFileUuid", TableInfo.Column("content_image_resize_picFileUuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_image_resize_width", TableInfo.Column("content_image_resize_width", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_image_resize_height", TableInfo.Column("content_image_resize_height", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_name", TableInfo.Column("content_info_name", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_uuid", TableInfo.Column("content_info_uuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_productUuid", TableInfo.Column("content_info_productUuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_price", TableInfo.Column("content_info_price", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_image", TableInfo.Column("content_info_image", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_id", TableInfo.Column("content_info_id", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_user_id", TableInfo.Column("content_info_user_id", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_user_uuid", TableInfo.Column("content_info_user_uuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_coupon_code", TableInfo.Column("content_info_coupon_code", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_title", TableInfo.Column("content_info_title", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_desc", TableInfo.Column("content_info_desc", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_discount_type", TableInfo.Column("content_info_discount_type", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_issue_user_type", TableInfo.Column("content_info_issue_user_type", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_from_date", TableInfo.Column("content_info_from_date", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_to_date", TableInfo.Column("content_info_to_date", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_max_valid_date", TableInfo.Column("content_info_max_valid_date", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_valid_period", TableInfo.Column("content_info_valid_period", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_discount", TableInfo.Column("content_info_discount", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_requirement", TableInfo.Column("content_info_requirement", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_max_discount", TableInfo.Column("content_info_max_discount", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_use_count", TableInfo.Column("content_info_use_count", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_used_count", TableInfo.Column("content_info_used_count", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_use_per_user", TableInfo.Column("content_info_use_per_user", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_issue_count", TableInfo.Column("content_info_issue_count", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_product_limit", TableInfo.Column("content_info_product_limit", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_is_public", TableInfo.Column("content_info_is_public", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_is_active", TableInfo.Column("content_info_is_active", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_coupon_user_id", TableInfo.Column("content_info_coupon_user_id", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_created", TableInfo.Column("content_info_created", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_modified", TableInfo.Column("content_info_modified", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_artist_name", TableInfo.Column("content_info_artist_name", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_user_image", TableInfo.Column("content_info_user_image", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_uuids", TableInfo.Column("content_info_product_uuids", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_products", TableInfo.Column("content_info_products", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_info_saleState", TableInfo.Column("content_info_product_info_saleState", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_info_price", TableInfo.Column("content_info_product_info_price", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_info_itemCount", TableInfo.Column("content_info_product_info_itemCount", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_info_description", TableInfo.Column("content_info_product_info_description", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_info_salePrice", TableInfo.Column("content_info_product_info_salePrice", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_info_name", TableInfo.Column("content_info_product_info_name", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_origin_picPath", TableInfo.Column("content_info_product_images_origin_picPath", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_origin_picType", TableInfo.Column("content_info_product_images_origin_picType", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_origin_picFileUuid", TableInfo.Column("content_info_product_images_origin_picFileUuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_origin_width", TableInfo.Column("content_info_product_images_origin_width", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_origin_height", TableInfo.Column("content_info_product_images_origin_height", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_thumb_picPath", TableInfo.Column("content_info_product_images_thumb_picPath", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_thumb_picType", TableInfo.Column("content_info_product_images_thumb_picType", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_thumb_picFileUuid", TableInfo.Column("content_info_product_images_thumb_picFileUuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_thumb_width", TableInfo.Column("content_info_product_images_thumb_width", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_thumb_height", TableInfo.Column("content_info_product_images_thumb_height", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_resize_picPath", TableInfo.Column("content_info_product_images_resize_picPath", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_resize_picType", TableInfo.Column("content_info_product_images_resize_picType", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_resize_picFileUuid", TableInfo.Column("content_info_product_images_resize_picFileUuid", "TEXT", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_resize_width", TableInfo.Column("content_info_product_images_resize_width", "INTEGER", false, 0, null, 1))
                _columnsMessage.put("content_info_product_images_resize_height", TableInfo.Column("content_info_product_images_resize_height", "INTEGER", false, 0, null, 1))
                // MESSAGE declares neither foreign keys nor indices, so both expected sets are
                // empty, and any index added to the file by hand would fail validation.
                val _foreignKeysMessage = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMessage = HashSet<TableInfo.Index>(0)
                val _infoMessage = TableInfo("MESSAGE", _columnsMessage, _foreignKeysMessage, _indicesMessage)
                // Same check as for MESSAGE_ROOM; it runs only after MESSAGE_ROOM has passed,
                // because the earlier mismatch returns straight away.
                val _existingMessage = TableInfo.read(_db, "MESSAGE")
                if (!_infoMessage.equals(_existingMessage)) {
                    return RoomOpenHelper.ValidationResult(false, "MESSAGE(kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem).\n Expected:\n" +
                            _infoMessage + "\n" +
                            " Found:\n" + _existingMessage)
                }
                // Reached only when both tables match exactly; a null message is allowed because
                // there is no failure to report.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "77cad8b34a14e65d6304d2b8e5df9bf3", "841ccf5867848e0417de0bddbdec1e11")
        // The false argument is passed unchanged into the helper configuration. The name and
        // callback come from config.context and config.name.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        // The factory supplied through the configuration decides the concrete SQLite helper; this
        // class only supplies the schema callback.
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        // The caller keeps this helper as the database's openHelper, which clearAllTables later
        // reads to get a writable database.
        return _helper
    }

    /**
     * Empties both tables in one transaction, then checkpoints the WAL and vacuums the file when no
     * transaction is left open.
     */
    override fun clearAllTables() {
        // Throws if called on the main thread, because deletes, a checkpoint and a VACUUM can
        // block for a long time.
        super.assertNotMainThread()
        // Opening the writable database may itself trigger onCreate, onOpen or migrations through
        // the delegate above.
        val _db = super.openHelper.writableDatabase
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if a
            // statement throws, neither change is committed.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `MESSAGE_ROOM`")
            _db.execSQL("DELETE FROM `MESSAGE`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction runs in finally so the transaction is closed even when a DELETE
            // throws; without setTransactionSuccessful it rolls back.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction in SQLite, so it is skipped when an outer
            // transaction is still open, for example when clearAllTables is called inside a
            // caller's transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations are declared, so the list is empty and the specs map is ignored;
     * moving between versions relies on migrations supplied elsewhere.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList<Migration>()
    }

    /**
     * Empty because no automatic migration needs a spec class.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    /**
     * Maps each DAO interface to the type converters it needs; both lists are empty, so no
     * converter class has to be registered for these DAOs.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(MessageRoomDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked lazy creation: the first read avoids the lock once the instance exists, and
     * the second check inside the lock stops two threads from each building one.
     */
    override fun messageDao(): MessageDao {
        if (messageDao != null) {
            return messageDao!!
        } else {
            // If two threads both see null, the first to take the lock creates the DAO; the second
            // then finds it set and returns the same instance.
            synchronized(this) {
                if (messageDao == null) {
                    messageDao = MessageDaoImpl(this)
                }
                return messageDao!!
            }
        }
    }

    /**
     * Same double-checked pattern as messageDao, locking the same database object; one instance is
     * created per database object.
     */
    override fun messageRoomDao(): MessageRoomDao {
        if (messageRoomDao != null) {
            return messageRoomDao!!
        } else {
            synchronized(this) {
                // The recheck inside the lock is what keeps the instance unique; dropping it would
                // let a thread that waited on the lock replace the instance already handed out.
                if (messageRoomDao == null) {
                    messageRoomDao = MessageRoomDaoImpl(this)
                }
                return messageRoomDao!!
            }
        }
    }
}
