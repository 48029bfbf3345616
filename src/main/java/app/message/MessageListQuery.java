/*
 * Runs one prepared Room query and turns every row of its cursor into a MessageItem, rebuilding
 * the nested Content, ImageContent, PictureItem, ContentInfo and ProductInfo objects from flat
 * columns whose names carry their nesting as prefixes. The DAO implementation hands in its
 * database and a bound query, and each call() opens, walks and closes its own cursor. A nested
 * object is built only when at least one of its columns is non-null, so a group of all-null
 * columns comes back as a null reference instead of an empty object. The query is handed back to
 * Room only in finalize, so the same instance can be called repeatedly until it is collected.
 */
package app.message;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kr.zalnobex.me.idus.legacy.data.api.data.info.IDusCouponDetailProductData;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;
import converters.ListConverter;
import androidx.room.RoomSQLiteQuery;

/**
 * Maps one message query to a list of MessageItem, one item per row in cursor order; it holds no
 * state between calls besides the two references given to the constructor.
 */
public final class MessageListQuery implements Callable<List<MessageItem>> {
    /**
     * The bound query run by every call(); it is released only in finalize, so callers must not
     * release it themselves while this object may still be called.
     */
    public final RoomSQLiteQuery query;
    /**
     * DAO implementation whose database field is passed to DBUtil.query; this class reads that
     * field on each call and never changes it.
     */
    public final MessageDaoImpl database;

    /**
     * Stores both references as given; nothing runs until call(), so building this object costs no
     * database work.
     */
    public MessageListQuery(MessageDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Returns the RoomSQLiteQuery to Room's shared pool once the garbage collector finalizes this
     * object; after that the query must not be run again, which is why release is tied to the
     * lifetime of the callable rather than to call().
     */
    @Override
    public final void finalize() {
        query.release();
    }

    /**
     * Builds a fresh ArrayList on every invocation; the covariant ArrayList return type still
     * satisfies Callable<List<MessageItem>>, and an empty result set yields an empty list rather
     * than null.
     */
    @Override
    public final ArrayList<MessageItem> call() {
        // Runs the query on the DAO's database; the false argument asks Room not to copy the
        // cursor into memory, and the null leaves the query without a cancellation signal, so the
        // cursor read here is the live one.
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        // The finally block closes the cursor even when a converter or a getter throws partway
        // through a row, so no cursor leaks on failure.
        try {
            // Columns are found by name rather than by position, so the order of the columns in
            // the query's SELECT does not matter to this mapping; each index is looked up once and
            // reused for every row.
            final int uuidIdx = CursorUtil.getColumnIndex(cursor, "uuid");
            final int createdIdx = CursorUtil.getColumnIndex(cursor, "created");
            final int artistUuidIdx = CursorUtil.getColumnIndex(cursor, "artist_uuid");
            final int userUuidIdx = CursorUtil.getColumnIndex(cursor, "user_uuid");
            final int senderIdx = CursorUtil.getColumnIndex(cursor, "sender");
            final int styleIdx = CursorUtil.getColumnIndex(cursor, "style");
            final int stateIdx = CursorUtil.getColumnIndex(cursor, "state");
            // Top-level MessageItem columns run from uuid through localState; all but group and
            // localState are read as nullable strings further down.
            final int indexIdx = CursorUtil.getColumnIndex(cursor, "index");
            final int dateIdx = CursorUtil.getColumnIndex(cursor, "date");
            final int groupIdx = CursorUtil.getColumnIndex(cursor, "group");
            final int localStateIdx = CursorUtil.getColumnIndex(cursor, "localState");
            // Every column from here on belongs to the message content; their content_ prefix is
            // what lets the later all-null checks tell whether the row has any content at all.
            final int textIdx = CursorUtil.getColumnIndex(cursor, "content_text");
            // The content_image_ columns come in three groups of five (origin, thumb, resize),
            // each group later filling one PictureItem with path, type, file id, width and height.
            final int contentImageOriginPicPathIdx = CursorUtil.getColumnIndex(cursor, "content_image_origin_picPath");
            final int contentImageOriginPicTypeIdx = CursorUtil.getColumnIndex(cursor, "content_image_origin_picType");
            final int contentImageOriginPicFileUuidIdx = CursorUtil.getColumnIndex(cursor, "content_image_origin_picFileUuid");
            final int contentImageOriginWidthIdx = CursorUtil.getColumnIndex(cursor, "content_image_origin_width");
            final int contentImageOriginHeightIdx = CursorUtil.getColumnIndex(cursor, "content_image_origin_height");
            final int contentImageThumbPicPathIdx = CursorUtil.getColumnIndex(cursor, "content_image_thumb_picPath");
            final int contentImageThumbPicTypeIdx = CursorUtil.getColumnIndex(cursor, "content_image_thumb_picType");
            final int contentImageThumbPicFileUuidIdx = CursorUtil.getColumnIndex(cursor, "content_image_thumb_picFileUuid");
            final int contentImageThumbWidthIdx = CursorUtil.getColumnIndex(cursor, "content_image_thumb_width");
            final int contentImageThumbHeightIdx = CursorUtil.getColumnIndex(cursor, "content_image_thumb_height");
            final int contentImageResizePicPathIdx = CursorUtil.getColumnIndex(cursor, "content_image_resize_picPath");
            final int contentImageResizePicTypeIdx = CursorUtil.getColumnIndex(cursor, "content_image_resize_picType");
            final int contentImageResizePicFileUuidIdx = CursorUtil.getColumnIndex(cursor, "content_image_resize_picFileUuid");
            final int contentImageResizeWidthIdx = CursorUtil.getColumnIndex(cursor, "content_image_resize_width");
            final int contentImageResizeHeightIdx = CursorUtil.getColumnIndex(cursor, "content_image_resize_height");
            // The content_info_ columns fill one ContentInfo; its own product_info_ and
            // product_images_ sub-groups fill a ProductInfo and a second ImageContent nested
            // inside it.
            final int contentInfoNameIdx = CursorUtil.getColumnIndex(cursor, "content_info_name");
            final int contentInfoUuidIdx = CursorUtil.getColumnIndex(cursor, "content_info_uuid");
            final int contentInfoProductUuidIdx = CursorUtil.getColumnIndex(cursor, "content_info_productUuid");
            final int contentInfoPriceIdx = CursorUtil.getColumnIndex(cursor, "content_info_price");
            final int contentInfoImageIdx = CursorUtil.getColumnIndex(cursor, "content_info_image");
            final int contentInfoIdIdx = CursorUtil.getColumnIndex(cursor, "content_info_id");
            final int contentInfoUserIdIdx = CursorUtil.getColumnIndex(cursor, "content_info_user_id");
            final int contentInfoUserUuidIdx = CursorUtil.getColumnIndex(cursor, "content_info_user_uuid");
            final int contentInfoCouponCodeIdx = CursorUtil.getColumnIndex(cursor, "content_info_coupon_code");
            final int contentInfoTitleIdx = CursorUtil.getColumnIndex(cursor, "content_info_title");
            final int contentInfoDescIdx = CursorUtil.getColumnIndex(cursor, "content_info_desc");
            final int contentInfoDiscountTypeIdx = CursorUtil.getColumnIndex(cursor, "content_info_discount_type");
            final int contentInfoIssueUserTypeIdx = CursorUtil.getColumnIndex(cursor, "content_info_issue_user_type");
            final int contentInfoFromDateIdx = CursorUtil.getColumnIndex(cursor, "content_info_from_date");
            final int contentInfoToDateIdx = CursorUtil.getColumnIndex(cursor, "content_info_to_date");
            final int contentInfoMaxValidDateIdx = CursorUtil.getColumnIndex(cursor, "content_info_max_valid_date");
            final int contentInfoValidPeriodIdx = CursorUtil.getColumnIndex(cursor, "content_info_valid_period");
            final int contentInfoDiscountIdx = CursorUtil.getColumnIndex(cursor, "content_info_discount");
            final int contentInfoRequirementIdx = CursorUtil.getColumnIndex(cursor, "content_info_requirement");
            final int contentInfoMaxDiscountIdx = CursorUtil.getColumnIndex(cursor, "content_info_max_discount");
            final int contentInfoUseCountIdx = CursorUtil.getColumnIndex(cursor, "content_info_use_count");
            final int contentInfoUsedCountIdx = CursorUtil.getColumnIndex(cursor, "content_info_used_count");
            final int contentInfoUsePerUserIdx = CursorUtil.getColumnIndex(cursor, "content_info_use_per_user");
            final int contentInfoIssueCountIdx = CursorUtil.getColumnIndex(cursor, "content_info_issue_count");
            final int contentInfoProductLimitIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_limit");
            final int contentInfoIsPublicIdx = CursorUtil.getColumnIndex(cursor, "content_info_is_public");
            final int contentInfoIsActiveIdx = CursorUtil.getColumnIndex(cursor, "content_info_is_active");
            final int contentInfoCouponUserIdIdx = CursorUtil.getColumnIndex(cursor, "content_info_coupon_user_id");
            final int contentInfoCreatedIdx = CursorUtil.getColumnIndex(cursor, "content_info_created");
            final int contentInfoModifiedIdx = CursorUtil.getColumnIndex(cursor, "content_info_modified");
            final int contentInfoArtistNameIdx = CursorUtil.getColumnIndex(cursor, "content_info_artist_name");
            final int contentInfoUserImageIdx = CursorUtil.getColumnIndex(cursor, "content_info_user_image");
            // These two columns hold list values stored as single strings; they are read as text
            // and handed to ListConverter to be turned back into lists.
            final int contentInfoProductUuidsIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_uuids");
            final int contentInfoProductsIdx = CursorUtil.getColumnIndex(cursor, "content_info_products");
            // The six product_info_ columns become a ProductInfo, all as nullable strings,
            // including price, salePrice and itemCount.
            final int contentInfoProductInfoSaleStateIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_info_saleState");
            final int contentInfoProductInfoPriceIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_info_price");
            final int contentInfoProductInfoItemCountIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_info_itemCount");
            final int contentInfoProductInfoDescriptionIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_info_description");
            final int contentInfoProductInfoSalePriceIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_info_salePrice");
            final int contentInfoProductInfoNameIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_info_name");
            // Product images reuse the same three-by-five origin, thumb and resize layout as the
            // message image columns, and are mapped into a second ImageContent with the same
            // rules.
            final int contentInfoProductImagesOriginPicPathIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_picPath");
            final int contentInfoProductImagesOriginPicTypeIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_picType");
            final int contentInfoProductImagesOriginPicFileUuidIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_picFileUuid");
            final int contentInfoProductImagesOriginWidthIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_width");
            final int contentInfoProductImagesOriginHeightIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_height");
            final int contentInfoProductImagesThumbPicPathIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_picPath");
            final int contentInfoProductImagesThumbPicTypeIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_picType");
            final int contentInfoProductImagesThumbPicFileUuidIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_picFileUuid");
            final int contentInfoProductImagesThumbWidthIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_width");
            final int contentInfoProductImagesThumbHeightIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_height");
            final int contentInfoProductImagesResizePicPathIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_picPath");
            final int contentInfoProductImagesResizePicTypeIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_picType");
            final int contentInfoProductImagesResizePicFileUuidIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_picFileUuid");
            final int contentInfoProductImagesResizeWidthIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_width");
            final int contentInfoProductImagesResizeHeightIdx = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_height");
            // Presizing to the row count means adding every row never has to grow the backing
            // array.
            final ArrayList<MessageItem> _result = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row exactly once and
            // is skipped entirely for an empty cursor.
            while(cursor.moveToNext()) {
                final MessageItem _item;
                // A new MessageItem per row; fields are filled through setters in column order,
                // and the content, the only nested part, is attached last.
                _item = new MessageItem();
                final String _tmpUuid;
                // Each nullable text column is checked with isNull before getString, so a SQL NULL
                // becomes a Java null and a stored string is passed through unchanged; the same
                // pattern repeats for every string field below.
                if (cursor.isNull(uuidIdx)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = cursor.getString(uuidIdx);
                }
                _item.setUuid(_tmpUuid);
                final String _tmpCreated;
                if (cursor.isNull(createdIdx)) {
                    _tmpCreated = null;
                } else {
                    _tmpCreated = cursor.getString(createdIdx);
                }
                _item.setCreated(_tmpCreated);
                final String _tmpArtistUuid;
                if (cursor.isNull(artistUuidIdx)) {
                    _tmpArtistUuid = null;
                } else {
                    _tmpArtistUuid = cursor.getString(artistUuidIdx);
                }
                _item.setArtistUuid(_tmpArtistUuid);
                final String _tmpUserUuid;
                if (cursor.isNull(userUuidIdx)) {
                    _tmpUserUuid = null;
                } else {
                    _tmpUserUuid = cursor.getString(userUuidIdx);
                }
                _item.setUserUuid(_tmpUserUuid);
                final String _tmpSender;
                if (cursor.isNull(senderIdx)) {
                    _tmpSender = null;
                } else {
                    _tmpSender = cursor.getString(senderIdx);
                }
                _item.setSender(_tmpSender);
                final String _tmpStyle;
                if (cursor.isNull(styleIdx)) {
                    _tmpStyle = null;
                } else {
                    _tmpStyle = cursor.getString(styleIdx);
                }
                _item.setStyle(_tmpStyle);
                final String _tmpState;
                if (cursor.isNull(stateIdx)) {
                    _tmpState = null;
                } else {
                    _tmpState = cursor.getString(stateIdx);
                }
                _item.setState(_tmpState);
                final String _tmpIndex;
                if (cursor.isNull(indexIdx)) {
                    _tmpIndex = null;
                } else {
                    _tmpIndex = cursor.getString(indexIdx);
                }
                // The index value is kept as text, not parsed as a number, so any ordering it
                // implies is decided by whoever reads the item.
                _item.setIndex(_tmpIndex);
                final String _tmpDate;
                if (cursor.isNull(dateIdx)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = cursor.getString(dateIdx);
                }
                _item.setDate(_tmpDate);
                // group is read with getInt and no null check, so a NULL in this column becomes
                // whatever the cursor returns for NULL, which is 0 for a SQLite cursor, rather
                // than a missing value.
                final int _tmpGroup;
                _tmpGroup = cursor.getInt(groupIdx);
                _item.setGroup(_tmpGroup);
                // localState is read the same way as group, so a NULL here also arrives as the
                // cursor's numeric value for NULL instead of being distinguishable from a stored
                // 0.
                final int _tmpLocalState;
                _tmpLocalState = cursor.getInt(localStateIdx);
                _item.setLocalState(_tmpLocalState);
                // Content is left null only when every content column in the row is NULL; a single
                // non-null value anywhere in text, image or info columns is enough to build a
                // Content object.
                final MessageItem.Content _tmpContent;
                if (cursor.isNull(textIdx)
                        && cursor.isNull(contentImageOriginPicPathIdx)
                        && cursor.isNull(contentImageOriginPicTypeIdx)
                        && cursor.isNull(contentImageOriginPicFileUuidIdx)
                        && cursor.isNull(contentImageOriginWidthIdx)
                        && cursor.isNull(contentImageOriginHeightIdx)
                        && cursor.isNull(contentImageThumbPicPathIdx)
                        && cursor.isNull(contentImageThumbPicTypeIdx)
                        && cursor.isNull(contentImageThumbPicFileUuidIdx)
                        && cursor.isNull(contentImageThumbWidthIdx)
                        && cursor.isNull(contentImageThumbHeightIdx)
                        && cursor.isNull(contentImageResizePicPathIdx)
                        && cursor.isNull(contentImageResizePicTypeIdx)
                        && cursor.isNull(contentImageResizePicFileUuidIdx)
                        && cursor.isNull(contentImageResizeWidthIdx)
                        && cursor.isNull(contentImageResizeHeightIdx)
                        && cursor.isNull(contentInfoNameIdx)
                        && cursor.isNull(contentInfoUuidIdx)
                        && cursor.isNull(contentInfoProductUuidIdx)
                        && cursor.isNull(contentInfoPriceIdx)
                        && cursor.isNull(contentInfoImageIdx)
                        && cursor.isNull(contentInfoIdIdx)
                        && cursor.isNull(contentInfoUserIdIdx)
                        && cursor.isNull(contentInfoUserUuidIdx)
                        && cursor.isNull(contentInfoCouponCodeIdx)
                        && cursor.isNull(contentInfoTitleIdx)
                        && cursor.isNull(contentInfoDescIdx)
                        && cursor.isNull(contentInfoDiscountTypeIdx)
                        && cursor.isNull(contentInfoIssueUserTypeIdx)
                        && cursor.isNull(contentInfoFromDateIdx)
                        && cursor.isNull(contentInfoToDateIdx)
                        && cursor.isNull(contentInfoMaxValidDateIdx)
                        && cursor.isNull(contentInfoValidPeriodIdx)
                        && cursor.isNull(contentInfoDiscountIdx)
                        && cursor.isNull(contentInfoRequirementIdx)
                        && cursor.isNull(contentInfoMaxDiscountIdx)
                        && cursor.isNull(contentInfoUseCountIdx)
                        && cursor.isNull(contentInfoUsedCountIdx)
                        && cursor.isNull(contentInfoUsePerUserIdx)
                        && cursor.isNull(contentInfoIssueCountIdx)
                        && cursor.isNull(contentInfoProductLimitIdx)
                        && cursor.isNull(contentInfoIsPublicIdx)
                        && cursor.isNull(contentInfoIsActiveIdx)
                        && cursor.isNull(contentInfoCouponUserIdIdx)
                        && cursor.isNull(contentInfoCreatedIdx)
                        && cursor.isNull(contentInfoModifiedIdx)
                        && cursor.isNull(contentInfoArtistNameIdx)
                        && cursor.isNull(contentInfoUserImageIdx)
                        && cursor.isNull(contentInfoProductUuidsIdx)
                        && cursor.isNull(contentInfoProductsIdx)
                        && cursor.isNull(contentInfoProductInfoSaleStateIdx)
                        && cursor.isNull(contentInfoProductInfoPriceIdx)
                        && cursor.isNull(contentInfoProductInfoItemCountIdx)
                        && cursor.isNull(contentInfoProductInfoDescriptionIdx)
                        && cursor.isNull(contentInfoProductInfoSalePriceIdx)
                        && cursor.isNull(contentInfoProductInfoNameIdx)
                        && cursor.isNull(contentInfoProductImagesOriginPicPathIdx)
                        && cursor.isNull(contentInfoProductImagesOriginPicTypeIdx)
                        && cursor.isNull(contentInfoProductImagesOriginPicFileUuidIdx)
                        && cursor.isNull(contentInfoProductImagesOriginWidthIdx)
                        && cursor.isNull(contentInfoProductImagesOriginHeightIdx)
                        && cursor.isNull(contentInfoProductImagesThumbPicPathIdx)
                        && cursor.isNull(contentInfoProductImagesThumbPicTypeIdx)
                        && cursor.isNull(contentInfoProductImagesThumbPicFileUuidIdx)
                        && cursor.isNull(contentInfoProductImagesThumbWidthIdx)
                        && cursor.isNull(contentInfoProductImagesThumbHeightIdx)
                        && cursor.isNull(contentInfoProductImagesResizePicPathIdx)
                        && cursor.isNull(contentInfoProductImagesResizePicTypeIdx)
                        && cursor.isNull(contentInfoProductImagesResizePicFileUuidIdx)
                        && cursor.isNull(contentInfoProductImagesResizeWidthIdx)
                        && cursor.isNull(contentInfoProductImagesResizeHeightIdx)) {
                    // No content column has a value, so the item gets a null content rather than
                    // an empty Content with all-null parts.
                    _tmpContent = null;
                } else {
                    // Inside a non-null Content, the image part and the info part are decided
                    // independently, so a row can have text only, image only, info only, or any
                    // mix.
                    final MessageItem.Content.ImageContent _tmpImageContent;
                    // Only the fifteen message image columns decide this branch; for example a row
                    // with only content_text set fails none of them, so the image part stays null
                    // while the text is still kept.
                    if (cursor.isNull(contentImageOriginPicPathIdx)
                            && cursor.isNull(contentImageOriginPicTypeIdx)
                            && cursor.isNull(contentImageOriginPicFileUuidIdx)
                            && cursor.isNull(contentImageOriginWidthIdx)
                            && cursor.isNull(contentImageOriginHeightIdx)
                            && cursor.isNull(contentImageThumbPicPathIdx)
                            && cursor.isNull(contentImageThumbPicTypeIdx)
                            && cursor.isNull(contentImageThumbPicFileUuidIdx)
                            && cursor.isNull(contentImageThumbWidthIdx)
                            && cursor.isNull(contentImageThumbHeightIdx)
                            && cursor.isNull(contentImageResizePicPathIdx)
                            && cursor.isNull(contentImageResizePicTypeIdx)
                            && cursor.isNull(contentImageResizePicFileUuidIdx)
                            && cursor.isNull(contentImageResizeWidthIdx)
                            && cursor.isNull(contentImageResizeHeightIdx)) {
                        _tmpImageContent = null;
                    } else {
                        // Each of origin, thumb and resize is built only when one of its own five
                        // columns is non-null, so an ImageContent can hold, say, a thumb while
                        // origin and resize stay null.
                        final PictureItem _tmpOrigin;
                        if (cursor.isNull(contentImageOriginPicPathIdx)
                                && cursor.isNull(contentImageOriginPicTypeIdx)
                                && cursor.isNull(contentImageOriginPicFileUuidIdx)
                                && cursor.isNull(contentImageOriginWidthIdx)
                                && cursor.isNull(contentImageOriginHeightIdx)) {
                            // All five origin columns are NULL, so origin stays null even if thumb
                            // or resize has values.
                            _tmpOrigin = null;
                        } else {
                            // Once any origin column has a value, every origin field is filled,
                            // with NULL strings becoming null and NULL numbers read as the
                            // cursor's numeric NULL value.
                            _tmpOrigin = new PictureItem();
                            final String _tmpPicPath;
                            if (cursor.isNull(contentImageOriginPicPathIdx)) {
                                _tmpPicPath = null;
                            } else {
                                _tmpPicPath = cursor.getString(contentImageOriginPicPathIdx);
                            }
                            _tmpOrigin.setPicPath(_tmpPicPath);
                            final String _tmpPicType;
                            if (cursor.isNull(contentImageOriginPicTypeIdx)) {
                                _tmpPicType = null;
                            } else {
                                _tmpPicType = cursor.getString(contentImageOriginPicTypeIdx);
                            }
                            _tmpOrigin.setPicType(_tmpPicType);
                            final String _tmpPicFileUuid;
                            if (cursor.isNull(contentImageOriginPicFileUuidIdx)) {
                                _tmpPicFileUuid = null;
                            } else {
                                _tmpPicFileUuid = cursor.getString(contentImageOriginPicFileUuidIdx);
                            }
                            _tmpOrigin.setPicFileUuid(_tmpPicFileUuid);
                            // Width and height use getInt without a null check; for example a row
                            // with content_image_origin_width 800 and the other origin columns
                            // NULL yields an origin with null path, type and file id, width 800
                            // and height 0 from a SQLite cursor.
                            final int _tmpWidth;
                            _tmpWidth = cursor.getInt(contentImageOriginWidthIdx);
                            _tmpOrigin.setWidth(_tmpWidth);
                            final int _tmpHeight;
                            _tmpHeight = cursor.getInt(contentImageOriginHeightIdx);
                            _tmpOrigin.setHeight(_tmpHeight);
                        }
                        // Thumb follows exactly the same rule as origin, using its own five
                        // columns, so its presence does not depend on origin or resize.
                        final PictureItem _tmpThumb;
                        if (cursor.isNull(contentImageThumbPicPathIdx)
                                && cursor.isNull(contentImageThumbPicTypeIdx)
                                && cursor.isNull(contentImageThumbPicFileUuidIdx)
                                && cursor.isNull(contentImageThumbWidthIdx)
                                && cursor.isNull(contentImageThumbHeightIdx)) {
                            _tmpThumb = null;
                        } else {
                            _tmpThumb = new PictureItem();
                            final String _tmpPicPath_1;
                            if (cursor.isNull(contentImageThumbPicPathIdx)) {
                                _tmpPicPath_1 = null;
                            } else {
                                _tmpPicPath_1 = cursor.getString(contentImageThumbPicPathIdx);
                            }
                            _tmpThumb.setPicPath(_tmpPicPath_1);
                            final String _tmpPicType_1;
                            if (cursor.isNull(contentImageThumbPicTypeIdx)) {
                                _tmpPicType_1 = null;
                            } else {
                                _tmpPicType_1 = cursor.getString(contentImageThumbPicTypeIdx);
                            }
                            _tmpThumb.setPicType(_tmpPicType_1);
                            final String _tmpPicFileUuid_1;
                            if (cursor.isNull(contentImageThumbPicFileUuidIdx)) {
                                _tmpPicFileUuid_1 = null;
                            } else {
                                _tmpPicFileUuid_1 = cursor.getString(contentImageThumbPicFileUuidIdx);
                            }
                            _tmpThumb.setPicFileUuid(_tmpPicFileUuid_1);
                            final int _tmpWidth_1;
                            // As with origin, thumb width and height take the cursor's numeric
                            // value for NULL when the column is empty but some other thumb column
                            // is set.
                            _tmpWidth_1 = cursor.getInt(contentImageThumbWidthIdx);
                            _tmpThumb.setWidth(_tmpWidth_1);
                            final int _tmpHeight_1;
                            _tmpHeight_1 = cursor.getInt(contentImageThumbHeightIdx);
                            _tmpThumb.setHeight(_tmpHeight_1);
                        }
                        // Resize is the third independent picture slot; it is null only when all
                        // five of its columns are NULL.
                        final PictureItem _tmpResize;
                        if (cursor.isNull(contentImageResizePicPathIdx)
                                && cursor.isNull(contentImageResizePicTypeIdx)
                                && cursor.isNull(contentImageResizePicFileUuidIdx)
                                && cursor.isNull(contentImageResizeWidthIdx)
                                && cursor.isNull(contentImageResizeHeightIdx)) {
                            _tmpResize = null;
                        } else {
                            _tmpResize = new PictureItem();
                            final String _tmpPicPath_2;
                            if (cursor.isNull(contentImageResizePicPathIdx)) {
                                _tmpPicPath_2 = null;
                            } else {
                                _tmpPicPath_2 = cursor.getString(contentImageResizePicPathIdx);
                            }
                            _tmpResize.setPicPath(_tmpPicPath_2);
                            final String _tmpPicType_2;
                            if (cursor.isNull(contentImageResizePicTypeIdx)) {
                                _tmpPicType_2 = null;
                            } else {
                                _tmpPicType_2 = cursor.getString(contentImageResizePicTypeIdx);
                            }
                            _tmpResize.setPicType(_tmpPicType_2);
                            final String _tmpPicFileUuid_2;
                            if (cursor.isNull(contentImageResizePicFileUuidIdx)) {
                                _tmpPicFileUuid_2 = null;
                            } else {
                                _tmpPicFileUuid_2 = cursor.getString(contentImageResizePicFileUuidIdx);
                            }
                            _tmpResize.setPicFileUuid(_tmpPicFileUuid_2);
                            final int _tmpWidth_2;
                            _tmpWidth_2 = cursor.getInt(contentImageResizeWidthIdx);
                            _tmpResize.setWidth(_tmpWidth_2);
                            final int _tmpHeight_2;
                            _tmpHeight_2 = cursor.getInt(contentImageResizeHeightIdx);
                            _tmpResize.setHeight(_tmpHeight_2);
                        }
                        // The ImageContent is created after its three pictures so that each slot
                        // can be assigned in one step, any of them possibly null; it exists only
                        // because at least one image column was non-null, so at least one slot is
                        // always filled here.
                        _tmpImageContent = new MessageItem.Content.ImageContent();
                        _tmpImageContent.setOrigin(_tmpOrigin);
                        _tmpImageContent.setThumb(_tmpThumb);
                        _tmpImageContent.setResize(_tmpResize);
                    }
                    // ContentInfo is null only when every content_info_ column, including its
                    // product_info_ and product_images_ sub-groups, is NULL.
                    final MessageItem.Content.ContentInfo _tmpContentInfo;
                    // Because the sub-group columns are part of this check, a row whose only
                    // non-null info column is, for example, content_info_product_info_name still
                    // produces a ContentInfo, with its own scalar fields left at null or numeric
                    // defaults.
                    if (cursor.isNull(contentInfoNameIdx)
                            && cursor.isNull(contentInfoUuidIdx)
                            && cursor.isNull(contentInfoProductUuidIdx)
                            && cursor.isNull(contentInfoPriceIdx)
                            && cursor.isNull(contentInfoImageIdx)
                            && cursor.isNull(contentInfoIdIdx)
                            && cursor.isNull(contentInfoUserIdIdx)
                            && cursor.isNull(contentInfoUserUuidIdx)
                            && cursor.isNull(contentInfoCouponCodeIdx)
                            && cursor.isNull(contentInfoTitleIdx)
                            && cursor.isNull(contentInfoDescIdx)
                            && cursor.isNull(contentInfoDiscountTypeIdx)
                            && cursor.isNull(contentInfoIssueUserTypeIdx)
                            && cursor.isNull(contentInfoFromDateIdx)
                            && cursor.isNull(contentInfoToDateIdx)
                            && cursor.isNull(contentInfoMaxValidDateIdx)
                            && cursor.isNull(contentInfoValidPeriodIdx)
                            && cursor.isNull(contentInfoDiscountIdx)
                            && cursor.isNull(contentInfoRequirementIdx)
                            && cursor.isNull(contentInfoMaxDiscountIdx)
                            && cursor.isNull(contentInfoUseCountIdx)
                            && cursor.isNull(contentInfoUsedCountIdx)
                            && cursor.isNull(contentInfoUsePerUserIdx)
                            && cursor.isNull(contentInfoIssueCountIdx)
                            && cursor.isNull(contentInfoProductLimitIdx)
                            && cursor.isNull(contentInfoIsPublicIdx)
                            && cursor.isNull(contentInfoIsActiveIdx)
                            && cursor.isNull(contentInfoCouponUserIdIdx)
                            && cursor.isNull(contentInfoCreatedIdx)
                            && cursor.isNull(contentInfoModifiedIdx)
                            && cursor.isNull(contentInfoArtistNameIdx)
                            && cursor.isNull(contentInfoUserImageIdx)
                            && cursor.isNull(contentInfoProductUuidsIdx)
                            && cursor.isNull(contentInfoProductsIdx)
                            && cursor.isNull(contentInfoProductInfoSaleStateIdx)
                            && cursor.isNull(contentInfoProductInfoPriceIdx)
                            && cursor.isNull(contentInfoProductInfoItemCountIdx)
                            && cursor.isNull(contentInfoProductInfoDescriptionIdx)
                            && cursor.isNull(contentInfoProductInfoSalePriceIdx)
                            && cursor.isNull(contentInfoProductInfoNameIdx)
                            && cursor.isNull(contentInfoProductImagesOriginPicPathIdx)
                            && cursor.isNull(contentInfoProductImagesOriginPicTypeIdx)
                            && cursor.isNull(contentInfoProductImagesOriginPicFileUuidIdx)
                            && cursor.isNull(contentInfoProductImagesOriginWidthIdx)
                            && cursor.isNull(contentInfoProductImagesOriginHeightIdx)
                            && cursor.isNull(contentInfoProductImagesThumbPicPathIdx)
                            && cursor.isNull(contentInfoProductImagesThumbPicTypeIdx)
                            && cursor.isNull(contentInfoProductImagesThumbPicFileUuidIdx)
                            && cursor.isNull(contentInfoProductImagesThumbWidthIdx)
                            && cursor.isNull(contentInfoProductImagesThumbHeightIdx)
                            && cursor.isNull(contentInfoProductImagesResizePicPathIdx)
                            && cursor.isNull(contentInfoProductImagesResizePicTypeIdx)
                            && cursor.isNull(contentInfoProductImagesResizePicFileUuidIdx)
                            && cursor.isNull(contentInfoProductImagesResizeWidthIdx)
                            && cursor.isNull(contentInfoProductImagesResizeHeightIdx)) {
                        _tmpContentInfo = null;
                    } else {
                        // ProductInfo is built only when one of its six columns has a value;
                        // otherwise ContentInfo gets a null productInfo even though other info
                        // columns are set.
                        final MessageItem.Content.ContentInfo.ProductInfo _tmpProductInfo;
                        if (cursor.isNull(contentInfoProductInfoSaleStateIdx)
                                && cursor.isNull(contentInfoProductInfoPriceIdx)
                                && cursor.isNull(contentInfoProductInfoItemCountIdx)
                                && cursor.isNull(contentInfoProductInfoDescriptionIdx)
                                && cursor.isNull(contentInfoProductInfoSalePriceIdx)
                                && cursor.isNull(contentInfoProductInfoNameIdx)) {
                            _tmpProductInfo = null;
                        } else {
                            _tmpProductInfo = new MessageItem.Content.ContentInfo.ProductInfo();
                            final String _tmpSaleState;
                            if (cursor.isNull(contentInfoProductInfoSaleStateIdx)) {
                                _tmpSaleState = null;
                            } else {
                                _tmpSaleState = cursor.getString(contentInfoProductInfoSaleStateIdx);
                            }
                            _tmpProductInfo.setSaleState(_tmpSaleState);
                            // Price, item count and sale price are stored and returned as strings
                            // here, so no number parsing or format checking happens in this
                            // mapping.
                            final String _tmpPrice;
                            if (cursor.isNull(contentInfoProductInfoPriceIdx)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = cursor.getString(contentInfoProductInfoPriceIdx);
                            }
                            _tmpProductInfo.setPrice(_tmpPrice);
                            final String _tmpItemCount;
                            if (cursor.isNull(contentInfoProductInfoItemCountIdx)) {
                                _tmpItemCount = null;
                            } else {
                                _tmpItemCount = cursor.getString(contentInfoProductInfoItemCountIdx);
                            }
                            _tmpProductInfo.setItemCount(_tmpItemCount);
                            final String _tmpDescription;
                            if (cursor.isNull(contentInfoProductInfoDescriptionIdx)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = cursor.getString(contentInfoProductInfoDescriptionIdx);
                            }
                            _tmpProductInfo.setDescription(_tmpDescription);
                            final String _tmpSalePrice;
                            if (cursor.isNull(contentInfoProductInfoSalePriceIdx)) {
                                _tmpSalePrice = null;
                            } else {
                                _tmpSalePrice = cursor.getString(contentInfoProductInfoSalePriceIdx);
                            }
                            _tmpProductInfo.setSalePrice(_tmpSalePrice);
                            final String _tmpName;
                            if (cursor.isNull(contentInfoProductInfoNameIdx)) {
                                _tmpName = null;
                            } else {
                                _tmpName = cursor.getString(contentInfoProductInfoNameIdx);
                            }
                            _tmpProductInfo.setName(_tmpName);
                        }
                        // The product image group is checked the same way as the message image
                        // group, over its own fifteen columns, and produces a separate
                        // ImageContent instance.
                        final MessageItem.Content.ImageContent _tmpProductImages;
                        if (cursor.isNull(contentInfoProductImagesOriginPicPathIdx)
                                && cursor.isNull(contentInfoProductImagesOriginPicTypeIdx)
                                && cursor.isNull(contentInfoProductImagesOriginPicFileUuidIdx)
                                && cursor.isNull(contentInfoProductImagesOriginWidthIdx)
                                && cursor.isNull(contentInfoProductImagesOriginHeightIdx)
                                && cursor.isNull(contentInfoProductImagesThumbPicPathIdx)
                                && cursor.isNull(contentInfoProductImagesThumbPicTypeIdx)
                                && cursor.isNull(contentInfoProductImagesThumbPicFileUuidIdx)
                                && cursor.isNull(contentInfoProductImagesThumbWidthIdx)
                                && cursor.isNull(contentInfoProductImagesThumbHeightIdx)
                                && cursor.isNull(contentInfoProductImagesResizePicPathIdx)
                                && cursor.isNull(contentInfoProductImagesResizePicTypeIdx)
                                && cursor.isNull(contentInfoProductImagesResizePicFileUuidIdx)
                                && cursor.isNull(contentInfoProductImagesResizeWidthIdx)
                                && cursor.isNull(contentInfoProductImagesResizeHeightIdx)) {
                            _tmpProductImages = null;
                        } else {
                            // Product origin, thumb and resize each follow the same rule as the
                            // message pictures: null only when all five of that picture's columns
                            // are NULL.
                            final PictureItem _tmpOrigin_1;
                            if (cursor.isNull(contentInfoProductImagesOriginPicPathIdx)
                                    && cursor.isNull(contentInfoProductImagesOriginPicTypeIdx)
                                    && cursor.isNull(contentInfoProductImagesOriginPicFileUuidIdx)
                                    && cursor.isNull(contentInfoProductImagesOriginWidthIdx)
                                    && cursor.isNull(contentInfoProductImagesOriginHeightIdx)) {
                                _tmpOrigin_1 = null;
                            } else {
                                _tmpOrigin_1 = new PictureItem();
                                final String _tmpPicPath_3;
                                if (cursor.isNull(contentInfoProductImagesOriginPicPathIdx)) {
                                    _tmpPicPath_3 = null;
                                } else {
                                    _tmpPicPath_3 = cursor.getString(contentInfoProductImagesOriginPicPathIdx);
                                }
                                _tmpOrigin_1.setPicPath(_tmpPicPath_3);
                                final String _tmpPicType_3;
                                if (cursor.isNull(contentInfoProductImagesOriginPicTypeIdx)) {
                                    _tmpPicType_3 = null;
                                } else {
                                    _tmpPicType_3 = cursor.getString(contentInfoProductImagesOriginPicTypeIdx);
                                }
                                _tmpOrigin_1.setPicType(_tmpPicType_3);
                                final String _tmpPicFileUuid_3;
                                if (cursor.isNull(contentInfoProductImagesOriginPicFileUuidIdx)) {
                                    _tmpPicFileUuid_3 = null;
                                } else {
                                    _tmpPicFileUuid_3 = cursor.getString(contentInfoProductImagesOriginPicFileUuidIdx);
                                }
                                _tmpOrigin_1.setPicFileUuid(_tmpPicFileUuid_3);
                                final int _tmpWidth_3;
                                // As for the message images, these integer reads have no null
                                // check, so a NULL product image width or height becomes the
                                // cursor's numeric NULL value when the picture is built.
                                _tmpWidth_3 = cursor.getInt(contentInfoProductImagesOriginWidthIdx);
                                _tmpOrigin_1.setWidth(_tmpWidth_3);
                                final int _tmpHeight_3;
                                _tmpHeight_3 = cursor.getInt(contentInfoProductImagesOriginHeightIdx);
                                _tmpOrigin_1.setHeight(_tmpHeight_3);
                            }
                            final PictureItem _tmpThumb_1;
                            if (cursor.isNull(contentInfoProductImagesThumbPicPathIdx)
                                    && cursor.isNull(contentInfoProductImagesThumbPicTypeIdx)
                                    && cursor.isNull(contentInfoProductImagesThumbPicFileUuidIdx)
                                    && cursor.isNull(contentInfoProductImagesThumbWidthIdx)
                                    && cursor.isNull(contentInfoProductImagesThumbHeightIdx)) {
                                _tmpThumb_1 = null;
                            } else {
                                _tmpThumb_1 = new PictureItem();
                                final String _tmpPicPath_4;
                                if (cursor.isNull(contentInfoProductImagesThumbPicPathIdx)) {
                                    _tmpPicPath_4 = null;
                                } else {
                                    _tmpPicPath_4 = cursor.getString(contentInfoProductImagesThumbPicPathIdx);
                                }
                                _tmpThumb_1.setPicPath(_tmpPicPath_4);
                                final String _tmpPicType_4;
                                if (cursor.isNull(contentInfoProductImagesThumbPicTypeIdx)) {
                                    _tmpPicType_4 = null;
                                } else {
                                    _tmpPicType_4 = cursor.getString(contentInfoProductImagesThumbPicTypeIdx);
                                }
                                _tmpThumb_1.setPicType(_tmpPicType_4);
                                final String _tmpPicFileUuid_4;
                                if (cursor.isNull(contentInfoProductImagesThumbPicFileUuidIdx)) {
                                    _tmpPicFileUuid_4 = null;
                                } else {
                                    _tmpPicFileUuid_4 = cursor.getString(contentInfoProductImagesThumbPicFileUuidIdx);
                                }
                                _tmpThumb_1.setPicFileUuid(_tmpPicFileUuid_4);
                                final int _tmpWidth_4;
                                _tmpWidth_4 = cursor.getInt(contentInfoProductImagesThumbWidthIdx);
                                _tmpThumb_1.setWidth(_tmpWidth_4);
                                final int _tmpHeight_4;
                                _tmpHeight_4 = cursor.getInt(contentInfoProductImagesThumbHeightIdx);
                                _tmpThumb_1.setHeight(_tmpHeight_4);
                            }
                            final PictureItem _tmpResize_1;
                            if (cursor.isNull(contentInfoProductImagesResizePicPathIdx)
                                    && cursor.isNull(contentInfoProductImagesResizePicTypeIdx)
                                    && cursor.isNull(contentInfoProductImagesResizePicFileUuidIdx)
                                    && cursor.isNull(contentInfoProductImagesResizeWidthIdx)
                                    && cursor.isNull(contentInfoProductImagesResizeHeightIdx)) {
                                _tmpResize_1 = null;
                            } else {
                                _tmpResize_1 = new PictureItem();
                                final String _tmpPicPath_5;
                                if (cursor.isNull(contentInfoProductImagesResizePicPathIdx)) {
                                    _tmpPicPath_5 = null;
                                } else {
                                    _tmpPicPath_5 = cursor.getString(contentInfoProductImagesResizePicPathIdx);
                                }
                                _tmpResize_1.setPicPath(_tmpPicPath_5);
                                final String _tmpPicType_5;
                                if (cursor.isNull(contentInfoProductImagesResizePicTypeIdx)) {
                                    _tmpPicType_5 = null;
                                } else {
                                    _tmpPicType_5 = cursor.getString(contentInfoProductImagesResizePicTypeIdx);
                                }
                                _tmpResize_1.setPicType(_tmpPicType_5);
                                final String _tmpPicFileUuid_5;
                                if (cursor.isNull(contentInfoProductImagesResizePicFileUuidIdx)) {
                                    _tmpPicFileUuid_5 = null;
                                } else {
                                    _tmpPicFileUuid_5 = cursor.getString(contentInfoProductImagesResizePicFileUuidIdx);
                                }
                                _tmpResize_1.setPicFileUuid(_tmpPicFileUuid_5);
                                final int _tmpWidth_5;
                                _tmpWidth_5 = cursor.getInt(contentInfoProductImagesResizeWidthIdx);
                                _tmpResize_1.setWidth(_tmpWidth_5);
                                final int _tmpHeight_5;
                                _tmpHeight_5 = cursor.getInt(contentInfoProductImagesResizeHeightIdx);
                                _tmpResize_1.setHeight(_tmpHeight_5);
                            }
                            // This ImageContent goes into ContentInfo as its product images, never
                            // into the message's own image slot.
                            _tmpProductImages = new MessageItem.Content.ImageContent();
                            _tmpProductImages.setOrigin(_tmpOrigin_1);
                            _tmpProductImages.setThumb(_tmpThumb_1);
                            _tmpProductImages.setResize(_tmpResize_1);
                        }
                        // The ContentInfo is created only after its nested ProductInfo and product
                        // images are decided, and those two are attached at the end after the
                        // scalar fields.
                        _tmpContentInfo = new MessageItem.Content.ContentInfo();
                        final String _tmpName_1;
                        if (cursor.isNull(contentInfoNameIdx)) {
                            _tmpName_1 = null;
                        } else {
                            _tmpName_1 = cursor.getString(contentInfoNameIdx);
                        }
                        _tmpContentInfo.setName(_tmpName_1);
                        final String _tmpUuid_1;
                        if (cursor.isNull(contentInfoUuidIdx)) {
                            _tmpUuid_1 = null;
                        } else {
                            _tmpUuid_1 = cursor.getString(contentInfoUuidIdx);
                        }
                        _tmpContentInfo.setUuid(_tmpUuid_1);
                        final String _tmpProductUuid;
                        if (cursor.isNull(contentInfoProductUuidIdx)) {
                            _tmpProductUuid = null;
                        } else {
                            _tmpProductUuid = cursor.getString(contentInfoProductUuidIdx);
                        }
                        _tmpContentInfo.setProductUuid(_tmpProductUuid);
                        final String _tmpPrice_1;
                        if (cursor.isNull(contentInfoPriceIdx)) {
                            _tmpPrice_1 = null;
                        } else {
                            _tmpPrice_1 = cursor.getString(contentInfoPriceIdx);
                        }
                        _tmpContentInfo.setPrice(_tmpPrice_1);
                        final String _tmpImage;
                        if (cursor.isNull(contentInfoImageIdx)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = cursor.getString(contentInfoImageIdx);
                        }
                        _tmpContentInfo.setImage(_tmpImage);
                        // id and user_id are read as long values with no null check, so a NULL in
                        // either arrives as the cursor's numeric NULL value, which is 0 for a
                        // SQLite cursor.
                        final long _tmpId;
                        _tmpId = cursor.getLong(contentInfoIdIdx);
                        _tmpContentInfo.setId(_tmpId);
                        final long _tmpUser_id;
                        _tmpUser_id = cursor.getLong(contentInfoUserIdIdx);
                        _tmpContentInfo.setUser_id(_tmpUser_id);
                        final String _tmpUser_uuid;
                        if (cursor.isNull(contentInfoUserUuidIdx)) {
                            _tmpUser_uuid = null;
                        } else {
                            _tmpUser_uuid = cursor.getString(contentInfoUserUuidIdx);
                        }
                        _tmpContentInfo.setUser_uuid(_tmpUser_uuid);
                        final String _tmpCoupon_code;
                        if (cursor.isNull(contentInfoCouponCodeIdx)) {
                            _tmpCoupon_code = null;
                        } else {
                            _tmpCoupon_code = cursor.getString(contentInfoCouponCodeIdx);
                        }
                        _tmpContentInfo.setCoupon_code(_tmpCoupon_code);
                        final String _tmpTitle;
                        if (cursor.isNull(contentInfoTitleIdx)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = cursor.getString(contentInfoTitleIdx);
                        }
                        _tmpContentInfo.setTitle(_tmpTitle);
                        final String _tmpDesc;
                        if (cursor.isNull(contentInfoDescIdx)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = cursor.getString(contentInfoDescIdx);
                        }
                        _tmpContentInfo.setDesc(_tmpDesc);
                        // discount_type and issue_user_type are kept as raw integers; this mapping
                        // applies no range check or translation to them.
                        final int _tmpDiscount_type;
                        _tmpDiscount_type = cursor.getInt(contentInfoDiscountTypeIdx);
                        _tmpContentInfo.setDiscount_type(_tmpDiscount_type);
                        final int _tmpIssue_user_type;
                        _tmpIssue_user_type = cursor.getInt(contentInfoIssueUserTypeIdx);
                        _tmpContentInfo.setIssue_user_type(_tmpIssue_user_type);
                        // The coupon date fields stay as strings as stored, so date parsing and
                        // time-zone handling are left to whoever uses the ContentInfo.
                        final String _tmpFrom_date;
                        if (cursor.isNull(contentInfoFromDateIdx)) {
                            _tmpFrom_date = null;
                        } else {
                            _tmpFrom_date = cursor.getString(contentInfoFromDateIdx);
                        }
                        _tmpContentInfo.setFrom_date(_tmpFrom_date);
                        final String _tmpTo_date;
                        if (cursor.isNull(contentInfoToDateIdx)) {
                            _tmpTo_date = null;
                        } else {
                            _tmpTo_date = cursor.getString(contentInfoToDateIdx);
                        }
                        _tmpContentInfo.setTo_date(_tmpTo_date);
                        final String _tmpMax_valid_date;
                        if (cursor.isNull(contentInfoMaxValidDateIdx)) {
                            _tmpMax_valid_date = null;
                        } else {
                            _tmpMax_valid_date = cursor.getString(contentInfoMaxValidDateIdx);
                        }
                        _tmpContentInfo.setMax_valid_date(_tmpMax_valid_date);
                        // From valid_period through coupon_user_id every field is an int read
                        // without a null check, so for a ContentInfo built from a row where only,
                        // for example, content_info_name is set, all of these come back as 0 from
                        // a SQLite cursor.
                        final int _tmpValid_period;
                        _tmpValid_period = cursor.getInt(contentInfoValidPeriodIdx);
                        _tmpContentInfo.setValid_period(_tmpValid_period);
                        final int _tmpDiscount;
                        _tmpDiscount = cursor.getInt(contentInfoDiscountIdx);
                        _tmpContentInfo.setDiscount(_tmpDiscount);
                        final int _tmpRequirement;
                        _tmpRequirement = cursor.getInt(contentInfoRequirementIdx);
                        _tmpContentInfo.setRequirement(_tmpRequirement);
                        final int _tmpMax_discount;
                        _tmpMax_discount = cursor.getInt(contentInfoMaxDiscountIdx);
                        _tmpContentInfo.setMax_discount(_tmpMax_discount);
                        final int _tmpUse_count;
                        _tmpUse_count = cursor.getInt(contentInfoUseCountIdx);
                        _tmpContentInfo.setUse_count(_tmpUse_count);
                        final int _tmpUsed_count;
                        _tmpUsed_count = cursor.getInt(contentInfoUsedCountIdx);
                        _tmpContentInfo.setUsed_count(_tmpUsed_count);
                        final int _tmpUse_per_user;
                        _tmpUse_per_user = cursor.getInt(contentInfoUsePerUserIdx);
                        _tmpContentInfo.setUse_per_user(_tmpUse_per_user);
                        final int _tmpIssue_count;
                        _tmpIssue_count = cursor.getInt(contentInfoIssueCountIdx);
                        _tmpContentInfo.setIssue_count(_tmpIssue_count);
                        final int _tmpProduct_limit;
                        _tmpProduct_limit = cursor.getInt(contentInfoProductLimitIdx);
                        _tmpContentInfo.setProduct_limit(_tmpProduct_limit);
                        // is_public and is_active are stored as ints rather than booleans, so
                        // callers must compare them to numbers themselves; no normalisation to 0
                        // or 1 happens here.
                        final int _tmpIs_public;
                        _tmpIs_public = cursor.getInt(contentInfoIsPublicIdx);
                        _tmpContentInfo.setIs_public(_tmpIs_public);
                        final int _tmpIs_active;
                        _tmpIs_active = cursor.getInt(contentInfoIsActiveIdx);
                        _tmpContentInfo.setIs_active(_tmpIs_active);
                        final int _tmpCoupon_user_id;
                        _tmpCoupon_user_id = cursor.getInt(contentInfoCouponUserIdIdx);
                        _tmpContentInfo.setCoupon_user_id(_tmpCoupon_user_id);
                        final String _tmpCreated_1;
                        if (cursor.isNull(contentInfoCreatedIdx)) {
                            _tmpCreated_1 = null;
                        } else {
                            _tmpCreated_1 = cursor.getString(contentInfoCreatedIdx);
                        }
                        _tmpContentInfo.setCreated(_tmpCreated_1);
                        final String _tmpModified;
                        if (cursor.isNull(contentInfoModifiedIdx)) {
                            _tmpModified = null;
                        } else {
                            _tmpModified = cursor.getString(contentInfoModifiedIdx);
                        }
                        _tmpContentInfo.setModified(_tmpModified);
                        final String _tmpArtist_name;
                        if (cursor.isNull(contentInfoArtistNameIdx)) {
                            _tmpArtist_name = null;
                        } else {
                            _tmpArtist_name = cursor.getString(contentInfoArtistNameIdx);
                        }
                        _tmpContentInfo.setArtist_name(_tmpArtist_name);
                        final String _tmpUser_image;
                        if (cursor.isNull(contentInfoUserImageIdx)) {
                            _tmpUser_image = null;
                        } else {
                            _tmpUser_image = cursor.getString(contentInfoUserImageIdx);
                        }
                        _tmpContentInfo.setUser_image(_tmpUser_image);
                        // The raw text of the product uuid list is read first, with NULL kept as a
                        // Java null, so the converter receives either the stored string or null.
                        final String _tmp;
                        if (cursor.isNull(contentInfoProductUuidsIdx)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getString(contentInfoProductUuidsIdx);
                        }
                        final List<String> _tmpProduct_uuids;
                        // ListConverter.toStringList turns the stored text into the list; what it
                        // returns for null or malformed text is decided by that converter, not by
                        // this mapping.
                        _tmpProduct_uuids = ListConverter.toStringList(_tmp);
                        _tmpContentInfo.setProduct_uuids(_tmpProduct_uuids);
                        final String _tmp_1;
                        // The products column is read the same way, as nullable text, before
                        // conversion.
                        if (cursor.isNull(contentInfoProductsIdx)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getString(contentInfoProductsIdx);
                        }
                        final List<IDusCouponDetailProductData> _tmpProducts;
                        // ListConverter.toProductList rebuilds the product list from the stored
                        // text; any exception it throws escapes call(), and the finally block
                        // still closes the cursor.
                        _tmpProducts = ListConverter.toProductList(_tmp_1);
                        _tmpContentInfo.setProducts(_tmpProducts);
                        // The nested ProductInfo and product images are attached last and may each
                        // be null independently of the scalar fields above.
                        _tmpContentInfo.setProductInfo(_tmpProductInfo);
                        _tmpContentInfo.setProductImages(_tmpProductImages);
                    }
                    // Content is created after both its image and info parts are known; text,
                    // image and info are each possibly null, but not all three, since at least one
                    // content column was non-null to reach this branch.
                    _tmpContent = new MessageItem.Content();
                    // Text is read only here, at the end, but it already took part in the all-null
                    // check that decided whether this Content exists.
                    final String _tmpText;
                    if (cursor.isNull(textIdx)) {
                        _tmpText = null;
                    } else {
                        _tmpText = cursor.getString(textIdx);
                    }
                    _tmpContent.setText(_tmpText);
                    // The image part set here may be null, for example for a row with only text or
                    // only info columns.
                    _tmpContent.setImageContent(_tmpImageContent);
                    _tmpContent.setContentInfo(_tmpContentInfo);
                }
                // The content, possibly null, is attached only after the whole nested tree is
                // built, so the item never holds a partly filled Content.
                _item.setContent(_tmpContent);
                // Items are appended in cursor order, so the list keeps whatever ordering the
                // query itself applied.
                _result.add(_item);
            }
            // Returning from inside try still runs the finally block, so the cursor is closed
            // before the caller sees the list.
            return _result;
        } finally {
            // Closing here, not in finalize, frees the cursor as soon as this call ends; the query
            // itself stays unreleased so call() can run again.
            cursor.close();
        }
    }
}
