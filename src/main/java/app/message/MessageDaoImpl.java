/*
 * Reads and writes rows of the MESSAGE table through Room and turns each row into a MessageItem
 * with nested content, image, picture and info objects. The constructor builds the insert, update
 * and delete helpers once, all over the same database, and each synchronous write wraps its one
 * write in a begin, mark-success, end transaction, so a thrown error rolls the write back. The
 * three list queries bind their arguments at call time but run them only when the returned Single
 * is subscribed. The single-row lookup runs on the caller's thread, maps only the first matching
 * row by column name, and always closes its cursor and releases its pooled query before returning.
 */
package app.message;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFromCallable;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;
import kr.zalnobex.me.idus.improvement.room.IdusDatabase;
import androidx.room.util.StringUtil;
import converters.ListConverter;
import androidx.room.RoomSQLiteQuery;

/**
 * Holds one database handle and four write helpers for its whole life. All five fields are final
 * and are set once in the constructor, so the helpers always write to the same database these
 * queries read from. The fields are public, so other code can reach the helpers directly and
 * bypass the transaction handling added by the methods below.
 */
public final class MessageDaoImpl implements MessageDao {
    /**
     * Typed as the base RoomDatabase because only base-class calls are made through it: the
     * suspending-transaction check, begin, mark-success and end transaction, compileStatement, and
     * the cursor query made through DBUtil.
     */
    public final RoomDatabase database;

    /**
     * Used only by markAsRead. That method's whole write is one insert call on this helper with
     * the given message.
     */
    public final MessageInsertAdapter messageInsertAdapter;

    /**
     * Used only by sendMessage. That method calls insertAndReturnId on it and drops the returned
     * id.
     */
    public final MessageUpdateAdapter updateAdapter;

    /**
     * Used only by deleteMessage, through its handle method.
     */
    public final MessageDeleteAdapter deleteAdapter;

    /**
     * A reusable two-argument statement used only by updateSenderName. That method acquires it,
     * binds the artist uuid at position 1 and the sender name at position 2, runs it, and releases
     * it in its finally block after each run, whether or not the run succeeded.
     */
    public final MessageDeleteStatement deleteStatement;

    /**
     * Each of the four helpers receives the same database instance that is stored in the database
     * field. Writes made through them therefore use the transactions this class opens on that
     * database. Changing one helper's database would separate its writes from those transactions.
     */
    public MessageDaoImpl(IdusDatabase database) {
        this.database = database;
        this.messageInsertAdapter = new MessageInsertAdapter(database);
        this.updateAdapter = new MessageUpdateAdapter(database);
        this.deleteAdapter = new MessageDeleteAdapter(database);
        this.deleteStatement = new MessageDeleteStatement(database);
    }

    /**
     * Fetches an older page of one artist and user conversation. It returns rows with localState 1
     * whose created value is strictly below startCreated, newest first, at most 40 rows. For
     * example, if the oldest row on screen has created value C, passing C returns up to 40 rows
     * older than C. The strict less-than keeps the row at C out of the new page, so it is not
     * shown twice. Arguments are bound now, but the query runs only on subscribe.
     */
    @Override
    public final SingleCreate loadMessagePage(String artistUuid, String userUuid, String startCreated) {
        // The parentheses only group the two uuid tests, and all four conditions must hold. If any
        // of the three arguments is null, its comparison becomes NULL, so no row matches and the
        // page is empty instead of the call failing.
        final String _sql = "SELECT * FROM MESSAGE WHERE (artist_uuid = ? AND user_uuid = ?) AND created < ? AND localState = 1 ORDER BY created DESC LIMIT 40";
        // The count 3 must equal the number of question marks in the SQL above. Adding or removing
        // a placeholder without changing this number misaligns the arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Argument positions are 1-based and follow the order of the question marks: artist uuid
        // first, then user uuid, then the created bound.
        int _argIndex = 1;
        // bindString does not accept null, so a null argument is bound as SQL NULL through
        // bindNull. Every argument in this class follows the same pattern.
        if (artistUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, artistUuid);
        }
        _argIndex = 2;
        if (userUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userUuid);
        }
        _argIndex = 3;
        // startCreated is bound as text, so the created column is compared with the value exactly
        // as the caller passes it. No parsing or formatting happens here.
        if (startCreated == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startCreated);
        }
        // SingleCreate defers the work. Nothing touches the database until a subscriber arrives.
        // Then a new MessageListQuery runs the already-bound statement and its result is emitted
        // once. An exception thrown from call() escapes the lambda and is delivered by the create
        // operator to the subscriber as an error, not thrown to the caller of this method.
        return new SingleCreate<>(emitter -> emitter.onSuccess(new MessageListQuery(MessageDaoImpl.this, _statement).call()));
    }

    /**
     * Runs the shared two-argument statement held in deleteStatement inside a transaction. The
     * artist uuid goes to position 1 and the sender name to position 2. The method returns
     * nothing, so the caller learns neither how many rows changed nor whether any matched.
     */
    @Override
    public final void updateSenderName(String artistUuid, String senderName) {
        // Room's guard for blocking calls. It throws when the calling thread is inside a
        // suspending transaction, before any statement is acquired.
        database.assertNotSuspendingTransaction();
        // Taken from the shared holder. Every acquire here is matched by the release in the
        // finally block below, even when the write throws, so the holder is never left without its
        // statement.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        if (artistUuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, artistUuid);
        }
        _argIndex = 2;
        if (senderName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, senderName);
        }
        // All binding finishes before the transaction opens. A failure while binding therefore
        // never leaves an open transaction behind.
        database.beginTransaction();
        try {
            // The count of affected rows returned by this call is dropped.
            _stmt.executeUpdateDelete();
            // Reached only if the write returned normally. If the write throws, this line is
            // skipped and endTransaction below rolls the change back.
            database.setTransactionSuccessful();
        } finally {
            // Runs on both paths. It commits when success was marked and rolls back otherwise.
            // Only after that is the statement handed back to deleteStatement.
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    /**
     * Loads the newest page of a conversation. It uses the same localState 1 filter, newest-first
     * order and 40-row limit as loadMessagePage, but with no created bound, so it returns the page
     * that loadMessagePage continues from. It takes the artist uuid first and the user uuid
     * second. A null for either matches no rows.
     */
    @Override
    public final SingleCreate requestMessages(String artistUuid, String userUuid) {
        final String _sql = "SELECT * FROM MESSAGE WHERE (artist_uuid = ? AND user_uuid = ?) AND localState = 1 ORDER BY created DESC LIMIT 40";
        // The count 2 matches the two placeholders. If a condition with a new placeholder is added
        // to the SQL, this number must change with it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (artistUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, artistUuid);
        }
        // Position 2 is the user uuid. Swapping the two arguments searches for rows with the
        // artist and user roles reversed, and no error is raised.
        _argIndex = 2;
        if (userUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userUuid);
        }
        // Same deferred pattern as loadMessagePage, but through MessageListLoader. Each
        // subscription builds a new loader around this one bound statement and emits what its call
        // returns.
        return new SingleCreate<>(emitter -> emitter.onSuccess(new MessageListLoader(MessageDaoImpl.this, _statement).call()));
    }

    /**
     * Selects the conversation rows that the other two list queries leave out: those whose
     * localState is not 1, newest first, capped at 40. LIKE compares text forms, so a stored 1
     * matches the pattern 1 and is excluded, while 0 or 2 pass. A row whose localState is NULL is
     * excluded here as well as by the equality tests elsewhere, because both comparisons yield
     * NULL.
     */
    @Override
    public final SingleCreate loadChatList(String artistUuid, String userUuid) {
        final String _sql = "SELECT * FROM MESSAGE WHERE (artist_uuid = ? AND user_uuid = ?) AND localState NOT LIKE 1 ORDER BY created DESC LIMIT 40";
        // Two placeholders, two arguments. The literal 1 in the SQL is not a bound argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (artistUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, artistUuid);
        }
        _argIndex = 2;
        if (userUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userUuid);
        }
        // The row mapping happens in MessageItemsCallable. As with the other list queries, nothing
        // runs until the Single is subscribed.
        return new SingleCreate<>(emitter -> emitter.onSuccess(new MessageItemsCallable(MessageDaoImpl.this, _statement).call()));
    }


    /**
     * Looks up one message by artist uuid, user uuid and its own uuid. It returns the message
     * synchronously, or null when no row matches. The query and the mapping run on the caller's
     * thread, which is blocked until the cursor has been read and closed.
     */
    @Override
    public final MessageItem createMessage(String artistUuid, String userUuid, String uuid) {
        // The doubled parentheses only group the conditions, and all three tests must hold. A null
        // argument makes its test NULL, so nothing matches and the method returns null.
        final String _sql = "SELECT * FROM MESSAGE WHERE ((artist_uuid = ? AND user_uuid = ? AND uuid = ?))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (artistUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, artistUuid);
        }
        _argIndex = 2;
        if (userUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userUuid);
        }
        _argIndex = 3;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        // Checked after binding but before the query, so misuse fails before any cursor is opened.
        database.assertNotSuspendingTransaction();
        // The false flag tells Room not to copy the cursor, and the null means the query has no
        // cancellation signal. The cursor is read in place and closed in the finally block.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Every column index is looked up by name before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, so renaming a table column
            // breaks this lookup even for rows that would never use it. Because the SQL uses
            // SELECT *, the column order in the table does not matter.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfArtistUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_uuid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final int _cursorIndexOfLocalState = CursorUtil.getColumnIndexOrThrow(_cursor, "localState");
            // The content_ columns below hold the nested content object. content_image_ covers the
            // message image, content_info_ covers the info object, and content_info_product_info_
            // and content_info_product_images_ cover the two objects nested inside info.
            final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "content_text");
            final int _cursorIndexOfContentImageOriginPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_origin_picPath");
            final int _cursorIndexOfContentImageOriginPicType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_origin_picType");
            final int _cursorIndexOfContentImageOriginPicFileUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_origin_picFileUuid");
            final int _cursorIndexOfContentImageOriginWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_origin_width");
            final int _cursorIndexOfContentImageOriginHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_origin_height");
            final int _cursorIndexOfContentImageThumbPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_thumb_picPath");
            final int _cursorIndexOfContentImageThumbPicType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_thumb_picType");
            final int _cursorIndexOfContentImageThumbPicFileUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_thumb_picFileUuid");
            final int _cursorIndexOfContentImageThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_thumb_width");
            final int _cursorIndexOfContentImageThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_thumb_height");
            final int _cursorIndexOfContentImageResizePicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_resize_picPath");
            final int _cursorIndexOfContentImageResizePicType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_resize_picType");
            final int _cursorIndexOfContentImageResizePicFileUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_resize_picFileUuid");
            final int _cursorIndexOfContentImageResizeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_resize_width");
            final int _cursorIndexOfContentImageResizeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_resize_height");
            final int _cursorIndexOfContentInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_name");
            final int _cursorIndexOfContentInfoUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_uuid");
            final int _cursorIndexOfContentInfoProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_productUuid");
            final int _cursorIndexOfContentInfoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_price");
            final int _cursorIndexOfContentInfoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_image");
            final int _cursorIndexOfContentInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_id");
            final int _cursorIndexOfContentInfoUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_user_id");
            final int _cursorIndexOfContentInfoUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_user_uuid");
            final int _cursorIndexOfContentInfoCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_coupon_code");
            final int _cursorIndexOfContentInfoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_title");
            final int _cursorIndexOfContentInfoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_desc");
            final int _cursorIndexOfContentInfoDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_discount_type");
            final int _cursorIndexOfContentInfoIssueUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_issue_user_type");
            final int _cursorIndexOfContentInfoFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_from_date");
            final int _cursorIndexOfContentInfoToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_to_date");
            final int _cursorIndexOfContentInfoMaxValidDate = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_max_valid_date");
            final int _cursorIndexOfContentInfoValidPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_valid_period");
            final int _cursorIndexOfContentInfoDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_discount");
            final int _cursorIndexOfContentInfoRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_requirement");
            final int _cursorIndexOfContentInfoMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_max_discount");
            final int _cursorIndexOfContentInfoUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_use_count");
            final int _cursorIndexOfContentInfoUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_used_count");
            final int _cursorIndexOfContentInfoUsePerUser = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_use_per_user");
            final int _cursorIndexOfContentInfoIssueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_issue_count");
            final int _cursorIndexOfContentInfoProductLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_limit");
            final int _cursorIndexOfContentInfoIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_is_public");
            final int _cursorIndexOfContentInfoIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_is_active");
            final int _cursorIndexOfContentInfoCouponUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_coupon_user_id");
            final int _cursorIndexOfContentInfoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_created");
            final int _cursorIndexOfContentInfoModified = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_modified");
            final int _cursorIndexOfContentInfoArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_artist_name");
            final int _cursorIndexOfContentInfoUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_user_image");
            // These two columns each hold a whole list stored as one text value. ListConverter
            // decodes them into lists when the info object is built.
            final int _cursorIndexOfContentInfoProductUuids = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_uuids");
            final int _cursorIndexOfContentInfoProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_products");
            final int _cursorIndexOfContentInfoProductInfoSaleState = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_info_saleState");
            final int _cursorIndexOfContentInfoProductInfoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_info_price");
            final int _cursorIndexOfContentInfoProductInfoItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_info_itemCount");
            final int _cursorIndexOfContentInfoProductInfoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_info_description");
            final int _cursorIndexOfContentInfoProductInfoSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_info_salePrice");
            final int _cursorIndexOfContentInfoProductInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_info_name");
            final int _cursorIndexOfContentInfoProductImagesOriginPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_origin_picPath");
            final int _cursorIndexOfContentInfoProductImagesOriginPicType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_origin_picType");
            final int _cursorIndexOfContentInfoProductImagesOriginPicFileUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_origin_picFileUuid");
            final int _cursorIndexOfContentInfoProductImagesOriginWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_origin_width");
            final int _cursorIndexOfContentInfoProductImagesOriginHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_origin_height");
            final int _cursorIndexOfContentInfoProductImagesThumbPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_thumb_picPath");
            final int _cursorIndexOfContentInfoProductImagesThumbPicType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_thumb_picType");
            final int _cursorIndexOfContentInfoProductImagesThumbPicFileUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_thumb_picFileUuid");
            final int _cursorIndexOfContentInfoProductImagesThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_thumb_width");
            final int _cursorIndexOfContentInfoProductImagesThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_thumb_height");
            final int _cursorIndexOfContentInfoProductImagesResizePicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_resize_picPath");
            final int _cursorIndexOfContentInfoProductImagesResizePicType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_resize_picType");
            final int _cursorIndexOfContentInfoProductImagesResizePicFileUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_resize_picFileUuid");
            final int _cursorIndexOfContentInfoProductImagesResizeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_resize_width");
            final int _cursorIndexOfContentInfoProductImagesResizeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_product_images_resize_height");
            // Stays unassigned until the branch below decides between a mapped row and null.
            final MessageItem _result;
            // Only the first row is mapped. Any further rows matching the three uuids are ignored.
            if (_cursor.moveToFirst()) {
                final MessageItem.Content _tmpContent;
                // Content is left null only when every one of the 71 content_ columns is NULL. A
                // single non-null column anywhere under content, even a product image width alone,
                // makes a Content object.
                if (_cursor.isNull(_cursorIndexOfContentText)
                        && _cursor.isNull(_cursorIndexOfContentImageOriginPicPath)
                        && _cursor.isNull(_cursorIndexOfContentImageOriginPicType)
                        && _cursor.isNull(_cursorIndexOfContentImageOriginPicFileUuid)
                        && _cursor.isNull(_cursorIndexOfContentImageOriginWidth)
                        && _cursor.isNull(_cursorIndexOfContentImageOriginHeight)
                        && _cursor.isNull(_cursorIndexOfContentImageThumbPicPath)
                        && _cursor.isNull(_cursorIndexOfContentImageThumbPicType)
                        && _cursor.isNull(_cursorIndexOfContentImageThumbPicFileUuid)
                        && _cursor.isNull(_cursorIndexOfContentImageThumbWidth)
                        && _cursor.isNull(_cursorIndexOfContentImageThumbHeight)
                        && _cursor.isNull(_cursorIndexOfContentImageResizePicPath)
                        && _cursor.isNull(_cursorIndexOfContentImageResizePicType)
                        && _cursor.isNull(_cursorIndexOfContentImageResizePicFileUuid)
                        && _cursor.isNull(_cursorIndexOfContentImageResizeWidth)
                        && _cursor.isNull(_cursorIndexOfContentImageResizeHeight)
                        && _cursor.isNull(_cursorIndexOfContentInfoName)
                        && _cursor.isNull(_cursorIndexOfContentInfoUuid)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductUuid)
                        && _cursor.isNull(_cursorIndexOfContentInfoPrice)
                        && _cursor.isNull(_cursorIndexOfContentInfoImage)
                        && _cursor.isNull(_cursorIndexOfContentInfoId)
                        && _cursor.isNull(_cursorIndexOfContentInfoUserId)
                        && _cursor.isNull(_cursorIndexOfContentInfoUserUuid)
                        && _cursor.isNull(_cursorIndexOfContentInfoCouponCode)
                        && _cursor.isNull(_cursorIndexOfContentInfoTitle)
                        && _cursor.isNull(_cursorIndexOfContentInfoDesc)
                        && _cursor.isNull(_cursorIndexOfContentInfoDiscountType)
                        && _cursor.isNull(_cursorIndexOfContentInfoIssueUserType)
                        && _cursor.isNull(_cursorIndexOfContentInfoFromDate)
                        && _cursor.isNull(_cursorIndexOfContentInfoToDate)
                        && _cursor.isNull(_cursorIndexOfContentInfoMaxValidDate)
                        && _cursor.isNull(_cursorIndexOfContentInfoValidPeriod)
                        && _cursor.isNull(_cursorIndexOfContentInfoDiscount)
                        && _cursor.isNull(_cursorIndexOfContentInfoRequirement)
                        && _cursor.isNull(_cursorIndexOfContentInfoMaxDiscount)
                        && _cursor.isNull(_cursorIndexOfContentInfoUseCount)
                        && _cursor.isNull(_cursorIndexOfContentInfoUsedCount)
                        && _cursor.isNull(_cursorIndexOfContentInfoUsePerUser)
                        && _cursor.isNull(_cursorIndexOfContentInfoIssueCount)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductLimit)
                        && _cursor.isNull(_cursorIndexOfContentInfoIsPublic)
                        && _cursor.isNull(_cursorIndexOfContentInfoIsActive)
                        && _cursor.isNull(_cursorIndexOfContentInfoCouponUserId)
                        && _cursor.isNull(_cursorIndexOfContentInfoCreated)
                        && _cursor.isNull(_cursorIndexOfContentInfoModified)
                        && _cursor.isNull(_cursorIndexOfContentInfoArtistName)
                        && _cursor.isNull(_cursorIndexOfContentInfoUserImage)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductUuids)
                        && _cursor.isNull(_cursorIndexOfContentInfoProducts)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductInfoSaleState)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductInfoPrice)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductInfoItemCount)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductInfoDescription)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductInfoSalePrice)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductInfoName)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicPath)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicType)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicFileUuid)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginWidth)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginHeight)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicPath)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicType)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicFileUuid)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbWidth)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbHeight)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicPath)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicType)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicFileUuid)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizeWidth)
                        && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizeHeight)) {
                    // A row with no content data gets no Content object at all, rather than an
                    // empty one whose fields are all null.
                    _tmpContent = null;
                } else {
                    // Image content follows the same rule one level down. It is built if any of
                    // its 15 origin, thumb and resize columns is non-null, and stays null
                    // otherwise.
                    final MessageItem.Content.ImageContent _tmpContentImageContent;
                    if (_cursor.isNull(_cursorIndexOfContentImageOriginPicPath)
                            && _cursor.isNull(_cursorIndexOfContentImageOriginPicType)
                            && _cursor.isNull(_cursorIndexOfContentImageOriginPicFileUuid)
                            && _cursor.isNull(_cursorIndexOfContentImageOriginWidth)
                            && _cursor.isNull(_cursorIndexOfContentImageOriginHeight)
                            && _cursor.isNull(_cursorIndexOfContentImageThumbPicPath)
                            && _cursor.isNull(_cursorIndexOfContentImageThumbPicType)
                            && _cursor.isNull(_cursorIndexOfContentImageThumbPicFileUuid)
                            && _cursor.isNull(_cursorIndexOfContentImageThumbWidth)
                            && _cursor.isNull(_cursorIndexOfContentImageThumbHeight)
                            && _cursor.isNull(_cursorIndexOfContentImageResizePicPath)
                            && _cursor.isNull(_cursorIndexOfContentImageResizePicType)
                            && _cursor.isNull(_cursorIndexOfContentImageResizePicFileUuid)
                            && _cursor.isNull(_cursorIndexOfContentImageResizeWidth)
                            && _cursor.isNull(_cursorIndexOfContentImageResizeHeight)) {
                        _tmpContentImageContent = null;
                    } else {
                        // Each picture is built only when at least one of its five columns is
                        // non-null. For example, if origin has only picPath set and the other four
                        // columns are NULL, a PictureItem is created with that path, a null type
                        // and a null file uuid, and width and height read through getInt. Thumb
                        // and resize stay null.
                        final PictureItem _tmpContentImageContentOrigin;
                        if (_cursor.isNull(_cursorIndexOfContentImageOriginPicPath)
                                && _cursor.isNull(_cursorIndexOfContentImageOriginPicType)
                                && _cursor.isNull(_cursorIndexOfContentImageOriginPicFileUuid)
                                && _cursor.isNull(_cursorIndexOfContentImageOriginWidth)
                                && _cursor.isNull(_cursorIndexOfContentImageOriginHeight)) {
                            _tmpContentImageContentOrigin = null;
                        } else {
                            _tmpContentImageContentOrigin = new PictureItem();
                            final String _tmpPicPath;
                            if (_cursor.isNull(_cursorIndexOfContentImageOriginPicPath)) {
                                _tmpPicPath = null;
                            } else {
                                _tmpPicPath = _cursor.getString(_cursorIndexOfContentImageOriginPicPath);
                            }
                            _tmpContentImageContentOrigin.setPicPath(_tmpPicPath);
                            final String _tmpPicType;
                            if (_cursor.isNull(_cursorIndexOfContentImageOriginPicType)) {
                                _tmpPicType = null;
                            } else {
                                _tmpPicType = _cursor.getString(_cursorIndexOfContentImageOriginPicType);
                            }
                            _tmpContentImageContentOrigin.setPicType(_tmpPicType);
                            final String _tmpPicFileUuid;
                            if (_cursor.isNull(_cursorIndexOfContentImageOriginPicFileUuid)) {
                                _tmpPicFileUuid = null;
                            } else {
                                _tmpPicFileUuid = _cursor.getString(_cursorIndexOfContentImageOriginPicFileUuid);
                            }
                            _tmpContentImageContentOrigin.setPicFileUuid(_tmpPicFileUuid);
                            // Width and height have no null branch. They are read as plain ints
                            // whenever the picture exists, even when only its path column held a
                            // value.
                            final int _tmpWidth;
                            _tmpWidth = _cursor.getInt(_cursorIndexOfContentImageOriginWidth);
                            _tmpContentImageContentOrigin.setWidth(_tmpWidth);
                            final int _tmpHeight;
                            _tmpHeight = _cursor.getInt(_cursorIndexOfContentImageOriginHeight);
                            _tmpContentImageContentOrigin.setHeight(_tmpHeight);
                        }
                        // Thumb is decided independently of origin, so one image content can hold
                        // any mix of present and absent pictures.
                        final PictureItem _tmpContentImageContentThumb;
                        if (_cursor.isNull(_cursorIndexOfContentImageThumbPicPath)
                                && _cursor.isNull(_cursorIndexOfContentImageThumbPicType)
                                && _cursor.isNull(_cursorIndexOfContentImageThumbPicFileUuid)
                                && _cursor.isNull(_cursorIndexOfContentImageThumbWidth)
                                && _cursor.isNull(_cursorIndexOfContentImageThumbHeight)) {
                            _tmpContentImageContentThumb = null;
                        } else {
                            _tmpContentImageContentThumb = new PictureItem();
                            final String _tmpPicPath_1;
                            if (_cursor.isNull(_cursorIndexOfContentImageThumbPicPath)) {
                                _tmpPicPath_1 = null;
                            } else {
                                _tmpPicPath_1 = _cursor.getString(_cursorIndexOfContentImageThumbPicPath);
                            }
                            _tmpContentImageContentThumb.setPicPath(_tmpPicPath_1);
                            final String _tmpPicType_1;
                            if (_cursor.isNull(_cursorIndexOfContentImageThumbPicType)) {
                                _tmpPicType_1 = null;
                            } else {
                                _tmpPicType_1 = _cursor.getString(_cursorIndexOfContentImageThumbPicType);
                            }
                            _tmpContentImageContentThumb.setPicType(_tmpPicType_1);
                            final String _tmpPicFileUuid_1;
                            if (_cursor.isNull(_cursorIndexOfContentImageThumbPicFileUuid)) {
                                _tmpPicFileUuid_1 = null;
                            } else {
                                _tmpPicFileUuid_1 = _cursor.getString(_cursorIndexOfContentImageThumbPicFileUuid);
                            }
                            _tmpContentImageContentThumb.setPicFileUuid(_tmpPicFileUuid_1);
                            final int _tmpWidth_1;
                            _tmpWidth_1 = _cursor.getInt(_cursorIndexOfContentImageThumbWidth);
                            _tmpContentImageContentThumb.setWidth(_tmpWidth_1);
                            final int _tmpHeight_1;
                            _tmpHeight_1 = _cursor.getInt(_cursorIndexOfContentImageThumbHeight);
                            _tmpContentImageContentThumb.setHeight(_tmpHeight_1);
                        }
                        // Resize follows the same five-column rule as origin and thumb. A NULL in
                        // all five leaves it null.
                        final PictureItem _tmpContentImageContentResize;
                        if (_cursor.isNull(_cursorIndexOfContentImageResizePicPath)
                                && _cursor.isNull(_cursorIndexOfContentImageResizePicType)
                                && _cursor.isNull(_cursorIndexOfContentImageResizePicFileUuid)
                                && _cursor.isNull(_cursorIndexOfContentImageResizeWidth)
                                && _cursor.isNull(_cursorIndexOfContentImageResizeHeight)) {
                            _tmpContentImageContentResize = null;
                        } else {
                            _tmpContentImageContentResize = new PictureItem();
                            final String _tmpPicPath_2;
                            if (_cursor.isNull(_cursorIndexOfContentImageResizePicPath)) {
                                _tmpPicPath_2 = null;
                            } else {
                                _tmpPicPath_2 = _cursor.getString(_cursorIndexOfContentImageResizePicPath);
                            }
                            _tmpContentImageContentResize.setPicPath(_tmpPicPath_2);
                            final String _tmpPicType_2;
                            if (_cursor.isNull(_cursorIndexOfContentImageResizePicType)) {
                                _tmpPicType_2 = null;
                            } else {
                                _tmpPicType_2 = _cursor.getString(_cursorIndexOfContentImageResizePicType);
                            }
                            _tmpContentImageContentResize.setPicType(_tmpPicType_2);
                            final String _tmpPicFileUuid_2;
                            if (_cursor.isNull(_cursorIndexOfContentImageResizePicFileUuid)) {
                                _tmpPicFileUuid_2 = null;
                            } else {
                                _tmpPicFileUuid_2 = _cursor.getString(_cursorIndexOfContentImageResizePicFileUuid);
                            }
                            _tmpContentImageContentResize.setPicFileUuid(_tmpPicFileUuid_2);
                            final int _tmpWidth_2;
                            _tmpWidth_2 = _cursor.getInt(_cursorIndexOfContentImageResizeWidth);
                            _tmpContentImageContentResize.setWidth(_tmpWidth_2);
                            final int _tmpHeight_2;
                            _tmpHeight_2 = _cursor.getInt(_cursorIndexOfContentImageResizeHeight);
                            _tmpContentImageContentResize.setHeight(_tmpHeight_2);
                        }
                        // All three pictures are attached even when some are null, because this
                        // branch only required one of the 15 image columns to be set.
                        _tmpContentImageContent = new MessageItem.Content.ImageContent();
                        _tmpContentImageContent.setOrigin(_tmpContentImageContentOrigin);
                        _tmpContentImageContent.setThumb(_tmpContentImageContentThumb);
                        _tmpContentImageContent.setResize(_tmpContentImageContentResize);
                    }
                    // Info is built when any of its 55 columns is non-null. Those columns cover
                    // its own fields plus the product info and product images columns, so a row
                    // with only a product image path still gets an info object.
                    final MessageItem.Content.ContentInfo _tmpContentInfo;
                    if (_cursor.isNull(_cursorIndexOfContentInfoName)
                            && _cursor.isNull(_cursorIndexOfContentInfoUuid)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductUuid)
                            && _cursor.isNull(_cursorIndexOfContentInfoPrice)
                            && _cursor.isNull(_cursorIndexOfContentInfoImage)
                            && _cursor.isNull(_cursorIndexOfContentInfoId)
                            && _cursor.isNull(_cursorIndexOfContentInfoUserId)
                            && _cursor.isNull(_cursorIndexOfContentInfoUserUuid)
                            && _cursor.isNull(_cursorIndexOfContentInfoCouponCode)
                            && _cursor.isNull(_cursorIndexOfContentInfoTitle)
                            && _cursor.isNull(_cursorIndexOfContentInfoDesc)
                            && _cursor.isNull(_cursorIndexOfContentInfoDiscountType)
                            && _cursor.isNull(_cursorIndexOfContentInfoIssueUserType)
                            && _cursor.isNull(_cursorIndexOfContentInfoFromDate)
                            && _cursor.isNull(_cursorIndexOfContentInfoToDate)
                            && _cursor.isNull(_cursorIndexOfContentInfoMaxValidDate)
                            && _cursor.isNull(_cursorIndexOfContentInfoValidPeriod)
                            && _cursor.isNull(_cursorIndexOfContentInfoDiscount)
                            && _cursor.isNull(_cursorIndexOfContentInfoRequirement)
                            && _cursor.isNull(_cursorIndexOfContentInfoMaxDiscount)
                            && _cursor.isNull(_cursorIndexOfContentInfoUseCount)
                            && _cursor.isNull(_cursorIndexOfContentInfoUsedCount)
                            && _cursor.isNull(_cursorIndexOfContentInfoUsePerUser)
                            && _cursor.isNull(_cursorIndexOfContentInfoIssueCount)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductLimit)
                            && _cursor.isNull(_cursorIndexOfContentInfoIsPublic)
                            && _cursor.isNull(_cursorIndexOfContentInfoIsActive)
                            && _cursor.isNull(_cursorIndexOfContentInfoCouponUserId)
                            && _cursor.isNull(_cursorIndexOfContentInfoCreated)
                            && _cursor.isNull(_cursorIndexOfContentInfoModified)
                            && _cursor.isNull(_cursorIndexOfContentInfoArtistName)
                            && _cursor.isNull(_cursorIndexOfContentInfoUserImage)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductUuids)
                            && _cursor.isNull(_cursorIndexOfContentInfoProducts)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductInfoSaleState)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductInfoPrice)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductInfoItemCount)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductInfoDescription)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductInfoSalePrice)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductInfoName)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicPath)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicType)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicFileUuid)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginWidth)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginHeight)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicPath)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicType)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicFileUuid)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbWidth)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbHeight)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicPath)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicType)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicFileUuid)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizeWidth)
                            && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizeHeight)) {
                        _tmpContentInfo = null;
                    } else {
                        // Product info is built when any of its six columns is non-null. All six
                        // are text, so each has its own null branch and no value falls back to a
                        // primitive default.
                        final MessageItem.Content.ContentInfo.ProductInfo _tmpContentInfoProductInfo;
                        if (_cursor.isNull(_cursorIndexOfContentInfoProductInfoSaleState)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductInfoPrice)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductInfoItemCount)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductInfoDescription)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductInfoSalePrice)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductInfoName)) {
                            _tmpContentInfoProductInfo = null;
                        } else {
                            _tmpContentInfoProductInfo = new MessageItem.Content.ContentInfo.ProductInfo();
                            final String _tmpSaleState;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductInfoSaleState)) {
                                _tmpSaleState = null;
                            } else {
                                _tmpSaleState = _cursor.getString(_cursorIndexOfContentInfoProductInfoSaleState);
                            }
                            _tmpContentInfoProductInfo.setSaleState(_tmpSaleState);
                            final String _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductInfoPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getString(_cursorIndexOfContentInfoProductInfoPrice);
                            }
                            _tmpContentInfoProductInfo.setPrice(_tmpPrice);
                            final String _tmpItemCount;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductInfoItemCount)) {
                                _tmpItemCount = null;
                            } else {
                                _tmpItemCount = _cursor.getString(_cursorIndexOfContentInfoProductInfoItemCount);
                            }
                            _tmpContentInfoProductInfo.setItemCount(_tmpItemCount);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductInfoDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfContentInfoProductInfoDescription);
                            }
                            _tmpContentInfoProductInfo.setDescription(_tmpDescription);
                            final String _tmpSalePrice;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductInfoSalePrice)) {
                                _tmpSalePrice = null;
                            } else {
                                _tmpSalePrice = _cursor.getString(_cursorIndexOfContentInfoProductInfoSalePrice);
                            }
                            _tmpContentInfoProductInfo.setSalePrice(_tmpSalePrice);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductInfoName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfContentInfoProductInfoName);
                            }
                            _tmpContentInfoProductInfo.setName(_tmpName);
                        }
                        // Product images reuse the ImageContent and PictureItem types and the same
                        // rules as the message's own image content: 15 columns decide whether the
                        // container exists, then five per picture. Here the columns use the
                        // content_info_product_images_ prefix.
                        final MessageItem.Content.ImageContent _tmpContentInfoProductImages;
                        if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicPath)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicType)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicFileUuid)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginWidth)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginHeight)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicPath)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicType)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicFileUuid)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbWidth)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbHeight)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicPath)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicType)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicFileUuid)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizeWidth)
                                && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizeHeight)) {
                            _tmpContentInfoProductImages = null;
                        } else {
                            // The origin picture of the product images. It is built if any of its
                            // five columns is non-null.
                            final PictureItem _tmpContentInfoProductImagesOrigin;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicPath)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicType)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicFileUuid)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginWidth)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginHeight)) {
                                _tmpContentInfoProductImagesOrigin = null;
                            } else {
                                _tmpContentInfoProductImagesOrigin = new PictureItem();
                                final String _tmpPicPath_3;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicPath)) {
                                    _tmpPicPath_3 = null;
                                } else {
                                    _tmpPicPath_3 = _cursor.getString(_cursorIndexOfContentInfoProductImagesOriginPicPath);
                                }
                                _tmpContentInfoProductImagesOrigin.setPicPath(_tmpPicPath_3);
                                final String _tmpPicType_3;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicType)) {
                                    _tmpPicType_3 = null;
                                } else {
                                    _tmpPicType_3 = _cursor.getString(_cursorIndexOfContentInfoProductImagesOriginPicType);
                                }
                                _tmpContentInfoProductImagesOrigin.setPicType(_tmpPicType_3);
                                final String _tmpPicFileUuid_3;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesOriginPicFileUuid)) {
                                    _tmpPicFileUuid_3 = null;
                                } else {
                                    _tmpPicFileUuid_3 = _cursor.getString(_cursorIndexOfContentInfoProductImagesOriginPicFileUuid);
                                }
                                _tmpContentInfoProductImagesOrigin.setPicFileUuid(_tmpPicFileUuid_3);
                                // As with the message image, width and height are read without a
                                // null check once the picture exists.
                                final int _tmpWidth_3;
                                _tmpWidth_3 = _cursor.getInt(_cursorIndexOfContentInfoProductImagesOriginWidth);
                                _tmpContentInfoProductImagesOrigin.setWidth(_tmpWidth_3);
                                final int _tmpHeight_3;
                                _tmpHeight_3 = _cursor.getInt(_cursorIndexOfContentInfoProductImagesOriginHeight);
                                _tmpContentInfoProductImagesOrigin.setHeight(_tmpHeight_3);
                            }
                            // Thumb is checked on its own five columns, independently of origin.
                            final PictureItem _tmpContentInfoProductImagesThumb;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicPath)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicType)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicFileUuid)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbWidth)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbHeight)) {
                                _tmpContentInfoProductImagesThumb = null;
                            } else {
                                _tmpContentInfoProductImagesThumb = new PictureItem();
                                final String _tmpPicPath_4;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicPath)) {
                                    _tmpPicPath_4 = null;
                                } else {
                                    _tmpPicPath_4 = _cursor.getString(_cursorIndexOfContentInfoProductImagesThumbPicPath);
                                }
                                _tmpContentInfoProductImagesThumb.setPicPath(_tmpPicPath_4);
                                final String _tmpPicType_4;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicType)) {
                                    _tmpPicType_4 = null;
                                } else {
                                    _tmpPicType_4 = _cursor.getString(_cursorIndexOfContentInfoProductImagesThumbPicType);
                                }
                                _tmpContentInfoProductImagesThumb.setPicType(_tmpPicType_4);
                                final String _tmpPicFileUuid_4;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesThumbPicFileUuid)) {
                                    _tmpPicFileUuid_4 = null;
                                } else {
                                    _tmpPicFileUuid_4 = _cursor.getString(_cursorIndexOfContentInfoProductImagesThumbPicFileUuid);
                                }
                                _tmpContentInfoProductImagesThumb.setPicFileUuid(_tmpPicFileUuid_4);
                                final int _tmpWidth_4;
                                _tmpWidth_4 = _cursor.getInt(_cursorIndexOfContentInfoProductImagesThumbWidth);
                                _tmpContentInfoProductImagesThumb.setWidth(_tmpWidth_4);
                                final int _tmpHeight_4;
                                _tmpHeight_4 = _cursor.getInt(_cursorIndexOfContentInfoProductImagesThumbHeight);
                                _tmpContentInfoProductImagesThumb.setHeight(_tmpHeight_4);
                            }
                            // Resize is checked on its own five columns, independently of origin
                            // and thumb.
                            final PictureItem _tmpContentInfoProductImagesResize;
                            if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicPath)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicType)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicFileUuid)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizeWidth)
                                    && _cursor.isNull(_cursorIndexOfContentInfoProductImagesResizeHeight)) {
                                _tmpContentInfoProductImagesResize = null;
                            } else {
                                _tmpContentInfoProductImagesResize = new PictureItem();
                                final String _tmpPicPath_5;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicPath)) {
                                    _tmpPicPath_5 = null;
                                } else {
                                    _tmpPicPath_5 = _cursor.getString(_cursorIndexOfContentInfoProductImagesResizePicPath);
                                }
                                _tmpContentInfoProductImagesResize.setPicPath(_tmpPicPath_5);
                                final String _tmpPicType_5;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicType)) {
                                    _tmpPicType_5 = null;
                                } else {
                                    _tmpPicType_5 = _cursor.getString(_cursorIndexOfContentInfoProductImagesResizePicType);
                                }
                                _tmpContentInfoProductImagesResize.setPicType(_tmpPicType_5);
                                final String _tmpPicFileUuid_5;
                                if (_cursor.isNull(_cursorIndexOfContentInfoProductImagesResizePicFileUuid)) {
                                    _tmpPicFileUuid_5 = null;
                                } else {
                                    _tmpPicFileUuid_5 = _cursor.getString(_cursorIndexOfContentInfoProductImagesResizePicFileUuid);
                                }
                                _tmpContentInfoProductImagesResize.setPicFileUuid(_tmpPicFileUuid_5);
                                final int _tmpWidth_5;
                                _tmpWidth_5 = _cursor.getInt(_cursorIndexOfContentInfoProductImagesResizeWidth);
                                _tmpContentInfoProductImagesResize.setWidth(_tmpWidth_5);
                                final int _tmpHeight_5;
                                _tmpHeight_5 = _cursor.getInt(_cursorIndexOfContentInfoProductImagesResizeHeight);
                                _tmpContentInfoProductImagesResize.setHeight(_tmpHeight_5);
                            }
                            // The container is built from whatever mix of the three pictures
                            // exists, some of which may be null.
                            _tmpContentInfoProductImages = new MessageItem.Content.ImageContent();
                            _tmpContentInfoProductImages.setOrigin(_tmpContentInfoProductImagesOrigin);
                            _tmpContentInfoProductImages.setThumb(_tmpContentInfoProductImagesThumb);
                            _tmpContentInfoProductImages.setResize(_tmpContentInfoProductImagesResize);
                        }
                        // The info object is created before its fields are filled. The product
                        // info and product images built above are attached after all the scalar
                        // fields.
                        _tmpContentInfo = new MessageItem.Content.ContentInfo();
                        final String _tmpName_1;
                        if (_cursor.isNull(_cursorIndexOfContentInfoName)) {
                            _tmpName_1 = null;
                        } else {
                            _tmpName_1 = _cursor.getString(_cursorIndexOfContentInfoName);
                        }
                        _tmpContentInfo.setName(_tmpName_1);
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfContentInfoUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfContentInfoUuid);
                        }
                        _tmpContentInfo.setUuid(_tmpUuid);
                        final String _tmpProductUuid;
                        if (_cursor.isNull(_cursorIndexOfContentInfoProductUuid)) {
                            _tmpProductUuid = null;
                        } else {
                            _tmpProductUuid = _cursor.getString(_cursorIndexOfContentInfoProductUuid);
                        }
                        _tmpContentInfo.setProductUuid(_tmpProductUuid);
                        final String _tmpPrice_1;
                        if (_cursor.isNull(_cursorIndexOfContentInfoPrice)) {
                            _tmpPrice_1 = null;
                        } else {
                            _tmpPrice_1 = _cursor.getString(_cursorIndexOfContentInfoPrice);
                        }
                        _tmpContentInfo.setPrice(_tmpPrice_1);
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfContentInfoImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfContentInfoImage);
                        }
                        _tmpContentInfo.setImage(_tmpImage);
                        // The id and user id columns are read as longs with no null branch. An
                        // info object that exists because of some other column still gets whatever
                        // the cursor returns for these two.
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfContentInfoId);
                        _tmpContentInfo.setId(_tmpId);
                        final long _tmpUser_id;
                        _tmpUser_id = _cursor.getLong(_cursorIndexOfContentInfoUserId);
                        _tmpContentInfo.setUser_id(_tmpUser_id);
                        final String _tmpUser_uuid;
                        if (_cursor.isNull(_cursorIndexOfContentInfoUserUuid)) {
                            _tmpUser_uuid = null;
                        } else {
                            _tmpUser_uuid = _cursor.getString(_cursorIndexOfContentInfoUserUuid);
                        }
                        _tmpContentInfo.setUser_uuid(_tmpUser_uuid);
                        final String _tmpCoupon_code;
                        if (_cursor.isNull(_cursorIndexOfContentInfoCouponCode)) {
                            _tmpCoupon_code = null;
                        } else {
                            _tmpCoupon_code = _cursor.getString(_cursorIndexOfContentInfoCouponCode);
                        }
                        _tmpContentInfo.setCoupon_code(_tmpCoupon_code);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfContentInfoTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfContentInfoTitle);
                        }
                        _tmpContentInfo.setTitle(_tmpTitle);
                        final String _tmpDesc;
                        if (_cursor.isNull(_cursorIndexOfContentInfoDesc)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(_cursorIndexOfContentInfoDesc);
                        }
                        _tmpContentInfo.setDesc(_tmpDesc);
                        // Discount type and issue user type, like the counts and flags below, are
                        // int columns read without null checks. The neighbouring date and text
                        // fields keep null when their column is NULL.
                        final int _tmpDiscount_type;
                        _tmpDiscount_type = _cursor.getInt(_cursorIndexOfContentInfoDiscountType);
                        _tmpContentInfo.setDiscount_type(_tmpDiscount_type);
                        final int _tmpIssue_user_type;
                        _tmpIssue_user_type = _cursor.getInt(_cursorIndexOfContentInfoIssueUserType);
                        _tmpContentInfo.setIssue_user_type(_tmpIssue_user_type);
                        final String _tmpFrom_date;
                        if (_cursor.isNull(_cursorIndexOfContentInfoFromDate)) {
                            _tmpFrom_date = null;
                        } else {
                            _tmpFrom_date = _cursor.getString(_cursorIndexOfContentInfoFromDate);
                        }
                        _tmpContentInfo.setFrom_date(_tmpFrom_date);
                        final String _tmpTo_date;
                        if (_cursor.isNull(_cursorIndexOfContentInfoToDate)) {
                            _tmpTo_date = null;
                        } else {
                            _tmpTo_date = _cursor.getString(_cursorIndexOfContentInfoToDate);
                        }
                        _tmpContentInfo.setTo_date(_tmpTo_date);
                        final String _tmpMax_valid_date;
                        if (_cursor.isNull(_cursorIndexOfContentInfoMaxValidDate)) {
                            _tmpMax_valid_date = null;
                        } else {
                            _tmpMax_valid_date = _cursor.getString(_cursorIndexOfContentInfoMaxValidDate);
                        }
                        _tmpContentInfo.setMax_valid_date(_tmpMax_valid_date);
                        final int _tmpValid_period;
                        _tmpValid_period = _cursor.getInt(_cursorIndexOfContentInfoValidPeriod);
                        _tmpContentInfo.setValid_period(_tmpValid_period);
                        final int _tmpDiscount;
                        _tmpDiscount = _cursor.getInt(_cursorIndexOfContentInfoDiscount);
                        _tmpContentInfo.setDiscount(_tmpDiscount);
                        final int _tmpRequirement;
                        _tmpRequirement = _cursor.getInt(_cursorIndexOfContentInfoRequirement);
                        _tmpContentInfo.setRequirement(_tmpRequirement);
                        final int _tmpMax_discount;
                        _tmpMax_discount = _cursor.getInt(_cursorIndexOfContentInfoMaxDiscount);
                        _tmpContentInfo.setMax_discount(_tmpMax_discount);
                        final int _tmpUse_count;
                        _tmpUse_count = _cursor.getInt(_cursorIndexOfContentInfoUseCount);
                        _tmpContentInfo.setUse_count(_tmpUse_count);
                        final int _tmpUsed_count;
                        _tmpUsed_count = _cursor.getInt(_cursorIndexOfContentInfoUsedCount);
                        _tmpContentInfo.setUsed_count(_tmpUsed_count);
                        final int _tmpUse_per_user;
                        _tmpUse_per_user = _cursor.getInt(_cursorIndexOfContentInfoUsePerUser);
                        _tmpContentInfo.setUse_per_user(_tmpUse_per_user);
                        final int _tmpIssue_count;
                        _tmpIssue_count = _cursor.getInt(_cursorIndexOfContentInfoIssueCount);
                        _tmpContentInfo.setIssue_count(_tmpIssue_count);
                        final int _tmpProduct_limit;
                        _tmpProduct_limit = _cursor.getInt(_cursorIndexOfContentInfoProductLimit);
                        _tmpContentInfo.setProduct_limit(_tmpProduct_limit);
                        // The public and active flags stay ints, not booleans. The stored number
                        // is passed through unchanged.
                        final int _tmpIs_public;
                        _tmpIs_public = _cursor.getInt(_cursorIndexOfContentInfoIsPublic);
                        _tmpContentInfo.setIs_public(_tmpIs_public);
                        final int _tmpIs_active;
                        _tmpIs_active = _cursor.getInt(_cursorIndexOfContentInfoIsActive);
                        _tmpContentInfo.setIs_active(_tmpIs_active);
                        final int _tmpCoupon_user_id;
                        _tmpCoupon_user_id = _cursor.getInt(_cursorIndexOfContentInfoCouponUserId);
                        _tmpContentInfo.setCoupon_user_id(_tmpCoupon_user_id);
                        final String _tmpCreated;
                        if (_cursor.isNull(_cursorIndexOfContentInfoCreated)) {
                            _tmpCreated = null;
                        } else {
                            _tmpCreated = _cursor.getString(_cursorIndexOfContentInfoCreated);
                        }
                        _tmpContentInfo.setCreated(_tmpCreated);
                        final String _tmpModified;
                        if (_cursor.isNull(_cursorIndexOfContentInfoModified)) {
                            _tmpModified = null;
                        } else {
                            _tmpModified = _cursor.getString(_cursorIndexOfContentInfoModified);
                        }
                        _tmpContentInfo.setModified(_tmpModified);
                        final String _tmpArtist_name;
                        if (_cursor.isNull(_cursorIndexOfContentInfoArtistName)) {
                            _tmpArtist_name = null;
                        } else {
                            _tmpArtist_name = _cursor.getString(_cursorIndexOfContentInfoArtistName);
                        }
                        _tmpContentInfo.setArtist_name(_tmpArtist_name);
                        final String _tmpUser_image;
                        if (_cursor.isNull(_cursorIndexOfContentInfoUserImage)) {
                            _tmpUser_image = null;
                        } else {
                            _tmpUser_image = _cursor.getString(_cursorIndexOfContentInfoUserImage);
                        }
                        _tmpContentInfo.setUser_image(_tmpUser_image);
                        // The product uuid list is read as one text value and handed to
                        // ListConverter.toStringList. A NULL column passes null into that
                        // converter rather than being skipped.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfContentInfoProductUuids)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfContentInfoProductUuids);
                        }
                        _tmpContentInfo.setProduct_uuids(ListConverter.toStringList(_tmp));
                        // Products are decoded the same way by ListConverter.toProductList, and
                        // null is passed through when the column is NULL.
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfContentInfoProducts)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfContentInfoProducts);
                        }
                        _tmpContentInfo.setProducts(ListConverter.toProductList(_tmp_1));
                        // Either of these may be null, depending on the column checks above; both
                        // are attached regardless.
                        _tmpContentInfo.setProductInfo(_tmpContentInfoProductInfo);
                        _tmpContentInfo.setProductImages(_tmpContentInfoProductImages);
                    }
                    // Reached because the outer check found at least one non-null content column.
                    // Text, image content and info are filled independently, and any of them may
                    // be null. For example, a text-only message with content_text set to hi and
                    // every other content column NULL gives text hi with both image content and
                    // info null.
                    _tmpContent = new MessageItem.Content();
                    final String _tmpText;
                    if (_cursor.isNull(_cursorIndexOfContentText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfContentText);
                    }
                    _tmpContent.setText(_tmpText);
                    _tmpContent.setImageContent(_tmpContentImageContent);
                    _tmpContent.setContentInfo(_tmpContentInfo);
                }
                // Once a first row exists, the message itself is always built, whatever the
                // content outcome was.
                _result = new MessageItem();
                final String _tmpUuid_1;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid_1 = null;
                } else {
                    _tmpUuid_1 = _cursor.getString(_cursorIndexOfUuid);
                }
                _result.setUuid(_tmpUuid_1);
                final String _tmpCreated_1;
                if (_cursor.isNull(_cursorIndexOfCreated)) {
                    _tmpCreated_1 = null;
                } else {
                    _tmpCreated_1 = _cursor.getString(_cursorIndexOfCreated);
                }
                _result.setCreated(_tmpCreated_1);
                final String _tmpArtist_uuid;
                if (_cursor.isNull(_cursorIndexOfArtistUuid)) {
                    _tmpArtist_uuid = null;
                } else {
                    _tmpArtist_uuid = _cursor.getString(_cursorIndexOfArtistUuid);
                }
                _result.setArtistUuid(_tmpArtist_uuid);
                final String _tmpUser_uuid_1;
                if (_cursor.isNull(_cursorIndexOfUserUuid)) {
                    _tmpUser_uuid_1 = null;
                } else {
                    _tmpUser_uuid_1 = _cursor.getString(_cursorIndexOfUserUuid);
                }
                _result.setUserUuid(_tmpUser_uuid_1);
                final String _tmpSender;
                if (_cursor.isNull(_cursorIndexOfSender)) {
                    _tmpSender = null;
                } else {
                    _tmpSender = _cursor.getString(_cursorIndexOfSender);
                }
                _result.setSender(_tmpSender);
                final String _tmpStyle;
                if (_cursor.isNull(_cursorIndexOfStyle)) {
                    _tmpStyle = null;
                } else {
                    _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
                }
                _result.setStyle(_tmpStyle);
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                _result.setState(_tmpState);
                final String _tmpIndex;
                if (_cursor.isNull(_cursorIndexOfIndex)) {
                    _tmpIndex = null;
                } else {
                    _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
                }
                _result.setIndex(_tmpIndex);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.setDate(_tmpDate);
                // Group and localState are ints without null branches. localState is the value the
                // list queries compare with 1.
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _result.setGroup(_tmpGroup);
                final int _tmpLocalState;
                _tmpLocalState = _cursor.getInt(_cursorIndexOfLocalState);
                _result.setLocalState(_tmpLocalState);
                // Attached last. It is null when all 71 content columns were NULL.
                _result.setContent(_tmpContent);
            } else {
                // No matching row gives null, not an empty MessageItem, so callers must check the
                // result before use.
                _result = null;
            }
            return _result;
        } finally {
            // Always runs, whether a result is returned or an exception is thrown. The cursor is
            // closed first and the pooled query is then released, after which the bound statement
            // must not be used again.
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * The whole effect is one insert of the given message through messageInsertAdapter, inside a
     * transaction. How an existing row with the same key is treated depends on that adapter's
     * conflict rule, which is not set in this class.
     */
    @Override
    public final void markAsRead(MessageItem message) {
        // The guard runs before beginTransaction, so no transaction is left open when it throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            messageInsertAdapter.insert(message);
            // Reached only if the insert did not throw. Otherwise endTransaction below rolls the
            // insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns a deferred Single. A MessageQueryCallable is created now with this DAO and the
     * message, but nothing runs here. Each subscription calls that same callable instance again
     * and emits its result, and an exception it throws reaches the subscriber as an error.
     */
    @Override
    public final SingleFromCallable observeMessage(MessageItem message) {
        return new SingleFromCallable<>(new MessageQueryCallable(MessageDaoImpl.this, message));
    }

    /**
     * Writes the message through updateAdapter's insertAndReturnId inside a transaction. The
     * returned row id is discarded, so callers cannot learn it from this method.
     */
    @Override
    public final void sendMessage(MessageItem message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.insertAndReturnId(message);
            // Marked only after the write returned. A throw skips it and the transaction rolls
            // back in the finally block.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the given message through deleteAdapter.handle inside a transaction. Which columns
     * identify the row to delete is decided by that adapter, not here.
     */
    @Override
    public final void deleteMessage(MessageItem message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the bulk delete of the array in a Completable. MessageTaskCallable is built now with
     * this DAO and the array, but it runs only when the Completable is subscribed, and again on
     * each further subscription. If nobody subscribes, nothing is deleted.
     */
    @Override
    public final CompletableFromCallable deleteMessages(MessageItem[] messages) {
        final CompletableFromCallable result = new CompletableFromCallable(new MessageTaskCallable(MessageDaoImpl.this, messages));
        return result;
    }


    /**
     * 1대1 대화 삭제
     */
    @Override
    public final void deleteMessagesById(String userUuid, String[] artistUuid) {
        // Deletes, in one statement, every message between one user and any of the listed artists.
        // The IN list is sized to the array: with three artist uuids it reads IN (?,?,?), the user
        // uuid binds at position 1 and the artists at positions 2, 3 and 4. A null array fails
        // when its length is read, before any SQL is built.
        database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM MESSAGE WHERE user_uuid = ? AND artist_uuid IN (");
        // Both the placeholder count and the bind loop below follow this length. If one changes,
        // the other must change with it, or the bound arguments will not line up with the question
        // marks.
        final int _inputSize = artistUuid.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call because the SQL text changes with the number of artists. It is not
        // taken from a shared holder like the statement in updateSenderName.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (userUuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userUuid);
        }
        // Artist arguments start at 2 because position 1 holds the user uuid.
        _argIndex = 2;
        for (String _item : artistUuid) {
            // A null entry binds SQL NULL, which never equals an artist_uuid. It removes nothing
            // but still uses its position, so the later artists stay aligned.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding finishes before the transaction opens. The delete then commits as a whole or, if
        // it throws, rolls back entirely.
        database.beginTransaction();
        try {
            // The number of deleted rows is not returned.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
