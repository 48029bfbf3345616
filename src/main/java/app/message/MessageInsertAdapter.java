/*
 * Maps a MessageItem and its nested objects onto the flat columns of the MESSAGE table for a Room
 * insert. createQuery supplies an INSERT OR REPLACE statement naming 82 columns, and bind fills
 * parameter N with the value for the Nth column. Nested objects (content, its image set, its info
 * block, that block's product info and product images) are walked top down. Wherever one of them
 * is null, every column beneath it is bound NULL. Each inner branch ends in a return, so the
 * trailing runs of NULL binds are reached only when their own parent was null.
 */
package app.message;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;
import converters.ListConverter;
import androidx.room.EntityInsertionAdapter;

/**
 * Holds no state of its own. The RoomDatabase passed in goes to the Room base class, which
 * prepares the statement from createQuery and calls bind for each item it inserts.
 */
public final class MessageInsertAdapter extends EntityInsertionAdapter<MessageItem> {
    public MessageInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // z9.EntityInsertionAdapter
    public final String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row whose unique key conflicts with
        // the new one before inserting, so saving the same message again overwrites it instead of
        // failing. The order of the column list defines the parameter indexes: uuid is 1, group
        // 10, content_text 12, the message image sets 13 to 27, the info fields 28 to 61, product
        // info 62 to 67 and product images 68 to 82. Inserting or moving a column means
        // renumbering every later bind.
        return "INSERT OR REPLACE INTO `MESSAGE` (`uuid`,`created`,`artist_uuid`,`user_uuid`,`sender`,`style`,`state`,`index`,`date`,`group`,`localState`,`content_text`,`content_image_origin_picPath`,`content_image_origin_picType`,`content_image_origin_picFileUuid`,`content_image_origin_width`,`content_image_origin_height`,`content_image_thumb_picPath`,`content_image_thumb_picType`,`content_image_thumb_picFileUuid`,`content_image_thumb_width`,`content_image_thumb_height`,`content_image_resize_picPath`,`content_image_resize_picType`,`content_image_resize_picFileUuid`,`content_image_resize_width`,`content_image_resize_height`,`content_info_name`,`content_info_uuid`,`content_info_productUuid`,`content_info_price`,`content_info_image`,`content_info_id`,`content_info_user_id`,`content_info_user_uuid`,`content_info_coupon_code`,`content_info_title`,`content_info_desc`,`content_info_discount_type`,`content_info_issue_user_type`,`content_info_from_date`,`content_info_to_date`,`content_info_max_valid_date`,`content_info_valid_period`,`content_info_discount`,`content_info_requirement`,`content_info_max_discount`,`content_info_use_count`,`content_info_used_count`,`content_info_use_per_user`,`content_info_issue_count`,`content_info_product_limit`,`content_info_is_public`,`content_info_is_active`,`content_info_coupon_user_id`,`content_info_created`,`content_info_modified`,`content_info_artist_name`,`content_info_user_image`,`content_info_product_uuids`,`content_info_products`,`content_info_product_info_saleState`,`content_info_product_info_price`,`content_info_product_info_itemCount`,`content_info_product_info_description`,`content_info_product_info_salePrice`,`content_info_product_info_name`,`content_info_product_images_origin_picPath`,`content_info_product_images_origin_picType`,`content_info_product_images_origin_picFileUuid`,`content_info_product_images_origin_width`,`content_info_product_images_origin_height`,`content_info_product_images_thumb_picPath`,`content_info_product_images_thumb_picType`,`content_info_product_images_thumb_picFileUuid`,`content_info_product_images_thumb_width`,`content_info_product_images_thumb_height`,`content_info_product_images_resize_picPath`,`content_info_product_images_resize_picType`,`content_info_product_images_resize_picFileUuid`,`content_info_product_images_resize_width`,`content_info_product_images_resize_height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // z9.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, MessageItem messageItem) {
        // Index 1 holds the same uuid value that the delete adapter's WHERE clause matches on.
        if (messageItem.getUuid() == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, messageItem.getUuid());
        }
        // Indexes 2 to 9 are all text fields bound with the same null-or-string choice, so
        // created, index and date are stored as given, with no numeric conversion here.
        if (messageItem.getCreated() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, messageItem.getCreated());
        }
        if (messageItem.getArtistUuid() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, messageItem.getArtistUuid());
        }
        if (messageItem.getUserUuid() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, messageItem.getUserUuid());
        }
        if (messageItem.getSender() == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, messageItem.getSender());
        }
        if (messageItem.getStyle() == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, messageItem.getStyle());
        }
        if (messageItem.getState() == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, messageItem.getState());
        }
        if (messageItem.getIndex() == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, messageItem.getIndex());
        }
        if (messageItem.getDate() == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, messageItem.getDate());
        }
        // group and localState go in as integers with no null branch. They are written on every
        // path, even when everything from index 12 on ends up NULL.
        sqliteStatement.bindLong(10, messageItem.getGroup());
        sqliteStatement.bindLong(11, messageItem.getLocalState());
        // Content is the root of indexes 12 to 82. If it is null, control skips to the final
        // block, which binds all of those NULL.
        MessageItem.Content content = messageItem.getContent();
        if (content != null) {
            if (content.getText() == null) {
                sqliteStatement.bindNull(12);
            } else {
                sqliteStatement.bindString(12, content.getText());
            }
            // The message's own image set occupies 13 to 27: five columns each for origin, thumb
            // and resize, always in the order path, type, file uuid, width, height.
            MessageItem.Content.ImageContent imageContent = content.getImageContent();
            if (imageContent != null) {
                PictureItem origin = imageContent.getOrigin();
                if (origin != null) {
                    if (origin.getPicPath() == null) {
                        sqliteStatement.bindNull(13);
                    } else {
                        sqliteStatement.bindString(13, origin.getPicPath());
                    }
                    if (origin.getPicType() == null) {
                        sqliteStatement.bindNull(14);
                    } else {
                        sqliteStatement.bindString(14, origin.getPicType());
                    }
                    if (origin.getPicFileUuid() == null) {
                        sqliteStatement.bindNull(15);
                    } else {
                        sqliteStatement.bindString(15, origin.getPicFileUuid());
                    }
                    // When origin exists, width and height at 16 and 17 take whatever its getters
                    // return. A picture with width 0 stores 0, while a missing picture stores
                    // NULL, so the two cases stay distinguishable in the table.
                    sqliteStatement.bindLong(16, origin.getWidth());
                    sqliteStatement.bindLong(17, origin.getHeight());
                } else {
                    // Missing origin: all five of its columns, including the numeric width and
                    // height, become NULL rather than 0.
                    sqliteStatement.bindNull(13);
                    sqliteStatement.bindNull(14);
                    sqliteStatement.bindNull(15);
                    sqliteStatement.bindNull(16);
                    sqliteStatement.bindNull(17);
                }
                // Same five-column layout shifted by five: thumb uses 18 to 22.
                PictureItem thumb = imageContent.getThumb();
                if (thumb != null) {
                    if (thumb.getPicPath() == null) {
                        sqliteStatement.bindNull(18);
                    } else {
                        sqliteStatement.bindString(18, thumb.getPicPath());
                    }
                    if (thumb.getPicType() == null) {
                        sqliteStatement.bindNull(19);
                    } else {
                        sqliteStatement.bindString(19, thumb.getPicType());
                    }
                    if (thumb.getPicFileUuid() == null) {
                        sqliteStatement.bindNull(20);
                    } else {
                        sqliteStatement.bindString(20, thumb.getPicFileUuid());
                    }
                    sqliteStatement.bindLong(21, thumb.getWidth());
                    sqliteStatement.bindLong(22, thumb.getHeight());
                } else {
                    sqliteStatement.bindNull(18);
                    sqliteStatement.bindNull(19);
                    sqliteStatement.bindNull(20);
                    sqliteStatement.bindNull(21);
                    sqliteStatement.bindNull(22);
                }
                // resize uses 23 to 27, the last of the three groups for the message image.
                PictureItem resize = imageContent.getResize();
                if (resize != null) {
                    if (resize.getPicPath() == null) {
                        sqliteStatement.bindNull(23);
                    } else {
                        sqliteStatement.bindString(23, resize.getPicPath());
                    }
                    if (resize.getPicType() == null) {
                        sqliteStatement.bindNull(24);
                    } else {
                        sqliteStatement.bindString(24, resize.getPicType());
                    }
                    if (resize.getPicFileUuid() == null) {
                        sqliteStatement.bindNull(25);
                    } else {
                        sqliteStatement.bindString(25, resize.getPicFileUuid());
                    }
                    sqliteStatement.bindLong(26, resize.getWidth());
                    sqliteStatement.bindLong(27, resize.getHeight());
                } else {
                    sqliteStatement.bindNull(23);
                    sqliteStatement.bindNull(24);
                    sqliteStatement.bindNull(25);
                    sqliteStatement.bindNull(26);
                    sqliteStatement.bindNull(27);
                }
            } else {
                // No image set at all: the fifteen image columns, 13 through 27, are cleared in
                // one run, and control continues to the info block.
                sqliteStatement.bindNull(13);
                sqliteStatement.bindNull(14);
                sqliteStatement.bindNull(15);
                sqliteStatement.bindNull(16);
                sqliteStatement.bindNull(17);
                sqliteStatement.bindNull(18);
                sqliteStatement.bindNull(19);
                sqliteStatement.bindNull(20);
                sqliteStatement.bindNull(21);
                sqliteStatement.bindNull(22);
                sqliteStatement.bindNull(23);
                sqliteStatement.bindNull(24);
                sqliteStatement.bindNull(25);
                sqliteStatement.bindNull(26);
                sqliteStatement.bindNull(27);
            }
            // The info block spans 28 to 82, including its nested product info and product images.
            // It mixes text fields with integer fields such as ids, counts and flags, so the bind
            // call must match each field's type.
            MessageItem.Content.ContentInfo contentInfo = content.getContentInfo();
            if (contentInfo != null) {
                if (contentInfo.getName() == null) {
                    sqliteStatement.bindNull(28);
                } else {
                    sqliteStatement.bindString(28, contentInfo.getName());
                }
                if (contentInfo.getUuid() == null) {
                    sqliteStatement.bindNull(29);
                } else {
                    sqliteStatement.bindString(29, contentInfo.getUuid());
                }
                if (contentInfo.getProductUuid() == null) {
                    sqliteStatement.bindNull(30);
                } else {
                    sqliteStatement.bindString(30, contentInfo.getProductUuid());
                }
                if (contentInfo.getPrice() == null) {
                    sqliteStatement.bindNull(31);
                } else {
                    sqliteStatement.bindString(31, contentInfo.getPrice());
                }
                if (contentInfo.getImage() == null) {
                    sqliteStatement.bindNull(32);
                } else {
                    sqliteStatement.bindString(32, contentInfo.getImage());
                }
                // id and user_id (33 and 34) are integer columns bound with no null check. The
                // user uuid at 35 is text and does get one.
                sqliteStatement.bindLong(33, contentInfo.getId());
                sqliteStatement.bindLong(34, contentInfo.getUser_id());
                if (contentInfo.getUser_uuid() == null) {
                    sqliteStatement.bindNull(35);
                } else {
                    sqliteStatement.bindString(35, contentInfo.getUser_uuid());
                }
                if (contentInfo.getCoupon_code() == null) {
                    sqliteStatement.bindNull(36);
                } else {
                    sqliteStatement.bindString(36, contentInfo.getCoupon_code());
                }
                if (contentInfo.getTitle() == null) {
                    sqliteStatement.bindNull(37);
                } else {
                    sqliteStatement.bindString(37, contentInfo.getTitle());
                }
                if (contentInfo.getDesc() == null) {
                    sqliteStatement.bindNull(38);
                } else {
                    sqliteStatement.bindString(38, contentInfo.getDesc());
                }
                // discount_type and issue_user_type (39 and 40) are bound as integers, between the
                // text fields desc and from_date.
                sqliteStatement.bindLong(39, contentInfo.getDiscount_type());
                sqliteStatement.bindLong(40, contentInfo.getIssue_user_type());
                // from_date, to_date and max_valid_date (41 to 43) are text, so no date parsing
                // happens here. Each value is stored exactly as the getter returns it.
                if (contentInfo.getFrom_date() == null) {
                    sqliteStatement.bindNull(41);
                } else {
                    sqliteStatement.bindString(41, contentInfo.getFrom_date());
                }
                if (contentInfo.getTo_date() == null) {
                    sqliteStatement.bindNull(42);
                } else {
                    sqliteStatement.bindString(42, contentInfo.getTo_date());
                }
                if (contentInfo.getMax_valid_date() == null) {
                    sqliteStatement.bindNull(43);
                } else {
                    sqliteStatement.bindString(43, contentInfo.getMax_valid_date());
                }
                // Indexes 44 to 55 are one contiguous run of integer binds. It includes is_public
                // and is_active at 53 and 54, which are written as integer values through
                // bindLong.
                sqliteStatement.bindLong(44, contentInfo.getValid_period());
                sqliteStatement.bindLong(45, contentInfo.getDiscount());
                sqliteStatement.bindLong(46, contentInfo.getRequirement());
                sqliteStatement.bindLong(47, contentInfo.getMax_discount());
                sqliteStatement.bindLong(48, contentInfo.getUse_count());
                sqliteStatement.bindLong(49, contentInfo.getUsed_count());
                sqliteStatement.bindLong(50, contentInfo.getUse_per_user());
                sqliteStatement.bindLong(51, contentInfo.getIssue_count());
                sqliteStatement.bindLong(52, contentInfo.getProduct_limit());
                sqliteStatement.bindLong(53, contentInfo.getIs_public());
                sqliteStatement.bindLong(54, contentInfo.getIs_active());
                sqliteStatement.bindLong(55, contentInfo.getCoupon_user_id());
                // The info block's created and modified (56 and 57) are separate columns from the
                // message's own created at index 2.
                if (contentInfo.getCreated() == null) {
                    sqliteStatement.bindNull(56);
                } else {
                    sqliteStatement.bindString(56, contentInfo.getCreated());
                }
                if (contentInfo.getModified() == null) {
                    sqliteStatement.bindNull(57);
                } else {
                    sqliteStatement.bindString(57, contentInfo.getModified());
                }
                if (contentInfo.getArtist_name() == null) {
                    sqliteStatement.bindNull(58);
                } else {
                    sqliteStatement.bindString(58, contentInfo.getArtist_name());
                }
                if (contentInfo.getUser_image() == null) {
                    sqliteStatement.bindNull(59);
                } else {
                    sqliteStatement.bindString(59, contentInfo.getUser_image());
                }
                // The product uuid list is turned into a single string by ListConverter before
                // binding. If the converter returns null, the column gets NULL.
                String productUuids = ListConverter.productUuidsToString(contentInfo.getProduct_uuids());
                if (productUuids == null) {
                    sqliteStatement.bindNull(60);
                } else {
                    sqliteStatement.bindString(60, productUuids);
                }
                // The product list at 61 uses the same converter pattern through a different
                // ListConverter method.
                String products = ListConverter.productsToString(contentInfo.getProducts());
                if (products == null) {
                    sqliteStatement.bindNull(61);
                } else {
                    sqliteStatement.bindString(61, products);
                }
                // Product info fills 62 to 67 with six text columns. Its price and item count are
                // stored as strings here, unlike the integer fields of the info block above.
                MessageItem.Content.ContentInfo.ProductInfo productInfo = contentInfo.getProductInfo();
                if (productInfo != null) {
                    if (productInfo.getSaleState() == null) {
                        sqliteStatement.bindNull(62);
                    } else {
                        sqliteStatement.bindString(62, productInfo.getSaleState());
                    }
                    if (productInfo.getPrice() == null) {
                        sqliteStatement.bindNull(63);
                    } else {
                        sqliteStatement.bindString(63, productInfo.getPrice());
                    }
                    if (productInfo.getItemCount() == null) {
                        sqliteStatement.bindNull(64);
                    } else {
                        sqliteStatement.bindString(64, productInfo.getItemCount());
                    }
                    if (productInfo.getDescription() == null) {
                        sqliteStatement.bindNull(65);
                    } else {
                        sqliteStatement.bindString(65, productInfo.getDescription());
                    }
                    if (productInfo.getSalePrice() == null) {
                        sqliteStatement.bindNull(66);
                    } else {
                        sqliteStatement.bindString(66, productInfo.getSalePrice());
                    }
                    if (productInfo.getName() == null) {
                        sqliteStatement.bindNull(67);
                    } else {
                        sqliteStatement.bindString(67, productInfo.getName());
                    }
                } else {
                    // Missing product info clears only its own six columns. The product image
                    // columns are still handled by the next step.
                    sqliteStatement.bindNull(62);
                    sqliteStatement.bindNull(63);
                    sqliteStatement.bindNull(64);
                    sqliteStatement.bindNull(65);
                    sqliteStatement.bindNull(66);
                    sqliteStatement.bindNull(67);
                }
                // Product images reuse the ImageContent type of the message's image set. The same
                // origin, thumb and resize groups of five therefore repeat at 68 to 72, 73 to 77
                // and 78 to 82.
                MessageItem.Content.ImageContent productImages = contentInfo.getProductImages();
                if (productImages != null) {
                    PictureItem productOrigin = productImages.getOrigin();
                    if (productOrigin != null) {
                        if (productOrigin.getPicPath() == null) {
                            sqliteStatement.bindNull(68);
                        } else {
                            sqliteStatement.bindString(68, productOrigin.getPicPath());
                        }
                        if (productOrigin.getPicType() == null) {
                            sqliteStatement.bindNull(69);
                        } else {
                            sqliteStatement.bindString(69, productOrigin.getPicType());
                        }
                        if (productOrigin.getPicFileUuid() == null) {
                            sqliteStatement.bindNull(70);
                        } else {
                            sqliteStatement.bindString(70, productOrigin.getPicFileUuid());
                        }
                        // Product image width and height at 71 and 72 follow the same rule as the
                        // message image: the getter's number when the picture exists, NULL when it
                        // does not.
                        sqliteStatement.bindLong(71, productOrigin.getWidth());
                        sqliteStatement.bindLong(72, productOrigin.getHeight());
                    } else {
                        sqliteStatement.bindNull(68);
                        sqliteStatement.bindNull(69);
                        sqliteStatement.bindNull(70);
                        sqliteStatement.bindNull(71);
                        sqliteStatement.bindNull(72);
                    }
                    PictureItem productThumb = productImages.getThumb();
                    if (productThumb != null) {
                        if (productThumb.getPicPath() == null) {
                            sqliteStatement.bindNull(73);
                        } else {
                            sqliteStatement.bindString(73, productThumb.getPicPath());
                        }
                        if (productThumb.getPicType() == null) {
                            sqliteStatement.bindNull(74);
                        } else {
                            sqliteStatement.bindString(74, productThumb.getPicType());
                        }
                        if (productThumb.getPicFileUuid() == null) {
                            sqliteStatement.bindNull(75);
                        } else {
                            sqliteStatement.bindString(75, productThumb.getPicFileUuid());
                        }
                        // Thumb dimensions land at 76 and 77, again bound directly with no null
                        // check.
                        sqliteStatement.bindLong(76, productThumb.getWidth());
                        sqliteStatement.bindLong(77, productThumb.getHeight());
                    } else {
                        sqliteStatement.bindNull(73);
                        sqliteStatement.bindNull(74);
                        sqliteStatement.bindNull(75);
                        sqliteStatement.bindNull(76);
                        sqliteStatement.bindNull(77);
                    }
                    PictureItem productResize = productImages.getResize();
                    if (productResize != null) {
                        if (productResize.getPicPath() == null) {
                            sqliteStatement.bindNull(78);
                        } else {
                            sqliteStatement.bindString(78, productResize.getPicPath());
                        }
                        if (productResize.getPicType() == null) {
                            sqliteStatement.bindNull(79);
                        } else {
                            sqliteStatement.bindString(79, productResize.getPicType());
                        }
                        if (productResize.getPicFileUuid() == null) {
                            sqliteStatement.bindNull(80);
                        } else {
                            sqliteStatement.bindString(80, productResize.getPicFileUuid());
                        }
                        sqliteStatement.bindLong(81, productResize.getWidth());
                        sqliteStatement.bindLong(82, productResize.getHeight());
                        // Index 82 is the last column, so binding is complete. The return keeps
                        // control from falling into the NULL runs below, which belong to the outer
                        // null cases.
                        return;
                    }
                    // Reached only when product images exist but their resize is null. Only 78 to
                    // 82 are cleared, because origin and thumb were already bound above.
                    sqliteStatement.bindNull(78);
                    sqliteStatement.bindNull(79);
                    sqliteStatement.bindNull(80);
                    sqliteStatement.bindNull(81);
                    sqliteStatement.bindNull(82);
                    return;
                }
                // Reached only when product images are null, because every path inside that branch
                // returns. All fifteen product image columns, 68 to 82, are cleared.
                sqliteStatement.bindNull(68);
                sqliteStatement.bindNull(69);
                sqliteStatement.bindNull(70);
                sqliteStatement.bindNull(71);
                sqliteStatement.bindNull(72);
                sqliteStatement.bindNull(73);
                sqliteStatement.bindNull(74);
                sqliteStatement.bindNull(75);
                sqliteStatement.bindNull(76);
                sqliteStatement.bindNull(77);
                sqliteStatement.bindNull(78);
                sqliteStatement.bindNull(79);
                sqliteStatement.bindNull(80);
                sqliteStatement.bindNull(81);
                sqliteStatement.bindNull(82);
                return;
            }
            // Reached only when the info block is null, since every path through the info branch
            // returns first. This clears 28 to 82, while the text and message image columns (12 to
            // 27) keep what was bound above.
            sqliteStatement.bindNull(28);
            sqliteStatement.bindNull(29);
            sqliteStatement.bindNull(30);
            sqliteStatement.bindNull(31);
            sqliteStatement.bindNull(32);
            sqliteStatement.bindNull(33);
            sqliteStatement.bindNull(34);
            sqliteStatement.bindNull(35);
            sqliteStatement.bindNull(36);
            sqliteStatement.bindNull(37);
            sqliteStatement.bindNull(38);
            sqliteStatement.bindNull(39);
            sqliteStatement.bindNull(40);
            sqliteStatement.bindNull(41);
            sqliteStatement.bindNull(42);
            sqliteStatement.bindNull(43);
            sqliteStatement.bindNull(44);
            sqliteStatement.bindNull(45);
            sqliteStatement.bindNull(46);
            sqliteStatement.bindNull(47);
            sqliteStatement.bindNull(48);
            sqliteStatement.bindNull(49);
            sqliteStatement.bindNull(50);
            sqliteStatement.bindNull(51);
            sqliteStatement.bindNull(52);
            sqliteStatement.bindNull(53);
            sqliteStatement.bindNull(54);
            sqliteStatement.bindNull(55);
            sqliteStatement.bindNull(56);
            sqliteStatement.bindNull(57);
            sqliteStatement.bindNull(58);
            sqliteStatement.bindNull(59);
            sqliteStatement.bindNull(60);
            sqliteStatement.bindNull(61);
            sqliteStatement.bindNull(62);
            sqliteStatement.bindNull(63);
            sqliteStatement.bindNull(64);
            sqliteStatement.bindNull(65);
            sqliteStatement.bindNull(66);
            sqliteStatement.bindNull(67);
            sqliteStatement.bindNull(68);
            sqliteStatement.bindNull(69);
            sqliteStatement.bindNull(70);
            sqliteStatement.bindNull(71);
            sqliteStatement.bindNull(72);
            sqliteStatement.bindNull(73);
            sqliteStatement.bindNull(74);
            sqliteStatement.bindNull(75);
            sqliteStatement.bindNull(76);
            sqliteStatement.bindNull(77);
            sqliteStatement.bindNull(78);
            sqliteStatement.bindNull(79);
            sqliteStatement.bindNull(80);
            sqliteStatement.bindNull(81);
            sqliteStatement.bindNull(82);
            return;
        }
        // Reached only when content is null, since each path inside the content branch returns.
        // Indexes 12 to 82 all become NULL, and only 1 to 11 take values from the message itself.
        sqliteStatement.bindNull(12);
        sqliteStatement.bindNull(13);
        sqliteStatement.bindNull(14);
        sqliteStatement.bindNull(15);
        sqliteStatement.bindNull(16);
        sqliteStatement.bindNull(17);
        sqliteStatement.bindNull(18);
        sqliteStatement.bindNull(19);
        sqliteStatement.bindNull(20);
        sqliteStatement.bindNull(21);
        sqliteStatement.bindNull(22);
        sqliteStatement.bindNull(23);
        sqliteStatement.bindNull(24);
        sqliteStatement.bindNull(25);
        sqliteStatement.bindNull(26);
        sqliteStatement.bindNull(27);
        sqliteStatement.bindNull(28);
        sqliteStatement.bindNull(29);
        sqliteStatement.bindNull(30);
        sqliteStatement.bindNull(31);
        sqliteStatement.bindNull(32);
        sqliteStatement.bindNull(33);
        sqliteStatement.bindNull(34);
        sqliteStatement.bindNull(35);
        sqliteStatement.bindNull(36);
        sqliteStatement.bindNull(37);
        sqliteStatement.bindNull(38);
        sqliteStatement.bindNull(39);
        sqliteStatement.bindNull(40);
        sqliteStatement.bindNull(41);
        sqliteStatement.bindNull(42);
        sqliteStatement.bindNull(43);
        sqliteStatement.bindNull(44);
        sqliteStatement.bindNull(45);
        sqliteStatement.bindNull(46);
        sqliteStatement.bindNull(47);
        sqliteStatement.bindNull(48);
        sqliteStatement.bindNull(49);
        sqliteStatement.bindNull(50);
        sqliteStatement.bindNull(51);
        sqliteStatement.bindNull(52);
        sqliteStatement.bindNull(53);
        sqliteStatement.bindNull(54);
        sqliteStatement.bindNull(55);
        sqliteStatement.bindNull(56);
        sqliteStatement.bindNull(57);
        sqliteStatement.bindNull(58);
        sqliteStatement.bindNull(59);
        sqliteStatement.bindNull(60);
        sqliteStatement.bindNull(61);
        sqliteStatement.bindNull(62);
        sqliteStatement.bindNull(63);
        sqliteStatement.bindNull(64);
        sqliteStatement.bindNull(65);
        sqliteStatement.bindNull(66);
        sqliteStatement.bindNull(67);
        sqliteStatement.bindNull(68);
        sqliteStatement.bindNull(69);
        sqliteStatement.bindNull(70);
        sqliteStatement.bindNull(71);
        sqliteStatement.bindNull(72);
        sqliteStatement.bindNull(73);
        sqliteStatement.bindNull(74);
        sqliteStatement.bindNull(75);
        sqliteStatement.bindNull(76);
        sqliteStatement.bindNull(77);
        sqliteStatement.bindNull(78);
        sqliteStatement.bindNull(79);
        sqliteStatement.bindNull(80);
        sqliteStatement.bindNull(81);
        sqliteStatement.bindNull(82);
    }
}
