/*
 * Holds one chat message as Moshi decodes it from JSON, where each @Json name maps a field to its
 * key, plus two fields the app sets locally. The message body nests as Content, which can carry
 * text, an ImageContent with origin, resize and thumb PictureItem variants, and a ContentInfo
 * describing a product. ContentInfo builds a ProductInfo from its own flat name and price when the
 * JSON has none. Messages sort by their created string through compareTo.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message;

import java.io.Serializable;

import kr.zalnobex.me.idus.legacy.data.api.data.info.IDusCouponClientListData;

import com.squareup.moshi.Json;

/**
 * 메시지 아이템
 */
public class MessageItem implements Comparable<MessageItem>, Serializable {

    /**
     * Fixed, so that serialized copies stay readable as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 7799455709704967256L;

    /**
     * Kept as the string sent under msg_index; nothing in this class parses it or orders by it.
     */
    @Json(name = "msg_index")
    private String index;

    @Json(name = "created")
    private String created;

    @Json(name = "msg_date")
    private String date;

    @Json(name = "msg_style")
    private String style;

    /**
     * Starts at 0 and keeps that value when the JSON has no group key, because Moshi fills fields
     * after the default constructor has run.
     */
    @Json(name = "group")
    private int group = 0;

    @Json(name = "msg_artist")
    private String artistUuid;

    @Json(name = "msg_sender")
    private String sender;

    @Json(name = "msg_state")
    private String state;

    /**
     * Read from the key msg_conents exactly as it is spelled here.
     */
    @Json(name = "msg_conents")
    private Content content;

    @Json(name = "msg_user")
    private String userUuid;

    @Json(name = "uuid")
    private String uuid;

    private int localState = 1;

    //날짜 아이템 여부
    private boolean isDateItem = false;

    public String getArtistUuid() {
        return artistUuid;
    }

    public Content getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getDate() {
        return date;
    }

    public int getGroup() {
        return group;
    }

    public String getIndex() {
        return index;
    }

    public int getLocalState() {
        return localState;
    }

    public String getSender() {
        return sender;
    }

    public String getState() {
        return state;
    }

    public String getStyle() {
        return style;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isDateItem() {
        return isDateItem;
    }

    public void setArtistUuid(String artistUuid) {
        this.artistUuid = artistUuid;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateItem(boolean dateItem) {
        isDateItem = dateItem;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setLocalState(int localState) {
        this.localState = localState;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Orders by comparing the created strings character by character, so the order is
     * chronological only when every value has the same fixed-width format; for example "10" sorts
     * before "9". Both this item and the other need a non-null created, or String.compareTo throws
     * NullPointerException.
     */
    @Override
    public int compareTo(MessageItem object) {
        return created.compareTo(object.created);
    }


    /**
     * The message body; text, imageContent and contentInfo are each null when their key is missing
     * from the JSON.
     */
    public static class Content implements Serializable {
        /**
         * 컨텐츠 텍스트
         */
        @Json(name = "msgconent_text")
        private String text;

        /**
         * 컨텐츠 이미지들
         */
        @Json(name = "msgconent_Image")
        private ImageContent imageContent;

        /**
         * The product details attached to the message; null when msgconent_info is missing.
         */
        @Json(name = "msgconent_info")
        private ContentInfo contentInfo;

        public ContentInfo getContentInfo() {
            return contentInfo;
        }

        public ImageContent getImageContent() {
            return imageContent;
        }

        public String getText() {
            return text;
        }

        public void setContentInfo(ContentInfo contentInfo) {
            this.contentInfo = contentInfo;
        }

        public void setImageContent(ImageContent imageContent) {
            this.imageContent = imageContent;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Groups up to three renditions of one picture, each a PictureItem with its own path and
         * size, and any of them is null if its key is missing. The same type also describes
         * product images in ContentInfo.productImages.
         */
        public static class ImageContent implements Serializable {
            @Json(name = "ppi_origin")
            private PictureItem origin;

            @Json(name = "ppi_resize")
            private PictureItem resize;

            @Json(name = "ppi_thumb")
            private PictureItem thumb;

            public PictureItem getOrigin() {
                return origin;
            }

            public PictureItem getResize() {
                return resize;
            }

            public PictureItem getThumb() {
                return thumb;
            }

            public void setOrigin(PictureItem origin) {
                this.origin = origin;
            }

            public void setResize(PictureItem resize) {
                this.resize = resize;
            }

            public void setThumb(PictureItem thumb) {
                this.thumb = thumb;
            }

        }


        /**
         * 컨텐츠 정보
         */
        public static class ContentInfo extends IDusCouponClientListData {


            private static final long serialVersionUID = -3991938146488843879L;

            @Json(name = "image")
            private String image;

            @Json(name = "name")
            private String name;

            @Json(name = "price")
            private String price;

            @Json(name = "product_uuid")
            private String productUuid;

            @Json(name = "uuid")
            private String uuid;

            /**
             * Reuses ImageContent, so p_images is read with the same ppi_origin, ppi_resize and
             * ppi_thumb keys.
             */
            @Json(name = "p_images")
            private ImageContent productImages;
            /**
             * Can be missing from the JSON, and getProductInfo then builds one from name and
             * price.
             */
            @Json(name = "p_info")
            private ProductInfo productInfo;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public ImageContent getProductImages() {
                return productImages;
            }

            /**
             * When p_info was not decoded, builds a ProductInfo from the flat name and price,
             * stores it in the field and returns it, so the result is never null. For example,
             * with name "Mug", price "12000" and no p_info, the first call returns a ProductInfo
             * with that name and price, and its description, item count, sale price and sale state
             * are null. The built object is kept, so later setName or setPrice calls on
             * ContentInfo do not reach it. Calling setProductInfo(null) makes the next call
             * rebuild it.
             */
            public ProductInfo getProductInfo() {
                if (productInfo == null) {
                    productInfo = new ProductInfo();
                    productInfo.setPrice(price);
                    productInfo.setName(name);
                }
                return productInfo;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public String getUuid() {
                return uuid;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductImages(ImageContent productImages) {
                this.productImages = productImages;
            }

            public void setProductInfo(ProductInfo productInfo) {
                this.productInfo = productInfo;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            /**
             * Product fields as sent under p_info. Prices and the item count are kept as strings,
             * so any arithmetic needs parsing first.
             */
            public static class ProductInfo implements Serializable {
                @Json(name = "pi_description")
                private String description;

                @Json(name = "pi_itemcount")
                private String itemCount;

                @Json(name = "pi_name")
                private String name;

                @Json(name = "pi_price")
                private String price;

                @Json(name = "pi_saleprice")
                private String salePrice;

                @Json(name = "pi_salestate")
                private String saleState;

                public String getDescription() {
                    return description;
                }

                public String getItemCount() {
                    return itemCount;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public String getSaleState() {
                    return saleState;
                }


                public void setDescription(String description) {
                    this.description = description;
                }

                public void setItemCount(String itemCount) {
                    this.itemCount = itemCount;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setSalePrice(String salePrice) {
                    this.salePrice = salePrice;
                }

                public void setSaleState(String saleState) {
                    this.saleState = saleState;
                }

            }
        }
    }

}
