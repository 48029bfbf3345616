/*
 * Turns the rows of a prepared Room query into a list of MessageItem objects, rebuilding a tree of
 * nested objects from flat, prefixed columns. A caller builds the loader from a DAO and a query,
 * then runs call, which the Callable interface lets any Callable runner invoke. call opens a
 * cursor on the DAO's database, finds each column's position once, and walks the rows in order,
 * producing one MessageItem per row. A Content, ImageContent, PictureItem, ContentInfo or
 * ProductInfo child is created only when at least one of its columns holds a value. The query is
 * kept for the loader's lifetime and released only in finalize, so call may run more than once.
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
 * Runs the query and maps every row to a {@link MessageItem} with its nested content.
 */
public final class MessageListLoader implements Callable<List<MessageItem>> {

    /**
     * DAO whose database field supplies the connection that call queries; the loader only reads
     * it.
     */
    public final MessageDaoImpl dao;
    /**
     * Prepared query with its bound arguments. call reuses it on every run, and it stays with this
     * loader until finalize releases it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores both references; no database work happens until call runs.
     */
    public MessageListLoader(final MessageDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Builds one MessageItem per cursor row, in the cursor's order, and returns them in a new list
     * that belongs to the caller. An empty result set gives an empty list, not null. The declared
     * ArrayList return type narrows the interface's List type, which Java allows for an overriding
     * method.
     */
    @Override
    public final ArrayList<MessageItem> call() {
        // Runs the query against the DAO's database. The null argument supplies no cancellation
        // signal, so the query cannot be cancelled from here.
        final Cursor c = DBUtil.query(dao.database, query, false, null);
        // The try block covers every read, so the finally clause closes the cursor even when a
        // getter, a setter or a list converter throws partway through the rows.
        try {
            // Column positions are looked up by name once, before the loop, so each row is then
            // read by index rather than by name. Each name must match a column alias in the
            // query's result.
            final int _indexUuid = CursorUtil.getColumnIndex(c, "uuid");
            final int _indexCreated = CursorUtil.getColumnIndex(c, "created");
            final int _indexArtistUuid = CursorUtil.getColumnIndex(c, "artist_uuid");
            final int _indexUserUuid = CursorUtil.getColumnIndex(c, "user_uuid");
            final int _indexSender = CursorUtil.getColumnIndex(c, "sender");
            final int _indexStyle = CursorUtil.getColumnIndex(c, "style");
            final int _indexState = CursorUtil.getColumnIndex(c, "state");
            final int _indexIndex = CursorUtil.getColumnIndex(c, "index");
            final int _indexDate = CursorUtil.getColumnIndex(c, "date");
            final int _indexGroup = CursorUtil.getColumnIndex(c, "group");
            final int _indexLocalState = CursorUtil.getColumnIndex(c, "localState");
            // Nested objects are flattened into columns whose names join the field path with
            // underscores. For example, content_text belongs to Content, and
            // content_image_origin_width is the width of the origin picture inside Content's image
            // content.
            final int _indexContentText = CursorUtil.getColumnIndex(c, "content_text");
            final int _indexContentImageOriginPicPath = CursorUtil.getColumnIndex(c, "content_image_origin_picPath");
            final int _indexContentImageOriginPicType = CursorUtil.getColumnIndex(c, "content_image_origin_picType");
            final int _indexContentImageOriginPicFileUuid = CursorUtil.getColumnIndex(c, "content_image_origin_picFileUuid");
            final int _indexContentImageOriginWidth = CursorUtil.getColumnIndex(c, "content_image_origin_width");
            final int _indexContentImageOriginHeight = CursorUtil.getColumnIndex(c, "content_image_origin_height");
            final int _indexContentImageThumbPicPath = CursorUtil.getColumnIndex(c, "content_image_thumb_picPath");
            final int _indexContentImageThumbPicType = CursorUtil.getColumnIndex(c, "content_image_thumb_picType");
            final int _indexContentImageThumbPicFileUuid = CursorUtil.getColumnIndex(c, "content_image_thumb_picFileUuid");
            final int _indexContentImageThumbWidth = CursorUtil.getColumnIndex(c, "content_image_thumb_width");
            final int _indexContentImageThumbHeight = CursorUtil.getColumnIndex(c, "content_image_thumb_height");
            final int _indexContentImageResizePicPath = CursorUtil.getColumnIndex(c, "content_image_resize_picPath");
            final int _indexContentImageResizePicType = CursorUtil.getColumnIndex(c, "content_image_resize_picType");
            final int _indexContentImageResizePicFileUuid = CursorUtil.getColumnIndex(c, "content_image_resize_picFileUuid");
            final int _indexContentImageResizeWidth = CursorUtil.getColumnIndex(c, "content_image_resize_width");
            final int _indexContentImageResizeHeight = CursorUtil.getColumnIndex(c, "content_image_resize_height");
            // The content_info_ group carries ContentInfo's own fields. It also carries its
            // productInfo fields (content_info_product_info_) and its productImages fields
            // (content_info_product_images_), which reuse the origin, thumb and resize picture
            // layout of the message image.
            final int _indexContentInfoName = CursorUtil.getColumnIndex(c, "content_info_name");
            final int _indexContentInfoUuid = CursorUtil.getColumnIndex(c, "content_info_uuid");
            final int _indexContentInfoProductUuid = CursorUtil.getColumnIndex(c, "content_info_productUuid");
            final int _indexContentInfoPrice = CursorUtil.getColumnIndex(c, "content_info_price");
            final int _indexContentInfoImage = CursorUtil.getColumnIndex(c, "content_info_image");
            final int _indexContentInfoId = CursorUtil.getColumnIndex(c, "content_info_id");
            final int _indexContentInfoUserId = CursorUtil.getColumnIndex(c, "content_info_user_id");
            final int _indexContentInfoUserUuid = CursorUtil.getColumnIndex(c, "content_info_user_uuid");
            final int _indexContentInfoCouponCode = CursorUtil.getColumnIndex(c, "content_info_coupon_code");
            final int _indexContentInfoTitle = CursorUtil.getColumnIndex(c, "content_info_title");
            final int _indexContentInfoDesc = CursorUtil.getColumnIndex(c, "content_info_desc");
            final int _indexContentInfoDiscountType = CursorUtil.getColumnIndex(c, "content_info_discount_type");
            final int _indexContentInfoIssueUserType = CursorUtil.getColumnIndex(c, "content_info_issue_user_type");
            final int _indexContentInfoFromDate = CursorUtil.getColumnIndex(c, "content_info_from_date");
            final int _indexContentInfoToDate = CursorUtil.getColumnIndex(c, "content_info_to_date");
            final int _indexContentInfoMaxValidDate = CursorUtil.getColumnIndex(c, "content_info_max_valid_date");
            final int _indexContentInfoValidPeriod = CursorUtil.getColumnIndex(c, "content_info_valid_period");
            final int _indexContentInfoDiscount = CursorUtil.getColumnIndex(c, "content_info_discount");
            final int _indexContentInfoRequirement = CursorUtil.getColumnIndex(c, "content_info_requirement");
            final int _indexContentInfoMaxDiscount = CursorUtil.getColumnIndex(c, "content_info_max_discount");
            final int _indexContentInfoUseCount = CursorUtil.getColumnIndex(c, "content_info_use_count");
            final int _indexContentInfoUsedCount = CursorUtil.getColumnIndex(c, "content_info_used_count");
            final int _indexContentInfoUsePerUser = CursorUtil.getColumnIndex(c, "content_info_use_per_user");
            final int _indexContentInfoIssueCount = CursorUtil.getColumnIndex(c, "content_info_issue_count");
            final int _indexContentInfoProductLimit = CursorUtil.getColumnIndex(c, "content_info_product_limit");
            final int _indexContentInfoIsPublic = CursorUtil.getColumnIndex(c, "content_info_is_public");
            final int _indexContentInfoIsActive = CursorUtil.getColumnIndex(c, "content_info_is_active");
            final int _indexContentInfoCouponUserId = CursorUtil.getColumnIndex(c, "content_info_coupon_user_id");
            final int _indexContentInfoCreated = CursorUtil.getColumnIndex(c, "content_info_created");
            final int _indexContentInfoModified = CursorUtil.getColumnIndex(c, "content_info_modified");
            final int _indexContentInfoArtistName = CursorUtil.getColumnIndex(c, "content_info_artist_name");
            final int _indexContentInfoUserImage = CursorUtil.getColumnIndex(c, "content_info_user_image");
            // These two columns each hold a whole list stored as a single string. The loop turns
            // them back into lists through ListConverter rather than storing them as plain text.
            final int _indexContentInfoProductUuids = CursorUtil.getColumnIndex(c, "content_info_product_uuids");
            final int _indexContentInfoProducts = CursorUtil.getColumnIndex(c, "content_info_products");
            // The content_info_product_info_ columns feed ProductInfo. All six are read as text,
            // including price, salePrice and itemCount.
            final int _indexContentInfoProductInfoSaleState = CursorUtil.getColumnIndex(c, "content_info_product_info_saleState");
            final int _indexContentInfoProductInfoPrice = CursorUtil.getColumnIndex(c, "content_info_product_info_price");
            final int _indexContentInfoProductInfoItemCount = CursorUtil.getColumnIndex(c, "content_info_product_info_itemCount");
            final int _indexContentInfoProductInfoDescription = CursorUtil.getColumnIndex(c, "content_info_product_info_description");
            final int _indexContentInfoProductInfoSalePrice = CursorUtil.getColumnIndex(c, "content_info_product_info_salePrice");
            final int _indexContentInfoProductInfoName = CursorUtil.getColumnIndex(c, "content_info_product_info_name");
            // These fifteen content_info_product_images_ columns mirror the fifteen content_image_
            // columns above, field for field, and fill a second ImageContent.
            final int _indexContentInfoProductImagesOriginPicPath = CursorUtil.getColumnIndex(c, "content_info_product_images_origin_picPath");
            final int _indexContentInfoProductImagesOriginPicType = CursorUtil.getColumnIndex(c, "content_info_product_images_origin_picType");
            final int _indexContentInfoProductImagesOriginPicFileUuid = CursorUtil.getColumnIndex(c, "content_info_product_images_origin_picFileUuid");
            final int _indexContentInfoProductImagesOriginWidth = CursorUtil.getColumnIndex(c, "content_info_product_images_origin_width");
            final int _indexContentInfoProductImagesOriginHeight = CursorUtil.getColumnIndex(c, "content_info_product_images_origin_height");
            final int _indexContentInfoProductImagesThumbPicPath = CursorUtil.getColumnIndex(c, "content_info_product_images_thumb_picPath");
            final int _indexContentInfoProductImagesThumbPicType = CursorUtil.getColumnIndex(c, "content_info_product_images_thumb_picType");
            final int _indexContentInfoProductImagesThumbPicFileUuid = CursorUtil.getColumnIndex(c, "content_info_product_images_thumb_picFileUuid");
            final int _indexContentInfoProductImagesThumbWidth = CursorUtil.getColumnIndex(c, "content_info_product_images_thumb_width");
            final int _indexContentInfoProductImagesThumbHeight = CursorUtil.getColumnIndex(c, "content_info_product_images_thumb_height");
            final int _indexContentInfoProductImagesResizePicPath = CursorUtil.getColumnIndex(c, "content_info_product_images_resize_picPath");
            final int _indexContentInfoProductImagesResizePicType = CursorUtil.getColumnIndex(c, "content_info_product_images_resize_picType");
            final int _indexContentInfoProductImagesResizePicFileUuid = CursorUtil.getColumnIndex(c, "content_info_product_images_resize_picFileUuid");
            final int _indexContentInfoProductImagesResizeWidth = CursorUtil.getColumnIndex(c, "content_info_product_images_resize_width");
            final int _indexContentInfoProductImagesResizeHeight = CursorUtil.getColumnIndex(c, "content_info_product_images_resize_height");
            // The list is sized from the cursor's row count up front, so appending every row does
            // not need to grow it.
            final ArrayList<MessageItem> _result = new ArrayList<MessageItem>(c.getCount());
            // moveToNext starts before the first row and returns false after the last. With zero
            // rows the loop body never runs and the empty list is returned.
            while(c.moveToNext()) {
                final MessageItem _item;
                // A fresh MessageItem is created for each row. Each of the twelve fields mapped
                // below is set on it explicitly, either with null or with a value.
                _item = new MessageItem();
                // Text columns are null-checked before reading, so a SQL NULL becomes a Java null
                // on the item. The same pattern repeats for every text column in the row.
                if (c.isNull(_indexUuid)) {
                    _item.setUuid(null);
                } else {
                    _item.setUuid(c.getString(_indexUuid));
                }
                if (c.isNull(_indexCreated)) {
                    _item.setCreated(null);
                } else {
                    _item.setCreated(c.getString(_indexCreated));
                }
                if (c.isNull(_indexArtistUuid)) {
                    _item.setArtistUuid(null);
                } else {
                    _item.setArtistUuid(c.getString(_indexArtistUuid));
                }
                if (c.isNull(_indexUserUuid)) {
                    _item.setUserUuid(null);
                } else {
                    _item.setUserUuid(c.getString(_indexUserUuid));
                }
                if (c.isNull(_indexSender)) {
                    _item.setSender(null);
                } else {
                    _item.setSender(c.getString(_indexSender));
                }
                if (c.isNull(_indexStyle)) {
                    _item.setStyle(null);
                } else {
                    _item.setStyle(c.getString(_indexStyle));
                }
                if (c.isNull(_indexState)) {
                    _item.setState(null);
                } else {
                    _item.setState(c.getString(_indexState));
                }
                // The index column is read as text like the date, so the item holds it as a String
                // rather than a number.
                if (c.isNull(_indexIndex)) {
                    _item.setIndex(null);
                } else {
                    _item.setIndex(c.getString(_indexIndex));
                }
                if (c.isNull(_indexDate)) {
                    _item.setDate(null);
                } else {
                    _item.setDate(c.getString(_indexDate));
                }
                // group and localState are read with getInt without a null check. A SQLite cursor
                // window reads NULL as 0, so a missing value and a stored 0 look the same on the
                // item.
                _item.setGroup(c.getInt(_indexGroup));
                _item.setLocalState(c.getInt(_indexLocalState));
                // Each embedded object stays null when all of its columns are null.
                final MessageItem.Content _item1;
                // This test is the union of every column that any object below Content reads, so
                // Content is built as soon as one of them holds a value. For example, a row whose
                // only non-null content column is content_info_discount = 10 still produces a
                // Content. That Content has null text, null image content, and a ContentInfo with
                // discount 10.
                if (c.isNull(_indexContentText)&&c.isNull(_indexContentImageOriginPicPath)&&c.isNull(_indexContentImageOriginPicType)&&c.isNull(_indexContentImageOriginPicFileUuid)&&c.isNull(_indexContentImageOriginWidth)&&c.isNull(_indexContentImageOriginHeight)&&c.isNull(_indexContentImageThumbPicPath)&&c.isNull(_indexContentImageThumbPicType)&&c.isNull(_indexContentImageThumbPicFileUuid)&&c.isNull(_indexContentImageThumbWidth)&&c.isNull(_indexContentImageThumbHeight)&&c.isNull(_indexContentImageResizePicPath)&&c.isNull(_indexContentImageResizePicType)&&c.isNull(_indexContentImageResizePicFileUuid)&&c.isNull(_indexContentImageResizeWidth)&&c.isNull(_indexContentImageResizeHeight)&&c.isNull(_indexContentInfoName)&&c.isNull(_indexContentInfoUuid)&&c.isNull(_indexContentInfoProductUuid)&&c.isNull(_indexContentInfoPrice)&&c.isNull(_indexContentInfoImage)&&c.isNull(_indexContentInfoId)&&c.isNull(_indexContentInfoUserId)&&c.isNull(_indexContentInfoUserUuid)&&c.isNull(_indexContentInfoCouponCode)&&c.isNull(_indexContentInfoTitle)&&c.isNull(_indexContentInfoDesc)&&c.isNull(_indexContentInfoDiscountType)&&c.isNull(_indexContentInfoIssueUserType)&&c.isNull(_indexContentInfoFromDate)&&c.isNull(_indexContentInfoToDate)&&c.isNull(_indexContentInfoMaxValidDate)&&c.isNull(_indexContentInfoValidPeriod)&&c.isNull(_indexContentInfoDiscount)&&c.isNull(_indexContentInfoRequirement)&&c.isNull(_indexContentInfoMaxDiscount)&&c.isNull(_indexContentInfoUseCount)&&c.isNull(_indexContentInfoUsedCount)&&c.isNull(_indexContentInfoUsePerUser)&&c.isNull(_indexContentInfoIssueCount)&&c.isNull(_indexContentInfoProductLimit)&&c.isNull(_indexContentInfoIsPublic)&&c.isNull(_indexContentInfoIsActive)&&c.isNull(_indexContentInfoCouponUserId)&&c.isNull(_indexContentInfoCreated)&&c.isNull(_indexContentInfoModified)&&c.isNull(_indexContentInfoArtistName)&&c.isNull(_indexContentInfoUserImage)&&c.isNull(_indexContentInfoProductUuids)&&c.isNull(_indexContentInfoProducts)&&c.isNull(_indexContentInfoProductInfoSaleState)&&c.isNull(_indexContentInfoProductInfoPrice)&&c.isNull(_indexContentInfoProductInfoItemCount)&&c.isNull(_indexContentInfoProductInfoDescription)&&c.isNull(_indexContentInfoProductInfoSalePrice)&&c.isNull(_indexContentInfoProductInfoName)&&c.isNull(_indexContentInfoProductImagesOriginPicPath)&&c.isNull(_indexContentInfoProductImagesOriginPicType)&&c.isNull(_indexContentInfoProductImagesOriginPicFileUuid)&&c.isNull(_indexContentInfoProductImagesOriginWidth)&&c.isNull(_indexContentInfoProductImagesOriginHeight)&&c.isNull(_indexContentInfoProductImagesThumbPicPath)&&c.isNull(_indexContentInfoProductImagesThumbPicType)&&c.isNull(_indexContentInfoProductImagesThumbPicFileUuid)&&c.isNull(_indexContentInfoProductImagesThumbWidth)&&c.isNull(_indexContentInfoProductImagesThumbHeight)&&c.isNull(_indexContentInfoProductImagesResizePicPath)&&c.isNull(_indexContentInfoProductImagesResizePicType)&&c.isNull(_indexContentInfoProductImagesResizePicFileUuid)&&c.isNull(_indexContentInfoProductImagesResizeWidth)&&c.isNull(_indexContentInfoProductImagesResizeHeight)) {
                    _item1 = null;
                } else {
                    // Content's three children are decided independently: text from one column,
                    // image content from the content_image_ group, and content info from the
                    // content_info_ group.
                    _item1 = new MessageItem.Content();
                    // The text column sits outside every nested group. If only content_text holds
                    // "hi", Content gets that text while its image content and content info stay
                    // null.
                    if (c.isNull(_indexContentText)) {
                        _item1.setText(null);
                    } else {
                        _item1.setText(c.getString(_indexContentText));
                    }
                    final MessageItem.Content.ImageContent _item2;
                    // The fifteen columns tested here are exactly those of the three picture
                    // groups below: origin, thumb and resize, five columns each. ImageContent
                    // exists when any of its pictures does.
                    if (c.isNull(_indexContentImageOriginPicPath)&&c.isNull(_indexContentImageOriginPicType)&&c.isNull(_indexContentImageOriginPicFileUuid)&&c.isNull(_indexContentImageOriginWidth)&&c.isNull(_indexContentImageOriginHeight)&&c.isNull(_indexContentImageThumbPicPath)&&c.isNull(_indexContentImageThumbPicType)&&c.isNull(_indexContentImageThumbPicFileUuid)&&c.isNull(_indexContentImageThumbWidth)&&c.isNull(_indexContentImageThumbHeight)&&c.isNull(_indexContentImageResizePicPath)&&c.isNull(_indexContentImageResizePicType)&&c.isNull(_indexContentImageResizePicFileUuid)&&c.isNull(_indexContentImageResizeWidth)&&c.isNull(_indexContentImageResizeHeight)) {
                        _item2 = null;
                    } else {
                        _item2 = new MessageItem.Content.ImageContent();
                        final PictureItem _item3;
                        // Each picture is built only when one of its five columns is non-null. For
                        // example, if only content_image_thumb_width is 120, origin and resize
                        // stay null. Thumb then gets null path, type and file uuid, width 120, and
                        // height 0, because a NULL height read through getInt comes back as 0.
                        if (c.isNull(_indexContentImageOriginPicPath)&&c.isNull(_indexContentImageOriginPicType)&&c.isNull(_indexContentImageOriginPicFileUuid)&&c.isNull(_indexContentImageOriginWidth)&&c.isNull(_indexContentImageOriginHeight)) {
                            _item3 = null;
                        } else {
                            _item3 = new PictureItem();
                            // Within a picture the three text fields keep NULL as null. A picture
                            // built only because a dimension is set therefore has a null path,
                            // type and file uuid.
                            if (c.isNull(_indexContentImageOriginPicPath)) {
                                _item3.setPicPath(null);
                            } else {
                                _item3.setPicPath(c.getString(_indexContentImageOriginPicPath));
                            }
                            if (c.isNull(_indexContentImageOriginPicType)) {
                                _item3.setPicType(null);
                            } else {
                                _item3.setPicType(c.getString(_indexContentImageOriginPicType));
                            }
                            if (c.isNull(_indexContentImageOriginPicFileUuid)) {
                                _item3.setPicFileUuid(null);
                            } else {
                                _item3.setPicFileUuid(c.getString(_indexContentImageOriginPicFileUuid));
                            }
                            // Width and height skip the null check. Once the picture exists, a
                            // missing dimension is stored as 0 rather than left unset.
                            _item3.setWidth(c.getInt(_indexContentImageOriginWidth));
                            _item3.setHeight(c.getInt(_indexContentImageOriginHeight));
                        }
                        // The setter runs even when the picture is null, so the origin slot of a
                        // new ImageContent is always written.
                        _item2.setOrigin(_item3);
                        final PictureItem _item4;
                        if (c.isNull(_indexContentImageThumbPicPath)&&c.isNull(_indexContentImageThumbPicType)&&c.isNull(_indexContentImageThumbPicFileUuid)&&c.isNull(_indexContentImageThumbWidth)&&c.isNull(_indexContentImageThumbHeight)) {
                            _item4 = null;
                        } else {
                            _item4 = new PictureItem();
                            if (c.isNull(_indexContentImageThumbPicPath)) {
                                _item4.setPicPath(null);
                            } else {
                                _item4.setPicPath(c.getString(_indexContentImageThumbPicPath));
                            }
                            if (c.isNull(_indexContentImageThumbPicType)) {
                                _item4.setPicType(null);
                            } else {
                                _item4.setPicType(c.getString(_indexContentImageThumbPicType));
                            }
                            if (c.isNull(_indexContentImageThumbPicFileUuid)) {
                                _item4.setPicFileUuid(null);
                            } else {
                                _item4.setPicFileUuid(c.getString(_indexContentImageThumbPicFileUuid));
                            }
                            _item4.setWidth(c.getInt(_indexContentImageThumbWidth));
                            _item4.setHeight(c.getInt(_indexContentImageThumbHeight));
                        }
                        _item2.setThumb(_item4);
                        final PictureItem _item5;
                        if (c.isNull(_indexContentImageResizePicPath)&&c.isNull(_indexContentImageResizePicType)&&c.isNull(_indexContentImageResizePicFileUuid)&&c.isNull(_indexContentImageResizeWidth)&&c.isNull(_indexContentImageResizeHeight)) {
                            _item5 = null;
                        } else {
                            _item5 = new PictureItem();
                            if (c.isNull(_indexContentImageResizePicPath)) {
                                _item5.setPicPath(null);
                            } else {
                                _item5.setPicPath(c.getString(_indexContentImageResizePicPath));
                            }
                            if (c.isNull(_indexContentImageResizePicType)) {
                                _item5.setPicType(null);
                            } else {
                                _item5.setPicType(c.getString(_indexContentImageResizePicType));
                            }
                            if (c.isNull(_indexContentImageResizePicFileUuid)) {
                                _item5.setPicFileUuid(null);
                            } else {
                                _item5.setPicFileUuid(c.getString(_indexContentImageResizePicFileUuid));
                            }
                            _item5.setWidth(c.getInt(_indexContentImageResizeWidth));
                            _item5.setHeight(c.getInt(_indexContentImageResizeHeight));
                        }
                        // After this call, every ImageContent built here has origin, thumb and
                        // resize all written, each holding either a picture or null.
                        _item2.setResize(_item5);
                    }
                    // Image content is attached even when null, so a Content holding only text or
                    // only info reports null image content.
                    _item1.setImageContent(_item2);
                    final MessageItem.Content.ContentInfo _item6;
                    // This condition is the union of ContentInfo's own columns with its
                    // productInfo and productImages columns. A row carrying only a product image
                    // path therefore still yields a ContentInfo, with null strings and 0 numbers,
                    // that holds that image.
                    if (c.isNull(_indexContentInfoName)&&c.isNull(_indexContentInfoUuid)&&c.isNull(_indexContentInfoProductUuid)&&c.isNull(_indexContentInfoPrice)&&c.isNull(_indexContentInfoImage)&&c.isNull(_indexContentInfoId)&&c.isNull(_indexContentInfoUserId)&&c.isNull(_indexContentInfoUserUuid)&&c.isNull(_indexContentInfoCouponCode)&&c.isNull(_indexContentInfoTitle)&&c.isNull(_indexContentInfoDesc)&&c.isNull(_indexContentInfoDiscountType)&&c.isNull(_indexContentInfoIssueUserType)&&c.isNull(_indexContentInfoFromDate)&&c.isNull(_indexContentInfoToDate)&&c.isNull(_indexContentInfoMaxValidDate)&&c.isNull(_indexContentInfoValidPeriod)&&c.isNull(_indexContentInfoDiscount)&&c.isNull(_indexContentInfoRequirement)&&c.isNull(_indexContentInfoMaxDiscount)&&c.isNull(_indexContentInfoUseCount)&&c.isNull(_indexContentInfoUsedCount)&&c.isNull(_indexContentInfoUsePerUser)&&c.isNull(_indexContentInfoIssueCount)&&c.isNull(_indexContentInfoProductLimit)&&c.isNull(_indexContentInfoIsPublic)&&c.isNull(_indexContentInfoIsActive)&&c.isNull(_indexContentInfoCouponUserId)&&c.isNull(_indexContentInfoCreated)&&c.isNull(_indexContentInfoModified)&&c.isNull(_indexContentInfoArtistName)&&c.isNull(_indexContentInfoUserImage)&&c.isNull(_indexContentInfoProductUuids)&&c.isNull(_indexContentInfoProducts)&&c.isNull(_indexContentInfoProductInfoSaleState)&&c.isNull(_indexContentInfoProductInfoPrice)&&c.isNull(_indexContentInfoProductInfoItemCount)&&c.isNull(_indexContentInfoProductInfoDescription)&&c.isNull(_indexContentInfoProductInfoSalePrice)&&c.isNull(_indexContentInfoProductInfoName)&&c.isNull(_indexContentInfoProductImagesOriginPicPath)&&c.isNull(_indexContentInfoProductImagesOriginPicType)&&c.isNull(_indexContentInfoProductImagesOriginPicFileUuid)&&c.isNull(_indexContentInfoProductImagesOriginWidth)&&c.isNull(_indexContentInfoProductImagesOriginHeight)&&c.isNull(_indexContentInfoProductImagesThumbPicPath)&&c.isNull(_indexContentInfoProductImagesThumbPicType)&&c.isNull(_indexContentInfoProductImagesThumbPicFileUuid)&&c.isNull(_indexContentInfoProductImagesThumbWidth)&&c.isNull(_indexContentInfoProductImagesThumbHeight)&&c.isNull(_indexContentInfoProductImagesResizePicPath)&&c.isNull(_indexContentInfoProductImagesResizePicType)&&c.isNull(_indexContentInfoProductImagesResizePicFileUuid)&&c.isNull(_indexContentInfoProductImagesResizeWidth)&&c.isNull(_indexContentInfoProductImagesResizeHeight)) {
                        _item6 = null;
                    } else {
                        // ContentInfo mixes two kinds of field. Text columns keep SQL NULL as
                        // null, while numeric columns are read straight through getInt or getLong
                        // and come back as 0 for NULL.
                        _item6 = new MessageItem.Content.ContentInfo();
                        if (c.isNull(_indexContentInfoName)) {
                            _item6.setName(null);
                        } else {
                            _item6.setName(c.getString(_indexContentInfoName));
                        }
                        if (c.isNull(_indexContentInfoUuid)) {
                            _item6.setUuid(null);
                        } else {
                            _item6.setUuid(c.getString(_indexContentInfoUuid));
                        }
                        if (c.isNull(_indexContentInfoProductUuid)) {
                            _item6.setProductUuid(null);
                        } else {
                            _item6.setProductUuid(c.getString(_indexContentInfoProductUuid));
                        }
                        if (c.isNull(_indexContentInfoPrice)) {
                            _item6.setPrice(null);
                        } else {
                            _item6.setPrice(c.getString(_indexContentInfoPrice));
                        }
                        if (c.isNull(_indexContentInfoImage)) {
                            _item6.setImage(null);
                        } else {
                            _item6.setImage(c.getString(_indexContentInfoImage));
                        }
                        // id and user_id are the only columns in the row read as long. Every other
                        // numeric column here is read as int, so only these two carry the full
                        // 64-bit range.
                        _item6.setId(c.getLong(_indexContentInfoId));
                        _item6.setUser_id(c.getLong(_indexContentInfoUserId));
                        if (c.isNull(_indexContentInfoUserUuid)) {
                            _item6.setUser_uuid(null);
                        } else {
                            _item6.setUser_uuid(c.getString(_indexContentInfoUserUuid));
                        }
                        if (c.isNull(_indexContentInfoCouponCode)) {
                            _item6.setCoupon_code(null);
                        } else {
                            _item6.setCoupon_code(c.getString(_indexContentInfoCouponCode));
                        }
                        if (c.isNull(_indexContentInfoTitle)) {
                            _item6.setTitle(null);
                        } else {
                            _item6.setTitle(c.getString(_indexContentInfoTitle));
                        }
                        if (c.isNull(_indexContentInfoDesc)) {
                            _item6.setDesc(null);
                        } else {
                            _item6.setDesc(c.getString(_indexContentInfoDesc));
                        }
                        // discount_type and issue_user_type are stored on the object as raw
                        // integers; this loader does not map them to named values.
                        _item6.setDiscount_type(c.getInt(_indexContentInfoDiscountType));
                        _item6.setIssue_user_type(c.getInt(_indexContentInfoIssueUserType));
                        if (c.isNull(_indexContentInfoFromDate)) {
                            _item6.setFrom_date(null);
                        } else {
                            _item6.setFrom_date(c.getString(_indexContentInfoFromDate));
                        }
                        if (c.isNull(_indexContentInfoToDate)) {
                            _item6.setTo_date(null);
                        } else {
                            _item6.setTo_date(c.getString(_indexContentInfoToDate));
                        }
                        if (c.isNull(_indexContentInfoMaxValidDate)) {
                            _item6.setMax_valid_date(null);
                        } else {
                            _item6.setMax_valid_date(c.getString(_indexContentInfoMaxValidDate));
                        }
                        // Each of these int fields takes 0 when its column is NULL. For example, a
                        // NULL max_discount and a stored 0 both reach the object as 0.
                        _item6.setValid_period(c.getInt(_indexContentInfoValidPeriod));
                        _item6.setDiscount(c.getInt(_indexContentInfoDiscount));
                        _item6.setRequirement(c.getInt(_indexContentInfoRequirement));
                        _item6.setMax_discount(c.getInt(_indexContentInfoMaxDiscount));
                        _item6.setUse_count(c.getInt(_indexContentInfoUseCount));
                        _item6.setUsed_count(c.getInt(_indexContentInfoUsedCount));
                        _item6.setUse_per_user(c.getInt(_indexContentInfoUsePerUser));
                        _item6.setIssue_count(c.getInt(_indexContentInfoIssueCount));
                        _item6.setProduct_limit(c.getInt(_indexContentInfoProductLimit));
                        // is_public and is_active arrive as ints rather than booleans; whatever
                        // integer the column stores is passed through unchanged.
                        _item6.setIs_public(c.getInt(_indexContentInfoIsPublic));
                        _item6.setIs_active(c.getInt(_indexContentInfoIsActive));
                        _item6.setCoupon_user_id(c.getInt(_indexContentInfoCouponUserId));
                        // created and modified here are ContentInfo's own values, read from
                        // content_info_ columns. They are separate from the message's created
                        // column read earlier.
                        if (c.isNull(_indexContentInfoCreated)) {
                            _item6.setCreated(null);
                        } else {
                            _item6.setCreated(c.getString(_indexContentInfoCreated));
                        }
                        if (c.isNull(_indexContentInfoModified)) {
                            _item6.setModified(null);
                        } else {
                            _item6.setModified(c.getString(_indexContentInfoModified));
                        }
                        if (c.isNull(_indexContentInfoArtistName)) {
                            _item6.setArtist_name(null);
                        } else {
                            _item6.setArtist_name(c.getString(_indexContentInfoArtistName));
                        }
                        if (c.isNull(_indexContentInfoUserImage)) {
                            _item6.setUser_image(null);
                        } else {
                            _item6.setUser_image(c.getString(_indexContentInfoUserImage));
                        }
                        // The raw text of the product_uuids column is captured first, as null when
                        // the column is NULL. The converter then decides what list that text
                        // becomes.
                        final String _tmp;
                        if (c.isNull(_indexContentInfoProductUuids)) {
                            _tmp = null;
                        } else {
                            _tmp = c.getString(_indexContentInfoProductUuids);
                        }
                        // ListConverter.toStringList turns the stored string into the list the
                        // setter expects. It is called for every ContentInfo built here, with a
                        // null argument when the column is NULL.
                        _item6.setProduct_uuids(ListConverter.toStringList(_tmp));
                        final String _tmp_1;
                        if (c.isNull(_indexContentInfoProducts)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = c.getString(_indexContentInfoProducts);
                        }
                        // products goes through a separate converter, toProductList, rather than
                        // the string-list one used for product_uuids. As with product_uuids, a
                        // NULL column reaches the converter as null.
                        _item6.setProducts(ListConverter.toProductList(_tmp_1));
                        final MessageItem.Content.ContentInfo.ProductInfo _item7;
                        // ProductInfo is created only when one of its six columns holds a value.
                        // All six are text, so each field whose column is NULL stays null on the
                        // object.
                        if (c.isNull(_indexContentInfoProductInfoSaleState)&&c.isNull(_indexContentInfoProductInfoPrice)&&c.isNull(_indexContentInfoProductInfoItemCount)&&c.isNull(_indexContentInfoProductInfoDescription)&&c.isNull(_indexContentInfoProductInfoSalePrice)&&c.isNull(_indexContentInfoProductInfoName)) {
                            _item7 = null;
                        } else {
                            _item7 = new MessageItem.Content.ContentInfo.ProductInfo();
                            if (c.isNull(_indexContentInfoProductInfoSaleState)) {
                                _item7.setSaleState(null);
                            } else {
                                _item7.setSaleState(c.getString(_indexContentInfoProductInfoSaleState));
                            }
                            if (c.isNull(_indexContentInfoProductInfoPrice)) {
                                _item7.setPrice(null);
                            } else {
                                _item7.setPrice(c.getString(_indexContentInfoProductInfoPrice));
                            }
                            // itemCount is read as text like the price fields, so the object holds
                            // it as a String.
                            if (c.isNull(_indexContentInfoProductInfoItemCount)) {
                                _item7.setItemCount(null);
                            } else {
                                _item7.setItemCount(c.getString(_indexContentInfoProductInfoItemCount));
                            }
                            if (c.isNull(_indexContentInfoProductInfoDescription)) {
                                _item7.setDescription(null);
                            } else {
                                _item7.setDescription(c.getString(_indexContentInfoProductInfoDescription));
                            }
                            if (c.isNull(_indexContentInfoProductInfoSalePrice)) {
                                _item7.setSalePrice(null);
                            } else {
                                _item7.setSalePrice(c.getString(_indexContentInfoProductInfoSalePrice));
                            }
                            if (c.isNull(_indexContentInfoProductInfoName)) {
                                _item7.setName(null);
                            } else {
                                _item7.setName(c.getString(_indexContentInfoProductInfoName));
                            }
                        }
                        // productInfo is attached whether it was built or left null, so a
                        // ContentInfo without product details reports a null productInfo.
                        _item6.setProductInfo(_item7);
                        final MessageItem.Content.ImageContent _item8;
                        // productImages reuses ImageContent and its three-picture layout, read
                        // from the content_info_product_images_ columns instead of the
                        // content_image_ ones. The same all-null rule applies to the ImageContent
                        // and to each picture.
                        if (c.isNull(_indexContentInfoProductImagesOriginPicPath)&&c.isNull(_indexContentInfoProductImagesOriginPicType)&&c.isNull(_indexContentInfoProductImagesOriginPicFileUuid)&&c.isNull(_indexContentInfoProductImagesOriginWidth)&&c.isNull(_indexContentInfoProductImagesOriginHeight)&&c.isNull(_indexContentInfoProductImagesThumbPicPath)&&c.isNull(_indexContentInfoProductImagesThumbPicType)&&c.isNull(_indexContentInfoProductImagesThumbPicFileUuid)&&c.isNull(_indexContentInfoProductImagesThumbWidth)&&c.isNull(_indexContentInfoProductImagesThumbHeight)&&c.isNull(_indexContentInfoProductImagesResizePicPath)&&c.isNull(_indexContentInfoProductImagesResizePicType)&&c.isNull(_indexContentInfoProductImagesResizePicFileUuid)&&c.isNull(_indexContentInfoProductImagesResizeWidth)&&c.isNull(_indexContentInfoProductImagesResizeHeight)) {
                            _item8 = null;
                        } else {
                            _item8 = new MessageItem.Content.ImageContent();
                            final PictureItem _item9;
                            // The rule matches the message image: origin, thumb and resize each
                            // appear only when one of their five columns is non-null, and their
                            // width and height read as 0 when NULL.
                            if (c.isNull(_indexContentInfoProductImagesOriginPicPath)&&c.isNull(_indexContentInfoProductImagesOriginPicType)&&c.isNull(_indexContentInfoProductImagesOriginPicFileUuid)&&c.isNull(_indexContentInfoProductImagesOriginWidth)&&c.isNull(_indexContentInfoProductImagesOriginHeight)) {
                                _item9 = null;
                            } else {
                                // The product pictures fill fields in the same order as the
                                // message pictures: path, type and file uuid as nullable text,
                                // then width and height as ints.
                                _item9 = new PictureItem();
                                if (c.isNull(_indexContentInfoProductImagesOriginPicPath)) {
                                    _item9.setPicPath(null);
                                } else {
                                    _item9.setPicPath(c.getString(_indexContentInfoProductImagesOriginPicPath));
                                }
                                if (c.isNull(_indexContentInfoProductImagesOriginPicType)) {
                                    _item9.setPicType(null);
                                } else {
                                    _item9.setPicType(c.getString(_indexContentInfoProductImagesOriginPicType));
                                }
                                if (c.isNull(_indexContentInfoProductImagesOriginPicFileUuid)) {
                                    _item9.setPicFileUuid(null);
                                } else {
                                    _item9.setPicFileUuid(c.getString(_indexContentInfoProductImagesOriginPicFileUuid));
                                }
                                _item9.setWidth(c.getInt(_indexContentInfoProductImagesOriginWidth));
                                _item9.setHeight(c.getInt(_indexContentInfoProductImagesOriginHeight));
                            }
                            _item8.setOrigin(_item9);
                            final PictureItem _item10;
                            if (c.isNull(_indexContentInfoProductImagesThumbPicPath)&&c.isNull(_indexContentInfoProductImagesThumbPicType)&&c.isNull(_indexContentInfoProductImagesThumbPicFileUuid)&&c.isNull(_indexContentInfoProductImagesThumbWidth)&&c.isNull(_indexContentInfoProductImagesThumbHeight)) {
                                _item10 = null;
                            } else {
                                _item10 = new PictureItem();
                                if (c.isNull(_indexContentInfoProductImagesThumbPicPath)) {
                                    _item10.setPicPath(null);
                                } else {
                                    _item10.setPicPath(c.getString(_indexContentInfoProductImagesThumbPicPath));
                                }
                                if (c.isNull(_indexContentInfoProductImagesThumbPicType)) {
                                    _item10.setPicType(null);
                                } else {
                                    _item10.setPicType(c.getString(_indexContentInfoProductImagesThumbPicType));
                                }
                                if (c.isNull(_indexContentInfoProductImagesThumbPicFileUuid)) {
                                    _item10.setPicFileUuid(null);
                                } else {
                                    _item10.setPicFileUuid(c.getString(_indexContentInfoProductImagesThumbPicFileUuid));
                                }
                                _item10.setWidth(c.getInt(_indexContentInfoProductImagesThumbWidth));
                                _item10.setHeight(c.getInt(_indexContentInfoProductImagesThumbHeight));
                            }
                            _item8.setThumb(_item10);
                            final PictureItem _item11;
                            if (c.isNull(_indexContentInfoProductImagesResizePicPath)&&c.isNull(_indexContentInfoProductImagesResizePicType)&&c.isNull(_indexContentInfoProductImagesResizePicFileUuid)&&c.isNull(_indexContentInfoProductImagesResizeWidth)&&c.isNull(_indexContentInfoProductImagesResizeHeight)) {
                                _item11 = null;
                            } else {
                                _item11 = new PictureItem();
                                if (c.isNull(_indexContentInfoProductImagesResizePicPath)) {
                                    _item11.setPicPath(null);
                                } else {
                                    _item11.setPicPath(c.getString(_indexContentInfoProductImagesResizePicPath));
                                }
                                if (c.isNull(_indexContentInfoProductImagesResizePicType)) {
                                    _item11.setPicType(null);
                                } else {
                                    _item11.setPicType(c.getString(_indexContentInfoProductImagesResizePicType));
                                }
                                if (c.isNull(_indexContentInfoProductImagesResizePicFileUuid)) {
                                    _item11.setPicFileUuid(null);
                                } else {
                                    _item11.setPicFileUuid(c.getString(_indexContentInfoProductImagesResizePicFileUuid));
                                }
                                _item11.setWidth(c.getInt(_indexContentInfoProductImagesResizeWidth));
                                _item11.setHeight(c.getInt(_indexContentInfoProductImagesResizeHeight));
                            }
                            _item8.setResize(_item11);
                        }
                        // The product image content is attached last, after productInfo and the
                        // two converted lists, which completes ContentInfo.
                        _item6.setProductImages(_item8);
                    }
                    // ContentInfo is set whether or not it was built, so Content's info slot is
                    // always written.
                    _item1.setContentInfo(_item6);
                }
                // Content is attached whether or not it was built. A row with every content column
                // NULL gives an item whose content is null, while its uuid, state and other
                // top-level fields are still filled from the row.
                _item.setContent(_item1);
                // Rows are appended in cursor order, so the list follows whatever ordering the
                // query itself imposes.
                _result.add(_item);
            }
            // Returning inside try still runs the finally clause first, so the cursor is closed
            // before the caller receives the list.
            return _result;
        } finally {
            // Closing here ends the cursor on every exit path, on both the normal return and any
            // exception. The query object stays unreleased, so later runs of call can use it.
            c.close();
        }
    }

    /**
     * Releases the query only when the garbage collector finalizes the loader, not after each
     * call, so one loader can run call repeatedly against the same query. When the release happens
     * depends on when collection runs.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
