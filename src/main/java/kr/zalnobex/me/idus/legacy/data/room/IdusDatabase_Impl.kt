package kr.zalnobex.me.idus.legacy.data.room

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import ba.a_2
import app.message.MessageDao
import app.message.MessageDaoImpl
import app.message.MessageRoomDao
import dao.MessageRoomDaoImpl
import java.util.Arrays
import java.util.Collections
import z9.i_2
import z9.j

class IdusDatabase_Impl : IdusDatabase() {

    /**
     * Volatile so that the unsynchronized first check in messageRoomDao() sees an instance fully
     * published by another thread.
     */
    @JvmField @Volatile var messageRoomDao: MessageRoomDaoImpl? = null

    /**
     * Same volatile publication rule as messageRoomDao, used by messageDao().
     */
    @JvmField @Volatile var messageDao: MessageDaoImpl? = null

    override fun e(): i_2 {
        // Both maps start empty because no shadow or view tables exist in this schema.
        val shadowTablesMap = HashMap<String, Set<String>>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // Only MESSAGE_ROOM and MESSAGE are listed here. A new table must be added to this list as
        // well as to the creation and check code.
        return i_2(this, shadowTablesMap, viewTables, "MESSAGE_ROOM", "MESSAGE")
    }

    override fun f(config: z9.b_2): ga.b_2 {
        // The 2 passed here is the schema version number this callback is built for.
        val _openCallback = j(config, object : j.a_2(2) {
            override fun a(_db: FrameworkSQLiteDatabase) {
                // The composite key (artist_uuid, user_uuid) allows one row per artist and user
                // pair. Writing a second row for the same pair collides with the first.
                _db.y("CREATE TABLE IF NOT EXISTS `MESSAGE_ROOM` (`artist_uuid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `msgType` TEXT, `msgUuid` TEXT, `notiId` TEXT, `modified` TEXT, `unreadArtist` TEXT, `unreadUser` TEXT, `message` TEXT, `name` TEXT, `artistName` TEXT, `room_picPath` TEXT, `room_picType` TEXT, `room_picFileUuid` TEXT, `room_width` INTEGER, `room_height` INTEGER, `loyal_grade_image` TEXT, `loyal_grade_label` TEXT, `loyal_grade_type` TEXT, PRIMARY KEY(`artist_uuid`, `user_uuid`))")
                // These two single-column indices must also appear in the index set built in f.
                // Adding or dropping one here without the other fails the check.
                _db.y("CREATE INDEX IF NOT EXISTS `index_MESSAGE_ROOM_artist_uuid` ON `MESSAGE_ROOM` (`artist_uuid`)")
                _db.y("CREATE INDEX IF NOT EXISTS `index_MESSAGE_ROOM_user_uuid` ON `MESSAGE_ROOM` (`user_uuid`)")
                // `index`, `group` and `date` are quoted with backticks throughout because INDEX
                // and GROUP are SQL keywords. A hand-written query against this table needs the
                // same quoting.
                _db.y("CREATE TABLE IF NOT EXISTS `MESSAGE` (`uuid` TEXT NOT NULL, `created` TEXT, `artist_uuid` TEXT, `user_uuid` TEXT, `sender` TEXT, `style` TEXT, `state` TEXT, `index` TEXT, `date` TEXT, `group` INTEGER NOT NULL, `localState` INTEGER NOT NULL, `content_text` TEXT, `content_image_origin_picPath` TEXT, `content_image_origin_picType` TEXT, `content_image_origin_picFileUuid` TEXT, `content_image_origin_width` INTEGER, `content_image_origin_height` INTEGER, `content_image_thumb_picPath` TEXT, `content_image_thumb_picType` TEXT, `content_image_thumb_picFileUuid` TEXT, `content_image_thumb_width` INTEGER, `content_image_thumb_height` INTEGER, `content_image_resize_picPath` TEXT, `content_image_resize_picType` TEXT, `content_image_resize_picFileUuid` TEXT, `content_image_resize_width` INTEGER, `content_image_resize_height` INTEGER, `content_info_name` TEXT, `content_info_uuid` TEXT, `content_info_productUuid` TEXT, `content_info_price` TEXT, `content_info_image` TEXT, `content_info_id` INTEGER, `content_info_user_id` INTEGER, `content_info_user_uuid` TEXT, `content_info_coupon_code` TEXT, `content_info_title` TEXT, `content_info_desc` TEXT, `content_info_discount_type` INTEGER, `content_info_issue_user_type` INTEGER, `content_info_from_date` TEXT, `content_info_to_date` TEXT, `content_info_max_valid_date` TEXT, `content_info_valid_period` INTEGER, `content_info_discount` INTEGER, `content_info_requirement` INTEGER, `content_info_max_discount` INTEGER, `content_info_use_count` INTEGER, `content_info_used_count` INTEGER, `content_info_use_per_user` INTEGER, `content_info_issue_count` INTEGER, `content_info_product_limit` INTEGER, `content_info_is_public` INTEGER, `content_info_is_active` INTEGER, `content_info_coupon_user_id` INTEGER, `content_info_created` TEXT, `content_info_modified` TEXT, `content_info_artist_name` TEXT, `content_info_user_image` TEXT, `content_info_product_uuids` TEXT, `content_info_products` TEXT, `content_info_product_info_saleState` TEXT, `content_info_product_info_price` TEXT, `content_info_product_info_itemCount` TEXT, `content_info_product_info_description` TEXT, `content_info_product_info_salePrice` TEXT, `content_info_product_info_name` TEXT, `content_info_product_images_origin_picPath` TEXT, `content_info_product_images_origin_picType` TEXT, `content_info_product_images_origin_picFileUuid` TEXT, `content_info_product_images_origin_width` INTEGER, `content_info_product_images_origin_height` INTEGER, `content_info_product_images_thumb_picPath` TEXT, `content_info_product_images_thumb_picType` TEXT, `content_info_product_images_thumb_picFileUuid` TEXT, `content_info_product_images_thumb_width` INTEGER, `content_info_product_images_thumb_height` INTEGER, `content_info_product_images_resize_picPath` TEXT, `content_info_product_images_resize_picType` TEXT, `content_info_product_images_resize_picFileUuid` TEXT, `content_info_product_images_resize_width` INTEGER, `content_info_product_images_resize_height` INTEGER, PRIMARY KEY(`uuid`))")
                // The row with id 42 in room_master_table holds the identity hash. INSERT OR
                // REPLACE keeps it to a single row even when creation runs again.
                _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash written here is the same literal passed as the first hash argument to j
                // below. If the table statements change and only one copy is updated, the stored
                // value and the expected value disagree for every existing database file.
                _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77cad8b34a14e65d6304d2b8e5df9bf3')")
            }

            // Both tables are dropped, so every stored room and message is lost. Only the
            // callbacks' null check runs afterwards.
            override fun b(_db: FrameworkSQLiteDatabase) {
                _db.y("DROP TABLE IF EXISTS `MESSAGE_ROOM`")
                _db.y("DROP TABLE IF EXISTS `MESSAGE`")
                // mCallbacks is read into a local once, so a concurrent reassignment cannot swap
                // the list mid-loop. A null list means the loop is skipped.
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in 0 until callbacks.size) {
                        // the callbacks have nothing to run here; each entry is only checked for null
                        callbacks.get(_i)!!
                    }
                }
            }

            // Only the null check over callbacks runs here; the database itself is left untouched.
            override fun c(_db: FrameworkSQLiteDatabase) {
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in 0 until callbacks.size) {
                        // the callbacks have nothing to run here; each entry is only checked for null
                        callbacks.get(_i)!!
                    }
                }
            }

            // mDatabase is assigned before the invalidation tracker is set up and before callbacks
            // run. This lets code reached from those steps see the open database.
            override fun d(_db: FrameworkSQLiteDatabase) {
                mDatabase = _db
                // This must come after mDatabase is set and before the callbacks. Queries issued
                // from a callback then take part in change tracking.
                internalInitInvalidationTracker(_db)
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (_i in 0 until callbacks.size) {
                        callbacks.get(_i).a(_db)
                    }
                }
            }

            // This only hands the database to kg.a_2.j; no statement is run directly here.
            override fun e(_db: FrameworkSQLiteDatabase) {
                kg.a_2.j(_db)
            }

            // MESSAGE_ROOM is checked before MESSAGE, so a file where both differ reports only
            // MESSAGE_ROOM. True comes back only when both tables match exactly.
            override fun f(_db: FrameworkSQLiteDatabase): j.b_2 {
                // The capacity 19 equals the number of MESSAGE_ROOM columns in the CREATE
                // statement. A column added there needs an entry here as well.
                val _columnsMessageRoom = HashMap<String, a_2.a_3>(19)
                // The first argument counts up with the position in PRIMARY KEY(`artist_uuid`,
                // `user_uuid`). artist_uuid is 1 and user_uuid is 2; columns outside the key are
                // 0. Swapping these numbers, or the key order in the CREATE statement, makes the
                // two table descriptions unequal.
                _columnsMessageRoom.put("artist_uuid", a_2.a_3(1, 1, "artist_uuid", "TEXT", null, true))
                _columnsMessageRoom.put("user_uuid", a_2.a_3(2, 1, "user_uuid", "TEXT", null, true))
                _columnsMessageRoom.put("msgType", a_2.a_3(0, 1, "msgType", "TEXT", null, false))
                _columnsMessageRoom.put("msgUuid", a_2.a_3(0, 1, "msgUuid", "TEXT", null, false))
                _columnsMessageRoom.put("notiId", a_2.a_3(0, 1, "notiId", "TEXT", null, false))
                _columnsMessageRoom.put("modified", a_2.a_3(0, 1, "modified", "TEXT", null, false))
                _columnsMessageRoom.put("unreadArtist", a_2.a_3(0, 1, "unreadArtist", "TEXT", null, false))
                _columnsMessageRoom.put("unreadUser", a_2.a_3(0, 1, "unreadUser", "TEXT", null, false))
                _columnsMessageRoom.put("message", a_2.a_3(0, 1, "message", "TEXT", null, false))
                _columnsMessageRoom.put("name", a_2.a_3(0, 1, "name", "TEXT", null, false))
                _columnsMessageRoom.put("artistName", a_2.a_3(0, 1, "artistName", "TEXT", null, false))
                _columnsMessageRoom.put("room_picPath", a_2.a_3(0, 1, "room_picPath", "TEXT", null, false))
                _columnsMessageRoom.put("room_picType", a_2.a_3(0, 1, "room_picType", "TEXT", null, false))
                _columnsMessageRoom.put("room_picFileUuid", a_2.a_3(0, 1, "room_picFileUuid", "TEXT", null, false))
                _columnsMessageRoom.put("room_width", a_2.a_3(0, 1, "room_width", "INTEGER", null, false))
                _columnsMessageRoom.put("room_height", a_2.a_3(0, 1, "room_height", "INTEGER", null, false))
                _columnsMessageRoom.put("loyal_grade_image", a_2.a_3(0, 1, "loyal_grade_image", "TEXT", null, false))
                _columnsMessageRoom.put("loyal_grade_label", a_2.a_3(0, 1, "loyal_grade_label", "TEXT", null, false))
                _columnsMessageRoom.put("loyal_grade_type", a_2.a_3(0, 1, "loyal_grade_type", "TEXT", null, false))
                val _foreignKeysMessageRoom = HashSet<a_2.c_2>(0)
                val _indicesMessageRoom = HashSet<a_2.d_2>(2)
                _indicesMessageRoom.add(a_2.d_2("index_MESSAGE_ROOM_artist_uuid", false, Arrays.asList("artist_uuid"),
                        Arrays.asList("ASC")))
                _indicesMessageRoom.add(a_2.d_2("index_MESSAGE_ROOM_user_uuid", false, Arrays.asList("user_uuid"),
                        Arrays.asList("ASC")))
                val _infoMessageRoom = a_2("MESSAGE_ROOM", _columnsMessageRoom, _foreignKeysMessageRoom, _indicesMessageRoom)
                val _existingMessageRoom = a_2.a(_db, "MESSAGE_ROOM")
                // On any difference in columns, types, nullability, key positions or indices, this
                // returns false with both descriptions. The table is not opened as valid; nothing
                // is repaired here.
                if (!_infoMessageRoom.equals(_existingMessageRoom)) {
                    return j.b_2(false, "MESSAGE_ROOM(kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem).\n Expected:\n" +
                            _infoMessageRoom + "\n" +
                            " Found:\n" + _existingMessageRoom)
                }
                // The capacity 82 equals the number of columns in the MESSAGE CREATE statement.
                // Every column there needs a matching entry below.
                val _columnsMessage = HashMap<String, a_2.a_3>(82)
                _columnsMessage.put("uuid", a_2.a_3(1, 1, "uuid", "TEXT", null, true))
                _columnsMessage.put("created", a_2.a_3(0, 1, "created", "TEXT", null, false))
                _columnsMessage.put("artist_uuid", a_2.a_3(0, 1, "artist_uuid", "TEXT", null, false))
                _columnsMessage.put("user_uuid", a_2.a_3(0, 1, "user_uuid", "TEXT", null, false))
                _columnsMessage.put("sender", a_2.a_3(0, 1, "sender", "TEXT", null, false))
                _columnsMessage.put("style", a_2.a_3(0, 1, "style", "TEXT", null, false))
                _columnsMessage.put("state", a_2.a_3(0, 1, "state", "TEXT", null, false))
                _columnsMessage.put("index", a_2.a_3(0, 1, "index", "TEXT", null, false))
                _columnsMessage.put("date", a_2.a_3(0, 1, "date", "TEXT", null, false))
                // group and localState are the only non-key columns in MESSAGE declared NOT NULL.
                // The true here must stay in step with that DDL, or the check below reports a
                // mismatch.
                _columnsMessage.put("group", a_2.a_3(0, 1, "group", "INTEGER", null, true))
                _columnsMessage.put("localState", a_2.a_3(0, 1, "localState", "INTEGER", null, true))
                _columnsMessage.put("content_text", a_2.a_3(0, 1, "content_text", "TEXT", null, false))
                _columnsMessage.put("content_image_origin_picPath", a_2.a_3(0, 1, "content_image_origin_picPath", "TEXT", null, false))
                _columnsMessage.put("content_image_origin_picType", a_2.a_3(0, 1, "content_image_origin_picType", "TEXT", null, false))
                _columnsMessage.put("content_image_origin_picFileUuid", a_2.a_3(0, 1, "content_image_origin_picFileUuid", "TEXT", null, false))
                _columnsMessage.put("content_image_origin_width", a_2.a_3(0, 1, "content_image_origin_width", "INTEGER", null, false))
                _columnsMessage.put("content_image_origin_height", a_2.a_3(0, 1, "content_image_origin_height", "INTEGER", null, false))
                _columnsMessage.put("content_image_thumb_picPath", a_2.a_3(0, 1, "content_image_thumb_picPath", "TEXT", null, false))
                _columnsMessage.put("content_image_thumb_picType", a_2.a_3(0, 1, "content_image_thumb_picType", "TEXT", null, false))
                _columnsMessage.put("content_image_thumb_picFileUuid", a_2.a_3(0, 1, "content_image_thumb_picFileUuid", "TEXT", null, false))
                _columnsMessage.put("content_image_thumb_width", a_2.a_3(0, 1, "content_image_thumb_width", "INTEGER", null, false))
                _columnsMessage.put("content_image_thumb_height", a_2.a_3(0, 1, "content_image_thumb_height", "INTEGER", null, false))
                _columnsMessage.put("content_image_resize_picPath", a_2.a_3(0, 1, "content_image_resize_picPath", "TEXT", null, false))
                _columnsMessage.put("content_image_resize_picType", a_2.a_3(0, 1, "content_image_resize_picType", "TEXT", null, false))
                _columnsMessage.put("content_image_resize_picFileUuid", a_2.a_3(0, 1, "content_image_resize_picFileUuid", "TEXT", null, false))
                _columnsMessage.put("content_image_resize_width", a_2.a_3(0, 1, "content_image_resize_width", "INTEGER", null, false))
                _columnsMessage.put("content_image_resize_height", a_2.a_3(0, 1, "content_image_resize_height", "INTEGER", null, false))
                _columnsMessage.put("content_info_name", a_2.a_3(0, 1, "content_info_name", "TEXT", null, false))
                _columnsMessage.put("content_info_uuid", a_2.a_3(0, 1, "content_info_uuid", "TEXT", null, false))
                _columnsMessage.put("content_info_productUuid", a_2.a_3(0, 1, "content_info_productUuid", "TEXT", null, false))
                _columnsMessage.put("content_info_price", a_2.a_3(0, 1, "content_info_price", "TEXT", null, false))
                _columnsMessage.put("content_info_image", a_2.a_3(0, 1, "content_info_image", "TEXT", null, false))
                _columnsMessage.put("content_info_id", a_2.a_3(0, 1, "content_info_id", "INTEGER", null, false))
                _columnsMessage.put("content_info_user_id", a_2.a_3(0, 1, "content_info_user_id", "INTEGER", null, false))
                _columnsMessage.put("content_info_user_uuid", a_2.a_3(0, 1, "content_info_user_uuid", "TEXT", null, false))
                _columnsMessage.put("content_info_coupon_code", a_2.a_3(0, 1, "content_info_coupon_code", "TEXT", null, false))
                _columnsMessage.put("content_info_title", a_2.a_3(0, 1, "content_info_title", "TEXT", null, false))
                _columnsMessage.put("content_info_desc", a_2.a_3(0, 1, "content_info_desc", "TEXT", null, false))
                _columnsMessage.put("content_info_discount_type", a_2.a_3(0, 1, "content_info_discount_type", "INTEGER", null, false))
                _columnsMessage.put("content_info_issue_user_type", a_2.a_3(0, 1, "content_info_issue_user_type", "INTEGER", null, false))
                _columnsMessage.put("content_info_from_date", a_2.a_3(0, 1, "content_info_from_date", "TEXT", null, false))
                _columnsMessage.put("content_info_to_date", a_2.a_3(0, 1, "content_info_to_date", "TEXT", null, false))
                _columnsMessage.put("content_info_max_valid_date", a_2.a_3(0, 1, "content_info_max_valid_date", "TEXT", null, false))
                _columnsMessage.put("content_info_valid_period", a_2.a_3(0, 1, "content_info_valid_period", "INTEGER", null, false))
                _columnsMessage.put("content_info_discount", a_2.a_3(0, 1, "content_info_discount", "INTEGER", null, false))
                _columnsMessage.put("content_info_requirement", a_2.a_3(0, 1, "content_info_requirement", "INTEGER", null, false))
                _columnsMessage.put("content_info_max_discount", a_2.a_3(0, 1, "content_info_max_discount", "INTEGER", null, false))
                _columnsMessage.put("content_info_use_count", a_2.a_3(0, 1, "content_info_use_count", "INTEGER", null, false))
                _columnsMessage.put("content_info_used_count", a_2.a_3(0, 1, "content_info_used_count", "INTEGER", null, false))
                _columnsMessage.put("content_info_use_per_user", a_2.a_3(0, 1, "content_info_use_per_user", "INTEGER", null, false))
                _columnsMessage.put("content_info_issue_count", a_2.a_3(0, 1, "content_info_issue_count", "INTEGER", null, false))
                _columnsMessage.put("content_info_product_limit", a_2.a_3(0, 1, "content_info_product_limit", "INTEGER", null, false))
                _columnsMessage.put("content_info_is_public", a_2.a_3(0, 1, "content_info_is_public", "INTEGER", null, false))
                _columnsMessage.put("content_info_is_active", a_2.a_3(0, 1, "content_info_is_active", "INTEGER", null, false))
                _columnsMessage.put("content_info_coupon_user_id", a_2.a_3(0, 1, "content_info_coupon_user_id", "INTEGER", null, false))
                _columnsMessage.put("content_info_created", a_2.a_3(0, 1, "content_info_created", "TEXT", null, false))
                _columnsMessage.put("content_info_modified", a_2.a_3(0, 1, "content_info_modified", "TEXT", null, false))
                _columnsMessage.put("content_info_artist_name", a_2.a_3(0, 1, "content_info_artist_name", "TEXT", null, false))
                _columnsMessage.put("content_info_user_image", a_2.a_3(0, 1, "content_info_user_image", "TEXT", null, false))
                _columnsMessage.put("content_info_product_uuids", a_2.a_3(0, 1, "content_info_product_uuids", "TEXT", null, false))
                _columnsMessage.put("content_info_products", a_2.a_3(0, 1, "content_info_products", "TEXT", null, false))
                _columnsMessage.put("content_info_product_info_saleState", a_2.a_3(0, 1, "content_info_product_info_saleState", "TEXT", null, false))
                _columnsMessage.put("content_info_product_info_price", a_2.a_3(0, 1, "content_info_product_info_price", "TEXT", null, false))
                _columnsMessage.put("content_info_product_info_itemCount", a_2.a_3(0, 1, "content_info_product_info_itemCount", "TEXT", null, false))
                _columnsMessage.put("content_info_product_info_description", a_2.a_3(0, 1, "content_info_product_info_description", "TEXT", null, false))
                _columnsMessage.put("content_info_product_info_salePrice", a_2.a_3(0, 1, "content_info_product_info_salePrice", "TEXT", null, false))
                _columnsMessage.put("content_info_product_info_name", a_2.a_3(0, 1, "content_info_product_info_name", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_origin_picPath", a_2.a_3(0, 1, "content_info_product_images_origin_picPath", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_origin_picType", a_2.a_3(0, 1, "content_info_product_images_origin_picType", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_origin_picFileUuid", a_2.a_3(0, 1, "content_info_product_images_origin_picFileUuid", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_origin_width", a_2.a_3(0, 1, "content_info_product_images_origin_width", "INTEGER", null, false))
                _columnsMessage.put("content_info_product_images_origin_height", a_2.a_3(0, 1, "content_info_product_images_origin_height", "INTEGER", null, false))
                _columnsMessage.put("content_info_product_images_thumb_picPath", a_2.a_3(0, 1, "content_info_product_images_thumb_picPath", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_thumb_picType", a_2.a_3(0, 1, "content_info_product_images_thumb_picType", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_thumb_picFileUuid", a_2.a_3(0, 1, "content_info_product_images_thumb_picFileUuid", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_thumb_width", a_2.a_3(0, 1, "content_info_product_images_thumb_width", "INTEGER", null, false))
                _columnsMessage.put("content_info_product_images_thumb_height", a_2.a_3(0, 1, "content_info_product_images_thumb_height", "INTEGER", null, false))
                _columnsMessage.put("content_info_product_images_resize_picPath", a_2.a_3(0, 1, "content_info_product_images_resize_picPath", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_resize_picType", a_2.a_3(0, 1, "content_info_product_images_resize_picType", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_resize_picFileUuid", a_2.a_3(0, 1, "content_info_product_images_resize_picFileUuid", "TEXT", null, false))
                _columnsMessage.put("content_info_product_images_resize_width", a_2.a_3(0, 1, "content_info_product_images_resize_width", "INTEGER", null, false))
                _columnsMessage.put("content_info_product_images_resize_height", a_2.a_3(0, 1, "content_info_product_images_resize_height", "INTEGER", null, false))
                val _foreignKeysMessage = HashSet<a_2.c_2>(0)
                // MESSAGE is created without indices, so this set stays empty. An index added to
                // the DDL has to be listed here too.
                val _indicesMessage = HashSet<a_2.d_2>(0)
                val _infoMessage = a_2("MESSAGE", _columnsMessage, _foreignKeysMessage, _indicesMessage)
                val _existingMessage = a_2.a(_db, "MESSAGE")
                // As with MESSAGE_ROOM, a mismatch ends the check with false and the expected and
                // found descriptions. The text names the table and its item class to ease reading
                // the log.
                if (!_infoMessage.equals(_existingMessage)) {
                    return j.b_2(false, "MESSAGE(kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem).\n Expected:\n" +
                            _infoMessage + "\n" +
                            " Found:\n" + _existingMessage)
                }
                return j.b_2(true, null)
            }
        }, "77cad8b34a14e65d6304d2b8e5df9bf3", "841ccf5867848e0417de0bddbdec1e11")
        // The false argument is passed unchanged into the helper configuration. The name and
        // callback come from config.a and config.b.
        val _sqliteConfig = ga.b_2.b_3(config.a, config.b, _openCallback, false)
        val _helper = config.c.e(_sqliteConfig)
        return _helper
    }

    /**
     * No automatic migrations are registered, so this always returns an empty list whatever specs
     * are passed.
     */
    override fun g(autoMigrationSpecs: Map<Class<Any>, Any>): List<aa.a_2> {
        return Arrays.asList<aa.a_2>()
    }

    /**
     * An empty set: no auto-migration spec classes are required.
     */
    override fun i(): Set<Class<Any>> {
        return HashSet<Class<Any>>()
    }

    /**
     * Both DAOs map to empty lists, meaning neither needs a type converter.
     */
    override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(MessageRoomDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked lazy creation means at most one MessageDaoImpl is built per database
     * instance. The fast path skips locking once it exists.
     */
    override fun messageDao(): MessageDao {
        if (messageDao != null) {
            return messageDao!!
        } else {
            // The null check is repeated under the lock because another thread may have created
            // the instance after the first check.
            synchronized(this) {
                if (messageDao == null) {
                    messageDao = MessageDaoImpl(this)
                }
                return messageDao!!
            }
        }
    }

    /**
     * Same double-checked pattern as messageDao(). Both lock on this, so creating either DAO
     * briefly blocks creating the other.
     */
    override fun messageRoomDao(): MessageRoomDao {
        if (messageRoomDao != null) {
            return messageRoomDao!!
        } else {
            synchronized(this) {
                if (messageRoomDao == null) {
                    messageRoomDao = MessageRoomDaoImpl(this)
                }
                return messageRoomDao!!
            }
        }
    }
}
