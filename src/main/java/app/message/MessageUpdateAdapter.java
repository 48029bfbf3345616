/*
 * Writes a MessageItem back to its MESSAGE row with one UPDATE that rewrites 82 columns and
 * matches the row by uuid. Nested content objects are flattened into prefixed columns. createQuery
 * supplies the SQL, and bind maps each field to its placeholder position in that same order, so
 * the two must change together. bind walks the objects top-down: content, then its image set and
 * content info, then the info's product info and product images. Whenever an object on that path
 * is null, every column beneath it is bound to NULL, so all 83 placeholders get a value on every
 * path; a text-only message, for example, has NULL in 13–27.
 */
package app.message;

import androidx.room.RoomDatabase;

import converters.ListConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;

import app.db.DeletionAdapter;

import util.BindUtils;

public final class MessageUpdateAdapter extends DeletionAdapter {
    @Override
    public final String createQuery() {
        // Placeholders are numbered left to right: `uuid` is 1, the SET list ends with
        // content_info_product_images_resize_height at 82, and the WHERE `uuid` is 83. bind gives
        // the item's uuid to both 1 and 83, so the matched row keeps its uuid. OR ABORT makes a
        // constraint violation stop this statement and undo its changes, which SQLite reports as
        // an error. `index` and `group` are SQL keywords and are usable as column names here only
        // because every name is backtick-quoted.
        return "UPDATE OR ABORT `MESSAGE` SET `uuid` = ?,`created` = ?,`artist_uuid` = ?,`user_uuid` = ?,`sender` = ?,`style` = ?,`state` = ?,`index` = ?,`date` = ?,`group` = ?,`localState` = ?,`content_text` = ?,`content_image_origin_picPath` = ?,`content_image_origin_picType` = ?,`content_image_origin_picFileUuid` = ?,`content_image_origin_width` = ?,`content_image_origin_height` = ?,`content_image_thumb_picPath` = ?,`content_image_thumb_picType` = ?,`content_image_thumb_picFileUuid` = ?,`content_image_thumb_width` = ?,`content_image_thumb_height` = ?,`content_image_resize_picPath` = ?,`content_image_resize_picType` = ?,`content_image_resize_picFileUuid` = ?,`content_image_resize_width` = ?,`content_image_resize_height` = ?,`content_info_name` = ?,`content_info_uuid` = ?,`content_info_productUuid` = ?,`content_info_price` = ?,`content_info_image` = ?,`content_info_id` = ?,`content_info_user_id` = ?,`content_info_user_uuid` = ?,`content_info_coupon_code` = ?,`content_info_title` = ?,`content_info_desc` = ?,`content_info_discount_type` = ?,`content_info_issue_user_type` = ?,`content_info_from_date` = ?,`content_info_to_date` = ?,`content_info_max_valid_date` = ?,`content_info_valid_period` = ?,`content_info_discount` = ?,`content_info_requirement` = ?,`content_info_max_discount` = ?,`content_info_use_count` = ?,`content_info_used_count` = ?,`content_info_use_per_user` = ?,`content_info_issue_count` = ?,`content_info_product_limit` = ?,`content_info_is_public` = ?,`content_info_is_active` = ?,`content_info_coupon_user_id` = ?,`content_info_created` = ?,`content_info_modified` = ?,`content_info_artist_name` = ?,`content_info_user_image` = ?,`content_info_product_uuids` = ?,`content_info_products` = ?,`content_info_product_info_saleState` = ?,`content_info_product_info_price` = ?,`content_info_product_info_itemCount` = ?,`content_info_product_info_description` = ?,`content_info_product_info_salePrice` = ?,`content_info_product_info_name` = ?,`content_info_product_images_origin_picPath` = ?,`content_info_product_images_origin_picType` = ?,`content_info_product_images_origin_picFileUuid` = ?,`content_info_product_images_origin_width` = ?,`content_info_product_images_origin_height` = ?,`content_info_product_images_thumb_picPath` = ?,`content_info_product_images_thumb_picType` = ?,`content_info_product_images_thumb_picFileUuid` = ?,`content_info_product_images_thumb_width` = ?,`content_info_product_images_thumb_height` = ?,`content_info_product_images_resize_picPath` = ?,`content_info_product_images_resize_picType` = ?,`content_info_product_images_resize_picFileUuid` = ?,`content_info_product_images_resize_width` = ?,`content_info_product_images_resize_height` = ? WHERE `uuid` = ?";
    }

    /**
     * The database handle goes to DeletionAdapter; this class adds only the SQL text and the
     * field-to-placeholder mapping.
     */
    public MessageUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object privateObj) {
        // Any argument that is not a MessageItem fails here with ClassCastException before
        // anything is bound.
        MessageItem messageItem = (MessageItem) privateObj;
        // Android's bindString rejects a null value, so each nullable string is routed to bindNull
        // instead. For example, a message without a date stores NULL in `date`, slot 9.
        if (messageItem.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, messageItem.getUuid());
        }
        if (messageItem.getCreated() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, messageItem.getCreated());
        }
        if (messageItem.getArtistUuid() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, messageItem.getArtistUuid());
        }
        if (messageItem.getUserUuid() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, messageItem.getUserUuid());
        }
        if (messageItem.getSender() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, messageItem.getSender());
        }
        if (messageItem.getStyle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, messageItem.getStyle());
        }
        if (messageItem.getState() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, messageItem.getState());
        }
        if (messageItem.getIndex() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, messageItem.getIndex());
        }
        if (messageItem.getDate() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, messageItem.getDate());
        }
        // group and localState are bound as integers with no NULL branch, so these two columns get
        // a number whenever binding succeeds.
        statement.bindLong(10, messageItem.getGroup());
        statement.bindLong(11, messageItem.getLocalState());
        // Slots 12 to 82 all come from this nested content object; the branches below decide,
        // level by level, whether its fields or NULLs fill them.
        MessageItem.Content content = messageItem.getContent();
        // With content present, its text goes to 12, the image set to 13–27 and the content info
        // to 28–82. With content null, the final else branch nulls all 71 slots from 12 to 82.
        if (content != null) {
            // Text is the only direct field of content, so slot 12 is set here whether or not the
            // image or info parts exist.
            if (content.getText() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, content.getText());
            }
            // The image set holds three pictures, origin, thumb and resize. Each takes five
            // consecutive slots: path, type, file uuid, width and height. Origin starts at 13,
            // thumb at 18 and resize at 23.
            MessageItem.Content.ImageContent imageContent = content.getImageContent();
            if (imageContent != null) {
                PictureItem origin = imageContent.getOrigin();
                // Width and height are bound as integers without a null check, so a present
                // picture stores numbers there, while an absent picture leaves both columns NULL.
                if (origin != null) {
                    if (origin.getPicPath() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, origin.getPicPath());
                    }
                    if (origin.getPicType() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, origin.getPicType());
                    }
                    if (origin.getPicFileUuid() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, origin.getPicFileUuid());
                    }
                    statement.bindLong(16, origin.getWidth());
                    statement.bindLong(17, origin.getHeight());
                } else {
                    // Four of the origin's five slots, 13–16, go through BindUtils.bindNulls and
                    // the fifth, 17, through bindNull, so a missing origin leaves all five columns
                    // NULL.
                    BindUtils.bindNulls(statement, 13, 14, 15, 16);
                    statement.bindNull(17);
                }
                // Thumb occupies 18–22, five slots after origin's start at 13.
                PictureItem thumb = imageContent.getThumb();
                if (thumb != null) {
                    if (thumb.getPicPath() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, thumb.getPicPath());
                    }
                    if (thumb.getPicType() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, thumb.getPicType());
                    }
                    if (thumb.getPicFileUuid() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, thumb.getPicFileUuid());
                    }
                    statement.bindLong(21, thumb.getWidth());
                    statement.bindLong(22, thumb.getHeight());
                } else {
                    // Missing thumb: 18–21 through bindNulls and 22 singly, matching the five
                    // slots a present thumb fills.
                    BindUtils.bindNulls(statement, 18, 19, 20, 21);
                    statement.bindNull(22);
                }
                // Resize occupies 23–27, the last image-set slots before content info begins at
                // 28.
                PictureItem resize = imageContent.getResize();
                if (resize != null) {
                    if (resize.getPicPath() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, resize.getPicPath());
                    }
                    if (resize.getPicType() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, resize.getPicType());
                    }
                    if (resize.getPicFileUuid() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, resize.getPicFileUuid());
                    }
                    statement.bindLong(26, resize.getWidth());
                    statement.bindLong(27, resize.getHeight());
                } else {
                    // Missing resize: 23–26 through bindNulls and 27 singly.
                    BindUtils.bindNulls(statement, 23, 24, 25, 26);
                    statement.bindNull(27);
                }
            } else {
                // No image set at all: the 15 slots 13–27 are cleared. Twelve go through three
                // bindNulls calls of four each, and the last three are nulled one at a time.
                BindUtils.bindNulls(statement, 13, 14, 15, 16);
                BindUtils.bindNulls(statement, 17, 18, 19, 20);
                BindUtils.bindNulls(statement, 21, 22, 23, 24);
                statement.bindNull(25);
                statement.bindNull(26);
                statement.bindNull(27);
            }
            // Content info fills 28–82: its own fields at 28–61, product info at 62–67 and product
            // images at 68–82.
            MessageItem.Content.ContentInfo contentInfo = content.getContentInfo();
            if (contentInfo != null) {
                if (contentInfo.getName() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, contentInfo.getName());
                }
                if (contentInfo.getUuid() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, contentInfo.getUuid());
                }
                if (contentInfo.getProductUuid() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, contentInfo.getProductUuid());
                }
                if (contentInfo.getPrice() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, contentInfo.getPrice());
                }
                if (contentInfo.getImage() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, contentInfo.getImage());
                }
                // Numeric info fields are bound as integers with no NULL branch. That covers id
                // and user_id here, discount_type and issue_user_type at 39–40, and the run 44–55.
                // A zero value is therefore stored as 0, not NULL.
                statement.bindLong(33, contentInfo.getId());
                statement.bindLong(34, contentInfo.getUser_id());
                if (contentInfo.getUser_uuid() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, contentInfo.getUser_uuid());
                }
                // Coupon code, title and description are text columns 36–38; each absent value
                // stores NULL.
                if (contentInfo.getCoupon_code() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, contentInfo.getCoupon_code());
                }
                if (contentInfo.getTitle() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, contentInfo.getTitle());
                }
                if (contentInfo.getDesc() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, contentInfo.getDesc());
                }
                statement.bindLong(39, contentInfo.getDiscount_type());
                statement.bindLong(40, contentInfo.getIssue_user_type());
                // The validity dates from_date, to_date and max_valid_date are bound as text in
                // 41–43, so no date parsing or formatting happens here.
                if (contentInfo.getFrom_date() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, contentInfo.getFrom_date());
                }
                if (contentInfo.getTo_date() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, contentInfo.getTo_date());
                }
                if (contentInfo.getMax_valid_date() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, contentInfo.getMax_valid_date());
                }
                // Slots 44–55 are twelve consecutive integer fields, from valid_period to
                // coupon_user_id; is_public and is_active are stored as numbers as well.
                statement.bindLong(44, contentInfo.getValid_period());
                statement.bindLong(45, contentInfo.getDiscount());
                statement.bindLong(46, contentInfo.getRequirement());
                statement.bindLong(47, contentInfo.getMax_discount());
                statement.bindLong(48, contentInfo.getUse_count());
                statement.bindLong(49, contentInfo.getUsed_count());
                statement.bindLong(50, contentInfo.getUse_per_user());
                statement.bindLong(51, contentInfo.getIssue_count());
                statement.bindLong(52, contentInfo.getProduct_limit());
                statement.bindLong(53, contentInfo.getIs_public());
                statement.bindLong(54, contentInfo.getIs_active());
                statement.bindLong(55, contentInfo.getCoupon_user_id());
                // The info's created and modified values are strings, unlike the counters before
                // them, so they get NULL checks.
                if (contentInfo.getCreated() == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindString(56, contentInfo.getCreated());
                }
                if (contentInfo.getModified() == null) {
                    statement.bindNull(57);
                } else {
                    statement.bindString(57, contentInfo.getModified());
                }
                if (contentInfo.getArtist_name() == null) {
                    statement.bindNull(58);
                } else {
                    statement.bindString(58, contentInfo.getArtist_name());
                }
                if (contentInfo.getUser_image() == null) {
                    statement.bindNull(59);
                } else {
                    statement.bindString(59, contentInfo.getUser_image());
                }
                // The product-uuid list is turned into one string by ListConverter before binding;
                // a null result from the converter stores NULL in column 60.
                String productUuidsValue = ListConverter.productUuidsToString(contentInfo.getProduct_uuids());
                if (productUuidsValue == null) {
                    statement.bindNull(60);
                } else {
                    statement.bindString(60, productUuidsValue);
                }
                // The product list goes through a separate ListConverter method into column 61,
                // with the same NULL handling.
                String productsValue = ListConverter.productsToString(contentInfo.getProducts());
                if (productsValue == null) {
                    statement.bindNull(61);
                } else {
                    statement.bindString(61, productsValue);
                }
                // Product info takes six text columns, 62–67: sale state, price, item count,
                // description, sale price and name. Price and item count are bound as strings too.
                MessageItem.Content.ContentInfo.ProductInfo productInfo = contentInfo.getProductInfo();
                if (productInfo != null) {
                    if (productInfo.getSaleState() == null) {
                        statement.bindNull(62);
                    } else {
                        statement.bindString(62, productInfo.getSaleState());
                    }
                    if (productInfo.getPrice() == null) {
                        statement.bindNull(63);
                    } else {
                        statement.bindString(63, productInfo.getPrice());
                    }
                    if (productInfo.getItemCount() == null) {
                        statement.bindNull(64);
                    } else {
                        statement.bindString(64, productInfo.getItemCount());
                    }
                    if (productInfo.getDescription() == null) {
                        statement.bindNull(65);
                    } else {
                        statement.bindString(65, productInfo.getDescription());
                    }
                    if (productInfo.getSalePrice() == null) {
                        statement.bindNull(66);
                    } else {
                        statement.bindString(66, productInfo.getSalePrice());
                    }
                    if (productInfo.getName() == null) {
                        statement.bindNull(67);
                    } else {
                        statement.bindString(67, productInfo.getName());
                    }
                } else {
                    // Absent product info: 62–65 through bindNulls, then 66 and 67 individually,
                    // six NULLs in all.
                    BindUtils.bindNulls(statement, 62, 63, 64, 65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                }
                // Product images reuse the ImageContent layout of slots 13–27, shifted by 55:
                // origin starts at 68, thumb at 73 and resize at 78.
                MessageItem.Content.ImageContent productImages = contentInfo.getProductImages();
                if (productImages != null) {
                    PictureItem origin = productImages.getOrigin();
                    if (origin != null) {
                        if (origin.getPicPath() == null) {
                            statement.bindNull(68);
                        } else {
                            statement.bindString(68, origin.getPicPath());
                        }
                        if (origin.getPicType() == null) {
                            statement.bindNull(69);
                        } else {
                            statement.bindString(69, origin.getPicType());
                        }
                        if (origin.getPicFileUuid() == null) {
                            statement.bindNull(70);
                        } else {
                            statement.bindString(70, origin.getPicFileUuid());
                        }
                        statement.bindLong(71, origin.getWidth());
                        statement.bindLong(72, origin.getHeight());
                    } else {
                        // Missing product origin: 68–72 become NULL, four through bindNulls and
                        // one singly.
                        BindUtils.bindNulls(statement, 68, 69, 70, 71);
                        statement.bindNull(72);
                    }
                    PictureItem thumb = productImages.getThumb();
                    if (thumb != null) {
                        if (thumb.getPicPath() == null) {
                            statement.bindNull(73);
                        } else {
                            statement.bindString(73, thumb.getPicPath());
                        }
                        if (thumb.getPicType() == null) {
                            statement.bindNull(74);
                        } else {
                            statement.bindString(74, thumb.getPicType());
                        }
                        if (thumb.getPicFileUuid() == null) {
                            statement.bindNull(75);
                        } else {
                            statement.bindString(75, thumb.getPicFileUuid());
                        }
                        statement.bindLong(76, thumb.getWidth());
                        statement.bindLong(77, thumb.getHeight());
                    } else {
                        // Missing product thumb: 73–77 become NULL.
                        BindUtils.bindNulls(statement, 73, 74, 75, 76);
                        statement.bindNull(77);
                    }
                    PictureItem resize = productImages.getResize();
                    if (resize != null) {
                        if (resize.getPicPath() == null) {
                            statement.bindNull(78);
                        } else {
                            statement.bindString(78, resize.getPicPath());
                        }
                        if (resize.getPicType() == null) {
                            statement.bindNull(79);
                        } else {
                            statement.bindString(79, resize.getPicType());
                        }
                        if (resize.getPicFileUuid() == null) {
                            statement.bindNull(80);
                        } else {
                            statement.bindString(80, resize.getPicFileUuid());
                        }
                        statement.bindLong(81, resize.getWidth());
                        statement.bindLong(82, resize.getHeight());
                    } else {
                        // Missing product resize: 78–82 become NULL.
                        BindUtils.bindNulls(statement, 78, 79, 80, 81);
                        statement.bindNull(82);
                    }
                } else {
                    // No product images: all 15 slots 68–82 are cleared, twelve in three groups of
                    // four plus 80, 81 and 82 singly.
                    BindUtils.bindNulls(statement, 68, 69, 70, 71);
                    BindUtils.bindNulls(statement, 72, 73, 74, 75);
                    BindUtils.bindNulls(statement, 76, 77, 78, 79);
                    statement.bindNull(80);
                    statement.bindNull(81);
                    statement.bindNull(82);
                }
            } else {
                // No content info: the 55 slots 28–82 are nulled. Fifty-two go through thirteen
                // groups of four covering 28–79, and the last three are nulled singly.
                BindUtils.bindNulls(statement, 28, 29, 30, 31);
                BindUtils.bindNulls(statement, 32, 33, 34, 35);
                BindUtils.bindNulls(statement, 36, 37, 38, 39);
                BindUtils.bindNulls(statement, 40, 41, 42, 43);
                BindUtils.bindNulls(statement, 44, 45, 46, 47);
                BindUtils.bindNulls(statement, 48, 49, 50, 51);
                BindUtils.bindNulls(statement, 52, 53, 54, 55);
                BindUtils.bindNulls(statement, 56, 57, 58, 59);
                BindUtils.bindNulls(statement, 60, 61, 62, 63);
                BindUtils.bindNulls(statement, 64, 65, 66, 67);
                BindUtils.bindNulls(statement, 68, 69, 70, 71);
                BindUtils.bindNulls(statement, 72, 73, 74, 75);
                BindUtils.bindNulls(statement, 76, 77, 78, 79);
                statement.bindNull(80);
                statement.bindNull(81);
                statement.bindNull(82);
            }
        } else {
            // No content at all: the 71 slots 12–82 are nulled. Sixty-eight go through seventeen
            // groups of four covering 12–79, plus 80, 81 and 82. Only slots 1–11 and 83 are then
            // bound from the item.
            BindUtils.bindNulls(statement, 12, 13, 14, 15);
            BindUtils.bindNulls(statement, 16, 17, 18, 19);
            BindUtils.bindNulls(statement, 20, 21, 22, 23);
            BindUtils.bindNulls(statement, 24, 25, 26, 27);
            BindUtils.bindNulls(statement, 28, 29, 30, 31);
            BindUtils.bindNulls(statement, 32, 33, 34, 35);
            BindUtils.bindNulls(statement, 36, 37, 38, 39);
            BindUtils.bindNulls(statement, 40, 41, 42, 43);
            BindUtils.bindNulls(statement, 44, 45, 46, 47);
            BindUtils.bindNulls(statement, 48, 49, 50, 51);
            BindUtils.bindNulls(statement, 52, 53, 54, 55);
            BindUtils.bindNulls(statement, 56, 57, 58, 59);
            BindUtils.bindNulls(statement, 60, 61, 62, 63);
            BindUtils.bindNulls(statement, 64, 65, 66, 67);
            BindUtils.bindNulls(statement, 68, 69, 70, 71);
            BindUtils.bindNulls(statement, 72, 73, 74, 75);
            BindUtils.bindNulls(statement, 76, 77, 78, 79);
            statement.bindNull(80);
            statement.bindNull(81);
            statement.bindNull(82);
        }
        // The last parameter fills the WHERE `uuid` = ? clause.
        if (messageItem.getUuid() == null) {
            // A null uuid binds NULL here. Since `uuid` = NULL is never true in SQL, such an item
            // updates no row.
            statement.bindNull(83);
            return;
        }
        // Only the row whose uuid equals the item's uuid is rewritten; if no row matches, the
        // UPDATE affects zero rows rather than failing.
        statement.bindString(83, messageItem.getUuid());
    }
}
