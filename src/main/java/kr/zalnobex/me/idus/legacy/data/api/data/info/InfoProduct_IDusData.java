/*
 * Holds a product record: text fields, a nested `p_info`, ten fixed `p_option` slots, a `p_images`
 * set and a sale policy. `clone` copies the text fields and clones each nested part, putting fresh
 * defaults in place of a null `info` or null options. There is no explicit constructor, so every
 * field starts null until the caller sets it. Since `clone` catches any `Exception`, an unset text
 * field or a null `images` makes it return null rather than throw. `p_info` and `p_option` are
 * inner classes, so creating one needs an enclosing product instance; `p_images` is static.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import java.io.Serializable;
import java.util.Arrays;

import kr.zalnobex.me.idus.common.util.IDusCommonUtil;

import org.json.JSONObject;

public class InfoProduct_IDusData implements Serializable, Cloneable
{
    private static final long serialVersionUID = 6291366526738354426L;

    public String createdAt;
    public String modified;
    public String type;
    public String keywords;
    public String visible;
    public String productName;
    public String pushTagKey;
    public String isOnSale;
    public String uuid;
    public String sortIdx;
    public String purchasedCount;
    public String sellerUuid;

    /**
     * `clone` never reassigns `categories`, `saleData` or `productCode`, so a copy shares these
     * with its source.
     */
    public String[] categories;

    public p_info info;
    /**
     * The ten option slots are separate fields rather than an array, so `clone` and `toString`
     * each handle them one by one.
     */
    public p_option option1;
    public p_option option2;
    public p_option option3;
    public p_option option4;
    public p_option option5;
    public p_option option6;
    public p_option option7;
    public p_option option8;
    public p_option option9;
    public p_option option10;
    public p_images images;

    public String upload;
    public String favCount;
    public String rlyCount;

    public String productPriceKey;
    public String cellBgStyleKey;
    public String productInfoItem;
    public String awardImageUrl;

    public String vacationMessage;
    public InfoPolicySaleData saleData;

    public String productCode;

    @Override
    public final InfoProduct_IDusData clone()
    {
        try
        {
            // The unguarded `new String` copies below need each of these fields set; a null throws
            // inside the try, and the method then returns null.
            InfoProduct_IDusData pdata = (InfoProduct_IDusData) InfoProduct_IDusData.super.clone();
            pdata.createdAt = new String(this.createdAt);
            pdata.modified = new String(this.modified);
            pdata.type = new String(this.type);
            pdata.keywords = new String(this.keywords);
            pdata.visible = new String(this.visible);
            pdata.productName = new String(this.productName);
            pdata.pushTagKey = new String(this.pushTagKey);
            pdata.isOnSale = new String(this.isOnSale);
            pdata.uuid = new String(this.uuid);
            pdata.sortIdx = new String(this.sortIdx);
            pdata.purchasedCount = new String(this.purchasedCount);
            pdata.sellerUuid = new String(this.sellerUuid);
            pdata.upload = new String(this.upload);
            pdata.cellBgStyleKey = new String(this.cellBgStyleKey);
            pdata.productPriceKey = new String(this.productPriceKey);

            if (this.info != null)
                pdata.info = this.info.clone();
            else
                pdata.info = new p_info();

            // After this chain every option slot in the copy is non-null, unless a nested `clone`
            // itself returned null.
            if (this.option1 != null)
                pdata.option1 = this.option1.clone();
            else
                pdata.option1 = new p_option();

            if (this.option2 != null)
                pdata.option2 = this.option2.clone();
            else
                pdata.option2 = new p_option();

            if (this.option3 != null)
                pdata.option3 = this.option3.clone();
            else
                pdata.option3 = new p_option();

            if (this.option4 != null)
                pdata.option4 = this.option4.clone();
            else
                pdata.option4 = new p_option();

            if (this.option5 != null)
                pdata.option5 = this.option5.clone();
            else
                pdata.option5 = new p_option();

            if (this.option6 != null)
                pdata.option6 = this.option6.clone();
            else
                pdata.option6 = new p_option();

            if (this.option7 != null)
                pdata.option7 = this.option7.clone();
            else
                pdata.option7 = new p_option();

            if (this.option8 != null)
                pdata.option8 = this.option8.clone();
            else
                pdata.option8 = new p_option();

            if (this.option9 != null)
                pdata.option9 = this.option9.clone();
            else
                pdata.option9 = new p_option();

            if (this.option10 != null)
                pdata.option10 = this.option10.clone();
            else
                pdata.option10 = new p_option();

            // Not null-checked, so a product without `images` cannot be cloned.
            pdata.images = this.images.clone();

            pdata.rlyCount = new String(this.rlyCount);
            pdata.favCount = new String(this.favCount);

            pdata.vacationMessage = new String(this.vacationMessage);


            // `productInfoItem` is the only plain text field with a null guard; `vacationMessage`
            // and `awardImageUrl` above and below it are copied unguarded.
            if (this.productInfoItem != null)
            {
                pdata.productInfoItem = new String(this.productInfoItem);
            }
            else
            {
                pdata.productInfoItem = null;
            }
            pdata.awardImageUrl = new String(this.awardImageUrl);

            return pdata;
        }
        catch (Exception e)
        {
            // Any failure, including a `NullPointerException` from an unset field, turns into a
            // null result.
            return null;
        }
    }

    @Override
    public final String toString()
    {
        final StringBuilder info = new StringBuilder();
        info.append("InfoProduct_IDusData").append(" [");
        info.append("created=").append(this.createdAt).append(", ");
        info.append("modified=").append(this.modified).append(", ");
        info.append("type=").append(this.type).append(", ");
        info.append("p_keywords=").append(this.keywords).append(", ");
        info.append("p_visible=").append(this.visible).append(", ");
        info.append("p_productname=").append(this.productName).append(", ");
        info.append("p_pushtagkey=").append(this.pushTagKey).append(", ");
        info.append("p_isonsale=").append(this.isOnSale).append(", ");
        info.append("uuid=").append(this.uuid).append(", ");
        info.append("p_sortIdx=").append(this.sortIdx).append(", ");
        info.append("p_purchasedcount=").append(this.purchasedCount).append(", ");
        info.append("s_useruuid=").append(this.sellerUuid).append(", ");
        // The `(Object)` cast selects `append(Object)`, which prints "null"; a bare `append(null)`
        // would not compile because the call is ambiguous.
        info.append("artist_name=").append((Object) null).append(", ");
        info.append("discount_rate=").append(0).append(", ");
        // `Arrays.toString` prints "null" for a null array instead of throwing.
        info.append("p_categories=").append(Arrays.toString(this.categories)).append(", ");
        info.append("p_info=").append(this.info).append(", ");
        info.append("p_option_1=").append(IDusCommonUtil.toNullSafeString(this.option1)).append(", ");
        info.append("p_option_2=").append(IDusCommonUtil.toNullSafeString(this.option2)).append(", ");
        info.append("p_option_3=").append(IDusCommonUtil.toNullSafeString(this.option3)).append(", ");
        info.append("p_option_4=").append(IDusCommonUtil.toNullSafeString(this.option4)).append(", ");
        info.append("p_option_5=").append(IDusCommonUtil.toNullSafeString(this.option5)).append(", ");
        info.append("p_option_6=").append(IDusCommonUtil.toNullSafeString(this.option6)).append(", ");
        info.append("p_option_7=").append(IDusCommonUtil.toNullSafeString(this.option7)).append(", ");
        info.append("p_option_8=").append(IDusCommonUtil.toNullSafeString(this.option8)).append(", ");
        info.append("p_option_9=").append(IDusCommonUtil.toNullSafeString(this.option9)).append(", ");
        info.append("p_option_10=").append(IDusCommonUtil.toNullSafeString(this.option10)).append(", ");
        info.append("p_images=").append(IDusCommonUtil.toNullSafeString(this.images)).append(", ");
        // `index`, `is_vacation`, `sale_rate`, `is_auth` and `is_updatable` print fixed literals
        // and do not reflect any field.
        info.append("index=").append(0).append(", ");
        info.append("upload=").append(this.upload).append(", ");
        info.append("favCnt=").append(this.favCount).append(", ");
        info.append("rlyCnt=").append(this.rlyCount).append(", ");
        info.append("p_target=").append((Object) null).append(", ");
        info.append("DProductInfoKeyProductPrice=").append(this.productPriceKey).append(", ");
        info.append("DProductInfoKeyCellBgStyle=").append(this.cellBgStyleKey).append(", ");
        info.append("product_info_item=").append(this.productInfoItem).append(", ");
        info.append("award_image_url=").append(this.awardImageUrl).append(", ");
        info.append("is_vacation=").append(false).append(", ");
        info.append("vacation_msg=").append(this.vacationMessage).append(", ");
        info.append("saleData=").append(this.saleData).append(", ");
        info.append("sale_rate=").append(0.0).append(", ");
        info.append("favorite_count=").append((Object) null).append(", ");
        info.append("category_name=").append((Object) null).append(", ");
        info.append("is_auth=").append(false).append(", ");
        info.append("is_updatable=").append(true).append(", ");
        info.append("pin_message=").append((Object) null).append(", ");
        info.append("total_purchase_comment=").append((Object) null);
        info.append("]");
        return info.toString();
    }

    /**
     * This is an inner class, so it is created through an enclosing product, as in `product.new
     * p_info()`.
     */
    public class p_info implements Serializable, Cloneable
    {

        private static final long serialVersionUID = 5787119538654263182L;
        public String saleState;
        public String price;
        public String itemCount;
        public String description;
        public String salePrice;
        public String name;

        public p_info()
        {
            super();
            // The defaults are `saleState` "no" and `itemCount` "-1"; the other fields start as
            // empty strings.
            this.saleState = "no";
            this.price = "";
            this.itemCount = "-1";
            this.description = "";
            this.salePrice = "";
            this.name = "";
        }

        @Override
        public final p_info clone()
        {
            try
            {
                // The shallow copy also copies the hidden reference to the enclosing product, so
                // the clone still points at the original product.
                p_info pdata = (p_info) p_info.super.clone();
                // An instance built with `p_info(int)` has null fields, so cloning it throws
                // `NullPointerException`, which escapes because only `CloneNotSupportedException`
                // is caught.
                pdata.saleState = new String(this.saleState);
                pdata.price = new String(this.price);
                pdata.itemCount = new String(this.itemCount);
                pdata.description = new String(this.description);
                pdata.salePrice = new String(this.salePrice);
                pdata.name = new String(this.name);
                return pdata;
            }
            catch (CloneNotSupportedException e)
            {
                return null;
            }
        }

        /**
         * The keys reuse the pi_ labels from `toString`; `JSONObject.put` with a null value adds
         * no key, so unset fields are left out.
         */
        public final JSONObject toJson()
        {
            final JSONObject json = new JSONObject();

            try
            {
                json.put("pi_salestate", this.saleState);
                json.put("pi_price", this.price);
                json.put("pi_itemcount", this.itemCount);
                json.put("pi_description", this.description);
                json.put("pi_saleprice", this.salePrice);
                json.put("pi_name", this.name);
            }
            catch (Exception e)
            {
            }

            // If a `put` throws, the object is returned with only the keys written before the
            // failure.
            return json;
        }

        @Override
        public final String toString()
        {
            final StringBuilder info = new StringBuilder();
            info.append("p_info").append(" [");
            info.append("pi_salestate=").append(this.saleState).append(", ");
            info.append("pi_price=").append(this.price).append(", ");
            info.append("pi_itemcount=").append(this.itemCount).append(", ");
            info.append("pi_description=").append(this.description).append(", ");
            info.append("pi_saleprice=").append(this.salePrice).append(", ");
            info.append("pi_name=").append(this.name).append("]");
            return info.toString();
        }

        // Leaves every field unset
        public p_info(int i)
        {
        }
    }

    /**
     * This class is static, so unlike `p_info` and `p_option` it can be created without an
     * enclosing product.
     */
    public static class p_images implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 983462390362349636L;
        public InfoProductImages_IDusData mainImage;
        public InfoProductImages_IDusData[] images;

        public p_images(InfoProductImages_IDusData mainImage, InfoProductImages_IDusData[] images)
        {
            this.mainImage = mainImage;
            this.images = images;
        }

        public p_images()
        {
            super();
            mainImage = new InfoProductImages_IDusData();
            // The default holds nine image slots, each filled with a placeholder whose parts are
            // all "none".
            images = new InfoProductImages_IDusData[9];

            for (int i = 0; i < images.length; ++i)
            {
                images[i] = new InfoProductImages_IDusData();
            }
        }

        @Override
        public final p_images clone()
        {
            try
            {
                p_images pdata = (p_images) p_images.super.clone();
                pdata.mainImage = this.mainImage.clone();
                // Array `clone` is shallow: the copy gets a new array that holds the same image
                // objects, whereas `mainImage` gets its own copy.
                pdata.images = this.images.clone();
                return pdata;
            }
            catch (CloneNotSupportedException e)
            {
                return null;
            }
        }

        @Override
        public final String toString()
        {
            final StringBuilder info = new StringBuilder();
            info.append("p_images").append(" [");
            info.append("pp_mainimage=").append(this.mainImage).append(", ");
            info.append("pp_images=").append(Arrays.toString(this.images));
            info.append("]");
            return info.toString();
        }
    }

    /**
     * This is an inner class like `p_info`, so each instance holds a reference to the product that
     * created it.
     */
    public class p_option implements Serializable, Cloneable
    {
        private static final long serialVersionUID = -1950690540006849529L;
        public String title;
        public String[] items;
        public Po_price_items[] priceItems;
        /**
         * Not set by either constructor, so it stays 0 unless assigned.
         */
        public int itemIdx;

        public p_option()
        {
            super();

            this.title = "none";
            this.items = new String[0];
            this.priceItems = new Po_price_items[0];
        }

        // Leaves every field unset
        public p_option(int i)
        {
        }

        @Override
        public final p_option clone()
        {
            try
            {
                p_option pdata = (p_option) p_option.super.clone();
                pdata.title = new String(this.title);
                // `items` must be non-null; an instance from `p_option(int)` throws here, and the
                // exception is not caught.
                pdata.items = this.items.clone();

                if (this.priceItems != null)
                {
                    // This shallow array copy shares each `Po_price_items` element; their own
                    // `clone` is not called.
                    pdata.priceItems = this.priceItems.clone();
                }
                else
                {
                    // A null `priceItems` becomes an empty array, so after cloning this field is
                    // never null.
                    pdata.priceItems = new Po_price_items[0];
                }

                return pdata;
            }
            catch (CloneNotSupportedException e)
            {
                return null;
            }
        }

        @Override
        public final String toString()
        {
            final StringBuilder info = new StringBuilder();
            info.append("p_option").append(" [");
            info.append("po_title=").append(this.title).append(", ");
            // Null arrays print as "null"; otherwise each element is printed through
            // `Arrays.toString`.
            info.append("po_items=").append(this.items != null ? Arrays.toString(this.items) : "null").append(", ");
            info.append("po_price_items=").append(this.priceItems != null ? Arrays.toString(this.priceItems) : "null").append(", ");
            info.append("item_idx=").append(this.itemIdx).append("]");
            return info.toString();
        }
    }

}
