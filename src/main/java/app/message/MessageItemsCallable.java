/*
 * Runs one prepared Room query and turns every result row into a MessageItem, rebuilding its
 * nested content from flat, prefixed column names. Column positions are looked up once by name,
 * then each row is read from the innermost objects outward: pictures, then image content and
 * product info, then content info, then content, and finally the message itself. A nested object
 * is created only when at least one of its own columns is non-null; otherwise its slot is set to
 * null. The cursor is closed at the end of every call, but the bound query stays held by this
 * object until finalize hands it back to Room.
 */
package app.message;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;
import converters.ListConverter;
import androidx.room.RoomSQLiteQuery;

/**
 * Callable that the message DAO can hand to an executor or to Room's reactive helpers. Each call()
 * reruns the same bound query against the DAO's database and returns a fresh list, so the object
 * may be invoked more than once while it lives. The query is released only in finalize, never
 * inside call().
 */
public final class MessageItemsCallable implements Callable<List<MessageItem>> {

    /**
     * Only the database field of this DAO is used here, as the target that the query runs against.
     */
    public final MessageDaoImpl messageDao;

    /**
     * Bound query owned by this callable. It is not released after a call, so repeated calls reuse
     * the same SQL and arguments; finalize returns it to Room's shared query pool.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references exactly as given, with no checks. Nothing runs until call() is
     * invoked.
     */
    public MessageItemsCallable(MessageDaoImpl messageDaoImpl, RoomSQLiteQuery queryStatement) {
        this.messageDao = messageDaoImpl;
        this.query = queryStatement;
    }

    /**
     * Executes the query and maps rows to MessageItem objects in cursor order. An empty result
     * gives an empty list, never null, and every row yields exactly one MessageItem even when all
     * of its content columns are null.
     */
    @Override // java.util.concurrent.Callable
    public final ArrayList call() {
        // The false argument tells Room not to copy the result into an in-memory cursor, and the
        // null means no cancellation signal is attached, so this call cannot be cancelled from
        // outside.
        Cursor cursor = DBUtil.query(this.messageDao.database, this.query, false, null);
        // The finally block closes the cursor even if reading a column or building an object
        // throws partway through the rows.
        try {
            // Looking columns up by name means the SELECT may list them in any order. The lookups
            // are done once, before the loop, because column positions are the same for every row.
            int uuidColumn = CursorUtil.getColumnIndex(cursor, "uuid");
            int createdColumn = CursorUtil.getColumnIndex(cursor, "created");
            int artistUuidColumn = CursorUtil.getColumnIndex(cursor, "artist_uuid");
            int userUuidColumn = CursorUtil.getColumnIndex(cursor, "user_uuid");
            int senderColumn = CursorUtil.getColumnIndex(cursor, "sender");
            int styleColumn = CursorUtil.getColumnIndex(cursor, "style");
            int stateColumn = CursorUtil.getColumnIndex(cursor, "state");
            int indexColumn = CursorUtil.getColumnIndex(cursor, "index");
            int dateColumn = CursorUtil.getColumnIndex(cursor, "date");
            int groupColumn = CursorUtil.getColumnIndex(cursor, "group");
            int localStateColumn = CursorUtil.getColumnIndex(cursor, "localState");
            // Every column from here on carries the content_ prefix and belongs to the embedded
            // content object; the text column is the only one stored directly on it.
            int textColumn = CursorUtil.getColumnIndex(cursor, "content_text");
            // Each picture (origin, thumb, resize) is spread over five columns: path, type and
            // file uuid as strings, then width and height as integers.
            int imageOriginPicPathColumn = CursorUtil.getColumnIndex(cursor, "content_image_origin_picPath");
            int imageOriginPicTypeColumn = CursorUtil.getColumnIndex(cursor, "content_image_origin_picType");
            int imageOriginPicFileUuidColumn = CursorUtil.getColumnIndex(cursor, "content_image_origin_picFileUuid");
            int imageOriginWidthColumn = CursorUtil.getColumnIndex(cursor, "content_image_origin_width");
            int imageOriginHeightColumn = CursorUtil.getColumnIndex(cursor, "content_image_origin_height");
            int imageThumbPicPathColumn = CursorUtil.getColumnIndex(cursor, "content_image_thumb_picPath");
            int imageThumbPicTypeColumn = CursorUtil.getColumnIndex(cursor, "content_image_thumb_picType");
            int imageThumbPicFileUuidColumn = CursorUtil.getColumnIndex(cursor, "content_image_thumb_picFileUuid");
            int imageThumbWidthColumn = CursorUtil.getColumnIndex(cursor, "content_image_thumb_width");
            int imageThumbHeightColumn = CursorUtil.getColumnIndex(cursor, "content_image_thumb_height");
            int imageResizePicPathColumn = CursorUtil.getColumnIndex(cursor, "content_image_resize_picPath");
            int imageResizePicTypeColumn = CursorUtil.getColumnIndex(cursor, "content_image_resize_picType");
            int imageResizePicFileUuidColumn = CursorUtil.getColumnIndex(cursor, "content_image_resize_picFileUuid");
            int imageResizeWidthColumn = CursorUtil.getColumnIndex(cursor, "content_image_resize_width");
            int imageResizeHeightColumn = CursorUtil.getColumnIndex(cursor, "content_image_resize_height");
            // content_info_ columns mix strings, longs and ints; which getter each uses is set
            // further down, where the object is filled.
            int infoNameColumn = CursorUtil.getColumnIndex(cursor, "content_info_name");
            int infoUuidColumn = CursorUtil.getColumnIndex(cursor, "content_info_uuid");
            int infoProductUuidColumn = CursorUtil.getColumnIndex(cursor, "content_info_productUuid");
            int infoPriceColumn = CursorUtil.getColumnIndex(cursor, "content_info_price");
            int infoImageColumn = CursorUtil.getColumnIndex(cursor, "content_info_image");
            int infoIdColumn = CursorUtil.getColumnIndex(cursor, "content_info_id");
            int infoUserIdColumn = CursorUtil.getColumnIndex(cursor, "content_info_user_id");
            int infoUserUuidColumn = CursorUtil.getColumnIndex(cursor, "content_info_user_uuid");
            int infoCouponCodeColumn = CursorUtil.getColumnIndex(cursor, "content_info_coupon_code");
            int infoTitleColumn = CursorUtil.getColumnIndex(cursor, "content_info_title");
            int infoDescColumn = CursorUtil.getColumnIndex(cursor, "content_info_desc");
            int infoDiscountTypeColumn = CursorUtil.getColumnIndex(cursor, "content_info_discount_type");
            int infoIssueUserTypeColumn = CursorUtil.getColumnIndex(cursor, "content_info_issue_user_type");
            int infoFromDateColumn = CursorUtil.getColumnIndex(cursor, "content_info_from_date");
            int infoToDateColumn = CursorUtil.getColumnIndex(cursor, "content_info_to_date");
            int infoMaxValidDateColumn = CursorUtil.getColumnIndex(cursor, "content_info_max_valid_date");
            int infoValidPeriodColumn = CursorUtil.getColumnIndex(cursor, "content_info_valid_period");
            int infoDiscountColumn = CursorUtil.getColumnIndex(cursor, "content_info_discount");
            int infoRequirementColumn = CursorUtil.getColumnIndex(cursor, "content_info_requirement");
            int infoMaxDiscountColumn = CursorUtil.getColumnIndex(cursor, "content_info_max_discount");
            int infoUseCountColumn = CursorUtil.getColumnIndex(cursor, "content_info_use_count");
            int infoUsedCountColumn = CursorUtil.getColumnIndex(cursor, "content_info_used_count");
            int infoUsePerUserColumn = CursorUtil.getColumnIndex(cursor, "content_info_use_per_user");
            int infoIssueCountColumn = CursorUtil.getColumnIndex(cursor, "content_info_issue_count");
            int infoProductLimitColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_limit");
            int infoIsPublicColumn = CursorUtil.getColumnIndex(cursor, "content_info_is_public");
            int infoIsActiveColumn = CursorUtil.getColumnIndex(cursor, "content_info_is_active");
            int infoCouponUserIdColumn = CursorUtil.getColumnIndex(cursor, "content_info_coupon_user_id");
            int infoCreatedColumn = CursorUtil.getColumnIndex(cursor, "content_info_created");
            int infoModifiedColumn = CursorUtil.getColumnIndex(cursor, "content_info_modified");
            int infoArtistNameColumn = CursorUtil.getColumnIndex(cursor, "content_info_artist_name");
            int infoUserImageColumn = CursorUtil.getColumnIndex(cursor, "content_info_user_image");
            // Product uuids and products are each stored in a single text column and turned into
            // lists by ListConverter when the row is read.
            int infoProductUuidsColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_uuids");
            int infoProductsColumn = CursorUtil.getColumnIndex(cursor, "content_info_products");
            // Product info columns sit one level deeper, under content_info_product_info_, and all
            // six are read as strings.
            int productSaleStateColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_info_saleState");
            int productPriceColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_info_price");
            int productItemCountColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_info_itemCount");
            int productDescriptionColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_info_description");
            int productSalePriceColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_info_salePrice");
            int productNameColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_info_name");
            // Product images use the same five-columns-per-picture layout as the message image,
            // under the content_info_product_images_ prefix.
            int productOriginPicPathColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_picPath");
            int productOriginPicTypeColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_picType");
            int productOriginPicFileUuidColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_picFileUuid");
            int productOriginWidthColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_width");
            int productOriginHeightColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_origin_height");
            int productThumbPicPathColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_picPath");
            int productThumbPicTypeColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_picType");
            int productThumbPicFileUuidColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_picFileUuid");
            int productThumbWidthColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_width");
            int productThumbHeightColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_thumb_height");
            int productResizePicPathColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_picPath");
            int productResizePicTypeColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_picType");
            int productResizePicFileUuidColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_picFileUuid");
            int productResizeWidthColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_width");
            int productResizeHeightColumn = CursorUtil.getColumnIndex(cursor, "content_info_product_images_resize_height");
            // Presized to the row count so adding rows never grows the backing array; a count of 0
            // simply gives an empty list.
            ArrayList list = new ArrayList(cursor.getCount());
            // A fresh cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last one, ending the loop.
            while (cursor.moveToNext()) {
                // Content is assembled first and attached to the message at the end of the
                // iteration. Its null test covers text, all fifteen image columns and every
                // content_info column, including the product ones.
                MessageItem.Content content;
                // the embedded content is absent only when every one of its columns is null
                if (cursor.isNull(textColumn)
                        && cursor.isNull(imageOriginPicPathColumn) && cursor.isNull(imageOriginPicTypeColumn) && cursor.isNull(imageOriginPicFileUuidColumn) && cursor.isNull(imageOriginWidthColumn) && cursor.isNull(imageOriginHeightColumn)
                        && cursor.isNull(imageThumbPicPathColumn) && cursor.isNull(imageThumbPicTypeColumn) && cursor.isNull(imageThumbPicFileUuidColumn) && cursor.isNull(imageThumbWidthColumn) && cursor.isNull(imageThumbHeightColumn)
                        && cursor.isNull(imageResizePicPathColumn) && cursor.isNull(imageResizePicTypeColumn) && cursor.isNull(imageResizePicFileUuidColumn) && cursor.isNull(imageResizeWidthColumn) && cursor.isNull(imageResizeHeightColumn)
                        && cursor.isNull(infoNameColumn) && cursor.isNull(infoUuidColumn) && cursor.isNull(infoProductUuidColumn) && cursor.isNull(infoPriceColumn) && cursor.isNull(infoImageColumn) && cursor.isNull(infoIdColumn) && cursor.isNull(infoUserIdColumn) && cursor.isNull(infoUserUuidColumn)
                        && cursor.isNull(infoCouponCodeColumn) && cursor.isNull(infoTitleColumn) && cursor.isNull(infoDescColumn) && cursor.isNull(infoDiscountTypeColumn) && cursor.isNull(infoIssueUserTypeColumn) && cursor.isNull(infoFromDateColumn) && cursor.isNull(infoToDateColumn) && cursor.isNull(infoMaxValidDateColumn)
                        && cursor.isNull(infoValidPeriodColumn) && cursor.isNull(infoDiscountColumn) && cursor.isNull(infoRequirementColumn) && cursor.isNull(infoMaxDiscountColumn) && cursor.isNull(infoUseCountColumn) && cursor.isNull(infoUsedCountColumn) && cursor.isNull(infoUsePerUserColumn) && cursor.isNull(infoIssueCountColumn)
                        && cursor.isNull(infoProductLimitColumn) && cursor.isNull(infoIsPublicColumn) && cursor.isNull(infoIsActiveColumn) && cursor.isNull(infoCouponUserIdColumn) && cursor.isNull(infoCreatedColumn) && cursor.isNull(infoModifiedColumn) && cursor.isNull(infoArtistNameColumn) && cursor.isNull(infoUserImageColumn)
                        && cursor.isNull(infoProductUuidsColumn) && cursor.isNull(infoProductsColumn)
                        && cursor.isNull(productSaleStateColumn) && cursor.isNull(productPriceColumn) && cursor.isNull(productItemCountColumn) && cursor.isNull(productDescriptionColumn) && cursor.isNull(productSalePriceColumn) && cursor.isNull(productNameColumn)
                        && cursor.isNull(productOriginPicPathColumn) && cursor.isNull(productOriginPicTypeColumn) && cursor.isNull(productOriginPicFileUuidColumn) && cursor.isNull(productOriginWidthColumn) && cursor.isNull(productOriginHeightColumn)
                        && cursor.isNull(productThumbPicPathColumn) && cursor.isNull(productThumbPicTypeColumn) && cursor.isNull(productThumbPicFileUuidColumn) && cursor.isNull(productThumbWidthColumn) && cursor.isNull(productThumbHeightColumn)
                        && cursor.isNull(productResizePicPathColumn) && cursor.isNull(productResizePicTypeColumn) && cursor.isNull(productResizePicFileUuidColumn) && cursor.isNull(productResizeWidthColumn) && cursor.isNull(productResizeHeightColumn)) {
                    // A row whose content columns are all null still produces a MessageItem; only
                    // its content is null.
                    content = null;
                } else {
                    // The image part of the content is decided separately from the text and info
                    // parts, so a text-only message gets null imageContent.
                    MessageItem.Content.ImageContent imageContent;
                    // Image content is null only when all fifteen image columns are null. If any
                    // single one of them holds a value, an ImageContent object is built.
                    if (cursor.isNull(imageOriginPicPathColumn) && cursor.isNull(imageOriginPicTypeColumn) && cursor.isNull(imageOriginPicFileUuidColumn) && cursor.isNull(imageOriginWidthColumn) && cursor.isNull(imageOriginHeightColumn)
                            && cursor.isNull(imageThumbPicPathColumn) && cursor.isNull(imageThumbPicTypeColumn) && cursor.isNull(imageThumbPicFileUuidColumn) && cursor.isNull(imageThumbWidthColumn) && cursor.isNull(imageThumbHeightColumn)
                            && cursor.isNull(imageResizePicPathColumn) && cursor.isNull(imageResizePicTypeColumn) && cursor.isNull(imageResizePicFileUuidColumn) && cursor.isNull(imageResizeWidthColumn) && cursor.isNull(imageResizeHeightColumn)) {
                        // With no image columns set, no ImageContent is created and the content
                        // carries null here.
                        imageContent = null;
                    } else {
                        // Each of the three pictures gets its own null test. For example, a row
                        // with only thumb columns set gives a null origin, a filled thumb and a
                        // null resize.
                        PictureItem originPicture;
                        // The origin picture exists if any one of its five columns is non-null,
                        // for example only the width.
                        if (cursor.isNull(imageOriginPicPathColumn) && cursor.isNull(imageOriginPicTypeColumn) && cursor.isNull(imageOriginPicFileUuidColumn) && cursor.isNull(imageOriginWidthColumn) && cursor.isNull(imageOriginHeightColumn)) {
                            originPicture = null;
                        } else {
                            // Once created, every string field is copied with an explicit null
                            // check, so a null column becomes a null field.
                            originPicture = new PictureItem();
                            if (cursor.isNull(imageOriginPicPathColumn)) {
                                originPicture.setPicPath(null);
                            } else {
                                originPicture.setPicPath(cursor.getString(imageOriginPicPathColumn));
                            }
                            if (cursor.isNull(imageOriginPicTypeColumn)) {
                                originPicture.setPicType(null);
                            } else {
                                originPicture.setPicType(cursor.getString(imageOriginPicTypeColumn));
                            }
                            if (cursor.isNull(imageOriginPicFileUuidColumn)) {
                                originPicture.setPicFileUuid(null);
                            } else {
                                originPicture.setPicFileUuid(cursor.getString(imageOriginPicFileUuidColumn));
                            }
                            // Width and height are read without a null check. On SQLite-backed
                            // cursors a null reads as 0, so a picture with only a path of "a"
                            // stored ends up with path "a", type null, file uuid null, width 0 and
                            // height 0.
                            originPicture.setWidth(cursor.getInt(imageOriginWidthColumn));
                            originPicture.setHeight(cursor.getInt(imageOriginHeightColumn));
                        }
                        // Same five-column rule as the origin, applied to the thumbnail columns.
                        PictureItem thumbPicture;
                        if (cursor.isNull(imageThumbPicPathColumn) && cursor.isNull(imageThumbPicTypeColumn) && cursor.isNull(imageThumbPicFileUuidColumn) && cursor.isNull(imageThumbWidthColumn) && cursor.isNull(imageThumbHeightColumn)) {
                            thumbPicture = null;
                        } else {
                            // Filled field by field like the origin picture; a null string column
                            // stays null on the object.
                            thumbPicture = new PictureItem();
                            if (cursor.isNull(imageThumbPicPathColumn)) {
                                thumbPicture.setPicPath(null);
                            } else {
                                thumbPicture.setPicPath(cursor.getString(imageThumbPicPathColumn));
                            }
                            if (cursor.isNull(imageThumbPicTypeColumn)) {
                                thumbPicture.setPicType(null);
                            } else {
                                thumbPicture.setPicType(cursor.getString(imageThumbPicTypeColumn));
                            }
                            if (cursor.isNull(imageThumbPicFileUuidColumn)) {
                                thumbPicture.setPicFileUuid(null);
                            } else {
                                thumbPicture.setPicFileUuid(cursor.getString(imageThumbPicFileUuidColumn));
                            }
                            // As with the origin, width and height come from getInt without a null
                            // check, so a null reads as 0.
                            thumbPicture.setWidth(cursor.getInt(imageThumbWidthColumn));
                            thumbPicture.setHeight(cursor.getInt(imageThumbHeightColumn));
                        }
                        // Same five-column rule again, for the resized picture columns.
                        PictureItem resizePicture;
                        if (cursor.isNull(imageResizePicPathColumn) && cursor.isNull(imageResizePicTypeColumn) && cursor.isNull(imageResizePicFileUuidColumn) && cursor.isNull(imageResizeWidthColumn) && cursor.isNull(imageResizeHeightColumn)) {
                            resizePicture = null;
                        } else {
                            // Filled exactly like the other two pictures, including the unchecked
                            // integer dimensions.
                            resizePicture = new PictureItem();
                            if (cursor.isNull(imageResizePicPathColumn)) {
                                resizePicture.setPicPath(null);
                            } else {
                                resizePicture.setPicPath(cursor.getString(imageResizePicPathColumn));
                            }
                            if (cursor.isNull(imageResizePicTypeColumn)) {
                                resizePicture.setPicType(null);
                            } else {
                                resizePicture.setPicType(cursor.getString(imageResizePicTypeColumn));
                            }
                            if (cursor.isNull(imageResizePicFileUuidColumn)) {
                                resizePicture.setPicFileUuid(null);
                            } else {
                                resizePicture.setPicFileUuid(cursor.getString(imageResizePicFileUuidColumn));
                            }
                            resizePicture.setWidth(cursor.getInt(imageResizeWidthColumn));
                            resizePicture.setHeight(cursor.getInt(imageResizeHeightColumn));
                        }
                        // Created whenever any of the fifteen image columns is non-null, so one or
                        // two of its three pictures may still be null.
                        imageContent = new MessageItem.Content.ImageContent();
                        imageContent.setOrigin(originPicture);
                        imageContent.setThumb(thumbPicture);
                        imageContent.setResize(resizePicture);
                    }
                    // Content info holds both the plain info fields and the nested product info
                    // and product images built just below.
                    MessageItem.Content.ContentInfo contentInfo;
                    // This test also covers the product info and product image columns. So if the
                    // only value in the row is, for example, a product name, a ContentInfo is
                    // still built, with its own strings null and its numeric fields 0.
                    if (cursor.isNull(infoNameColumn) && cursor.isNull(infoUuidColumn) && cursor.isNull(infoProductUuidColumn) && cursor.isNull(infoPriceColumn) && cursor.isNull(infoImageColumn) && cursor.isNull(infoIdColumn) && cursor.isNull(infoUserIdColumn) && cursor.isNull(infoUserUuidColumn)
                            && cursor.isNull(infoCouponCodeColumn) && cursor.isNull(infoTitleColumn) && cursor.isNull(infoDescColumn) && cursor.isNull(infoDiscountTypeColumn) && cursor.isNull(infoIssueUserTypeColumn) && cursor.isNull(infoFromDateColumn) && cursor.isNull(infoToDateColumn) && cursor.isNull(infoMaxValidDateColumn)
                            && cursor.isNull(infoValidPeriodColumn) && cursor.isNull(infoDiscountColumn) && cursor.isNull(infoRequirementColumn) && cursor.isNull(infoMaxDiscountColumn) && cursor.isNull(infoUseCountColumn) && cursor.isNull(infoUsedCountColumn) && cursor.isNull(infoUsePerUserColumn) && cursor.isNull(infoIssueCountColumn)
                            && cursor.isNull(infoProductLimitColumn) && cursor.isNull(infoIsPublicColumn) && cursor.isNull(infoIsActiveColumn) && cursor.isNull(infoCouponUserIdColumn) && cursor.isNull(infoCreatedColumn) && cursor.isNull(infoModifiedColumn) && cursor.isNull(infoArtistNameColumn) && cursor.isNull(infoUserImageColumn)
                            && cursor.isNull(infoProductUuidsColumn) && cursor.isNull(infoProductsColumn)
                            && cursor.isNull(productSaleStateColumn) && cursor.isNull(productPriceColumn) && cursor.isNull(productItemCountColumn) && cursor.isNull(productDescriptionColumn) && cursor.isNull(productSalePriceColumn) && cursor.isNull(productNameColumn)
                            && cursor.isNull(productOriginPicPathColumn) && cursor.isNull(productOriginPicTypeColumn) && cursor.isNull(productOriginPicFileUuidColumn) && cursor.isNull(productOriginWidthColumn) && cursor.isNull(productOriginHeightColumn)
                            && cursor.isNull(productThumbPicPathColumn) && cursor.isNull(productThumbPicTypeColumn) && cursor.isNull(productThumbPicFileUuidColumn) && cursor.isNull(productThumbWidthColumn) && cursor.isNull(productThumbHeightColumn)
                            && cursor.isNull(productResizePicPathColumn) && cursor.isNull(productResizePicTypeColumn) && cursor.isNull(productResizePicFileUuidColumn) && cursor.isNull(productResizeWidthColumn) && cursor.isNull(productResizeHeightColumn)) {
                        // With no info or product columns set, the content has null contentInfo
                        // even if text or an image is present.
                        contentInfo = null;
                    } else {
                        // Product info is built before ContentInfo itself so it can be attached at
                        // the end.
                        MessageItem.Content.ContentInfo.ProductInfo productInfo;
                        // Built only when at least one of its six string columns is non-null.
                        if (cursor.isNull(productSaleStateColumn) && cursor.isNull(productPriceColumn) && cursor.isNull(productItemCountColumn) && cursor.isNull(productDescriptionColumn) && cursor.isNull(productSalePriceColumn) && cursor.isNull(productNameColumn)) {
                            productInfo = null;
                        } else {
                            // Every field, price and item count included, is kept as the stored
                            // string; nothing here parses numbers.
                            productInfo = new MessageItem.Content.ContentInfo.ProductInfo();
                            if (cursor.isNull(productSaleStateColumn)) {
                                productInfo.setSaleState(null);
                            } else {
                                productInfo.setSaleState(cursor.getString(productSaleStateColumn));
                            }
                            if (cursor.isNull(productPriceColumn)) {
                                productInfo.setPrice(null);
                            } else {
                                productInfo.setPrice(cursor.getString(productPriceColumn));
                            }
                            if (cursor.isNull(productItemCountColumn)) {
                                productInfo.setItemCount(null);
                            } else {
                                productInfo.setItemCount(cursor.getString(productItemCountColumn));
                            }
                            if (cursor.isNull(productDescriptionColumn)) {
                                productInfo.setDescription(null);
                            } else {
                                productInfo.setDescription(cursor.getString(productDescriptionColumn));
                            }
                            if (cursor.isNull(productSalePriceColumn)) {
                                productInfo.setSalePrice(null);
                            } else {
                                productInfo.setSalePrice(cursor.getString(productSalePriceColumn));
                            }
                            if (cursor.isNull(productNameColumn)) {
                                productInfo.setName(null);
                            } else {
                                productInfo.setName(cursor.getString(productNameColumn));
                            }
                        }
                        // Product images repeat the message image logic under a different column
                        // prefix, and the result is attached to content info rather than to
                        // content.
                        MessageItem.Content.ImageContent productImages;
                        // Null only when all fifteen product picture columns are null; any one
                        // value creates the holder.
                        if (cursor.isNull(productOriginPicPathColumn) && cursor.isNull(productOriginPicTypeColumn) && cursor.isNull(productOriginPicFileUuidColumn) && cursor.isNull(productOriginWidthColumn) && cursor.isNull(productOriginHeightColumn)
                                && cursor.isNull(productThumbPicPathColumn) && cursor.isNull(productThumbPicTypeColumn) && cursor.isNull(productThumbPicFileUuidColumn) && cursor.isNull(productThumbWidthColumn) && cursor.isNull(productThumbHeightColumn)
                                && cursor.isNull(productResizePicPathColumn) && cursor.isNull(productResizePicTypeColumn) && cursor.isNull(productResizePicFileUuidColumn) && cursor.isNull(productResizeWidthColumn) && cursor.isNull(productResizeHeightColumn)) {
                            productImages = null;
                        } else {
                            // Each product picture has its own all-five-columns-null test, just
                            // like the message pictures.
                            PictureItem productOriginPicture;
                            if (cursor.isNull(productOriginPicPathColumn) && cursor.isNull(productOriginPicTypeColumn) && cursor.isNull(productOriginPicFileUuidColumn) && cursor.isNull(productOriginWidthColumn) && cursor.isNull(productOriginHeightColumn)) {
                                productOriginPicture = null;
                            } else {
                                // Strings are copied with null checks; width and height further
                                // down are not, so a null reads as 0 there.
                                productOriginPicture = new PictureItem();
                                if (cursor.isNull(productOriginPicPathColumn)) {
                                    productOriginPicture.setPicPath(null);
                                } else {
                                    productOriginPicture.setPicPath(cursor.getString(productOriginPicPathColumn));
                                }
                                if (cursor.isNull(productOriginPicTypeColumn)) {
                                    productOriginPicture.setPicType(null);
                                } else {
                                    productOriginPicture.setPicType(cursor.getString(productOriginPicTypeColumn));
                                }
                                if (cursor.isNull(productOriginPicFileUuidColumn)) {
                                    productOriginPicture.setPicFileUuid(null);
                                } else {
                                    productOriginPicture.setPicFileUuid(cursor.getString(productOriginPicFileUuidColumn));
                                }
                                productOriginPicture.setWidth(cursor.getInt(productOriginWidthColumn));
                                productOriginPicture.setHeight(cursor.getInt(productOriginHeightColumn));
                            }
                            // Same rule for the product thumbnail.
                            PictureItem productThumbPicture;
                            if (cursor.isNull(productThumbPicPathColumn) && cursor.isNull(productThumbPicTypeColumn) && cursor.isNull(productThumbPicFileUuidColumn) && cursor.isNull(productThumbWidthColumn) && cursor.isNull(productThumbHeightColumn)) {
                                productThumbPicture = null;
                            } else {
                                productThumbPicture = new PictureItem();
                                if (cursor.isNull(productThumbPicPathColumn)) {
                                    productThumbPicture.setPicPath(null);
                                } else {
                                    productThumbPicture.setPicPath(cursor.getString(productThumbPicPathColumn));
                                }
                                if (cursor.isNull(productThumbPicTypeColumn)) {
                                    productThumbPicture.setPicType(null);
                                } else {
                                    productThumbPicture.setPicType(cursor.getString(productThumbPicTypeColumn));
                                }
                                if (cursor.isNull(productThumbPicFileUuidColumn)) {
                                    productThumbPicture.setPicFileUuid(null);
                                } else {
                                    productThumbPicture.setPicFileUuid(cursor.getString(productThumbPicFileUuidColumn));
                                }
                                productThumbPicture.setWidth(cursor.getInt(productThumbWidthColumn));
                                productThumbPicture.setHeight(cursor.getInt(productThumbHeightColumn));
                            }
                            // Same rule for the resized product picture.
                            PictureItem productResizePicture;
                            if (cursor.isNull(productResizePicPathColumn) && cursor.isNull(productResizePicTypeColumn) && cursor.isNull(productResizePicFileUuidColumn) && cursor.isNull(productResizeWidthColumn) && cursor.isNull(productResizeHeightColumn)) {
                                productResizePicture = null;
                            } else {
                                productResizePicture = new PictureItem();
                                if (cursor.isNull(productResizePicPathColumn)) {
                                    productResizePicture.setPicPath(null);
                                } else {
                                    productResizePicture.setPicPath(cursor.getString(productResizePicPathColumn));
                                }
                                if (cursor.isNull(productResizePicTypeColumn)) {
                                    productResizePicture.setPicType(null);
                                } else {
                                    productResizePicture.setPicType(cursor.getString(productResizePicTypeColumn));
                                }
                                if (cursor.isNull(productResizePicFileUuidColumn)) {
                                    productResizePicture.setPicFileUuid(null);
                                } else {
                                    productResizePicture.setPicFileUuid(cursor.getString(productResizePicFileUuidColumn));
                                }
                                productResizePicture.setWidth(cursor.getInt(productResizeWidthColumn));
                                productResizePicture.setHeight(cursor.getInt(productResizeHeightColumn));
                            }
                            // Holds whichever of the three product pictures exist; the others stay
                            // null.
                            productImages = new MessageItem.Content.ImageContent();
                            productImages.setOrigin(productOriginPicture);
                            productImages.setThumb(productThumbPicture);
                            productImages.setResize(productResizePicture);
                        }
                        // Filled after its children are built. Each string field is null-checked,
                        // while the numeric fields further down are read directly.
                        contentInfo = new MessageItem.Content.ContentInfo();
                        if (cursor.isNull(infoNameColumn)) {
                            contentInfo.setName(null);
                        } else {
                            contentInfo.setName(cursor.getString(infoNameColumn));
                        }
                        if (cursor.isNull(infoUuidColumn)) {
                            contentInfo.setUuid(null);
                        } else {
                            contentInfo.setUuid(cursor.getString(infoUuidColumn));
                        }
                        if (cursor.isNull(infoProductUuidColumn)) {
                            contentInfo.setProductUuid(null);
                        } else {
                            contentInfo.setProductUuid(cursor.getString(infoProductUuidColumn));
                        }
                        if (cursor.isNull(infoPriceColumn)) {
                            contentInfo.setPrice(null);
                        } else {
                            contentInfo.setPrice(cursor.getString(infoPriceColumn));
                        }
                        if (cursor.isNull(infoImageColumn)) {
                            contentInfo.setImage(null);
                        } else {
                            contentInfo.setImage(cursor.getString(infoImageColumn));
                        }
                        // id and user_id are read as longs with no null check, so a null stored in
                        // either becomes 0 rather than an absent value.
                        contentInfo.setId(cursor.getLong(infoIdColumn));
                        contentInfo.setUser_id(cursor.getLong(infoUserIdColumn));
                        if (cursor.isNull(infoUserUuidColumn)) {
                            contentInfo.setUser_uuid(null);
                        } else {
                            contentInfo.setUser_uuid(cursor.getString(infoUserUuidColumn));
                        }
                        if (cursor.isNull(infoCouponCodeColumn)) {
                            contentInfo.setCoupon_code(null);
                        } else {
                            contentInfo.setCoupon_code(cursor.getString(infoCouponCodeColumn));
                        }
                        if (cursor.isNull(infoTitleColumn)) {
                            contentInfo.setTitle(null);
                        } else {
                            contentInfo.setTitle(cursor.getString(infoTitleColumn));
                        }
                        if (cursor.isNull(infoDescColumn)) {
                            contentInfo.setDesc(null);
                        } else {
                            contentInfo.setDesc(cursor.getString(infoDescColumn));
                        }
                        // Discount type and issue user type are plain ints; a null column reads as
                        // 0.
                        contentInfo.setDiscount_type(cursor.getInt(infoDiscountTypeColumn));
                        contentInfo.setIssue_user_type(cursor.getInt(infoIssueUserTypeColumn));
                        if (cursor.isNull(infoFromDateColumn)) {
                            contentInfo.setFrom_date(null);
                        } else {
                            contentInfo.setFrom_date(cursor.getString(infoFromDateColumn));
                        }
                        if (cursor.isNull(infoToDateColumn)) {
                            contentInfo.setTo_date(null);
                        } else {
                            contentInfo.setTo_date(cursor.getString(infoToDateColumn));
                        }
                        if (cursor.isNull(infoMaxValidDateColumn)) {
                            contentInfo.setMax_valid_date(null);
                        } else {
                            contentInfo.setMax_valid_date(cursor.getString(infoMaxValidDateColumn));
                        }
                        // This run of coupon counters and limits is read with getInt and no null
                        // checks, so a null in any of them reads as 0.
                        contentInfo.setValid_period(cursor.getInt(infoValidPeriodColumn));
                        contentInfo.setDiscount(cursor.getInt(infoDiscountColumn));
                        contentInfo.setRequirement(cursor.getInt(infoRequirementColumn));
                        contentInfo.setMax_discount(cursor.getInt(infoMaxDiscountColumn));
                        contentInfo.setUse_count(cursor.getInt(infoUseCountColumn));
                        contentInfo.setUsed_count(cursor.getInt(infoUsedCountColumn));
                        contentInfo.setUse_per_user(cursor.getInt(infoUsePerUserColumn));
                        contentInfo.setIssue_count(cursor.getInt(infoIssueCountColumn));
                        contentInfo.setProduct_limit(cursor.getInt(infoProductLimitColumn));
                        // The public and active flags are kept as ints, copied as stored, not
                        // turned into booleans.
                        contentInfo.setIs_public(cursor.getInt(infoIsPublicColumn));
                        contentInfo.setIs_active(cursor.getInt(infoIsActiveColumn));
                        // coupon_user_id is read as an int, unlike id and user_id above, which are
                        // read as longs.
                        contentInfo.setCoupon_user_id(cursor.getInt(infoCouponUserIdColumn));
                        if (cursor.isNull(infoCreatedColumn)) {
                            contentInfo.setCreated(null);
                        } else {
                            contentInfo.setCreated(cursor.getString(infoCreatedColumn));
                        }
                        if (cursor.isNull(infoModifiedColumn)) {
                            contentInfo.setModified(null);
                        } else {
                            contentInfo.setModified(cursor.getString(infoModifiedColumn));
                        }
                        if (cursor.isNull(infoArtistNameColumn)) {
                            contentInfo.setArtist_name(null);
                        } else {
                            contentInfo.setArtist_name(cursor.getString(infoArtistNameColumn));
                        }
                        if (cursor.isNull(infoUserImageColumn)) {
                            contentInfo.setUser_image(null);
                        } else {
                            contentInfo.setUser_image(cursor.getString(infoUserImageColumn));
                        }
                        // The raw stored text, or null when the column is null, is what gets
                        // passed to the converter.
                        String productUuids;
                        if (cursor.isNull(infoProductUuidsColumn)) {
                            productUuids = null;
                        } else {
                            productUuids = cursor.getString(infoProductUuidsColumn);
                        }
                        // ListConverter turns the stored text into a list of uuid strings. A null
                        // is passed through unchanged, so what comes back for a null column is
                        // decided by the converter.
                        contentInfo.setProduct_uuids(ListConverter.toStringList(productUuids));
                        // Same pattern for the products list, with the null test written inline.
                        contentInfo.setProducts(ListConverter.toProductList(cursor.isNull(infoProductsColumn) ? null : cursor.getString(infoProductsColumn)));
                        // Either child may be null here, depending on its own columns.
                        contentInfo.setProductInfo(productInfo);
                        contentInfo.setProductImages(productImages);
                    }
                    // Built once any content column has a value. For example, a row with only
                    // content_text set gives a Content with that text, null imageContent and null
                    // contentInfo.
                    content = new MessageItem.Content();
                    // Text is the only column stored directly on the content; a null column leaves
                    // the text null.
                    if (cursor.isNull(textColumn)) {
                        content.setText(null);
                    } else {
                        content.setText(cursor.getString(textColumn));
                    }
                    // Either value may be null, independently of the text.
                    content.setImageContent(imageContent);
                    content.setContentInfo(contentInfo);
                }
                // Top-level message fields are read after its content is assembled, and a message
                // is created for every row.
                MessageItem messageItem = new MessageItem();
                // Each top-level string column is copied with an explicit null check, so a null
                // column becomes a null field.
                if (cursor.isNull(uuidColumn)) {
                    messageItem.setUuid(null);
                } else {
                    messageItem.setUuid(cursor.getString(uuidColumn));
                }
                if (cursor.isNull(createdColumn)) {
                    messageItem.setCreated(null);
                } else {
                    messageItem.setCreated(cursor.getString(createdColumn));
                }
                if (cursor.isNull(artistUuidColumn)) {
                    messageItem.setArtistUuid(null);
                } else {
                    messageItem.setArtistUuid(cursor.getString(artistUuidColumn));
                }
                if (cursor.isNull(userUuidColumn)) {
                    messageItem.setUserUuid(null);
                } else {
                    messageItem.setUserUuid(cursor.getString(userUuidColumn));
                }
                if (cursor.isNull(senderColumn)) {
                    messageItem.setSender(null);
                } else {
                    messageItem.setSender(cursor.getString(senderColumn));
                }
                if (cursor.isNull(styleColumn)) {
                    messageItem.setStyle(null);
                } else {
                    messageItem.setStyle(cursor.getString(styleColumn));
                }
                if (cursor.isNull(stateColumn)) {
                    messageItem.setState(null);
                } else {
                    messageItem.setState(cursor.getString(stateColumn));
                }
                // Index and date are kept as strings, exactly as stored, with no number or date
                // parsing.
                if (cursor.isNull(indexColumn)) {
                    messageItem.setIndex(null);
                } else {
                    messageItem.setIndex(cursor.getString(indexColumn));
                }
                if (cursor.isNull(dateColumn)) {
                    messageItem.setDate(null);
                } else {
                    messageItem.setDate(cursor.getString(dateColumn));
                }
                // Group and localState are read as ints with no null check; a null in either reads
                // as 0.
                messageItem.setGroup(cursor.getInt(groupColumn));
                messageItem.setLocalState(cursor.getInt(localStateColumn));
                // May be null, as explained where content is chosen above.
                messageItem.setContent(content);
                // Appended in cursor order, so the list follows whatever ordering the query itself
                // specifies.
                list.add(messageItem);
            }
            // Returning inside the try still runs the finally block before the caller gets the
            // list.
            return list;
        } finally {
            // The list holds only fresh objects filled with copied values, so it stays usable
            // after the cursor is closed.
            cursor.close();
        }
    }

    /**
     * Hands the bound query back to Room's shared pool. This happens only when the garbage
     * collector finalizes this callable, so the query stays held for the object's whole lifetime.
     */
    @Override
    public final void finalize() {
        // After this runs the query object may be reused by Room for other statements.
        this.query.release();
    }
}
