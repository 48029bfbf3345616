/*
 * Describes a product: listing fields, keyword and category data, price info in p_info, up to ten
 * option groups in p_option, images in p_images, vacation and auth flags, and the seller's sale
 * policy. getPrice reads p_info to pick the normal or the sale price. clone builds a copy whose
 * info and options are never null, filling missing ones with defaults, and returns null if any
 * step throws. Each nested class supplies its own clone, which the outer clone calls in turn.
 */
package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;
import java.util.Arrays;

import kr.jalveren.iduscommon.util.IDusCommonUtil;

import org.json.JSONObject;

public class InfoProduct_IDusData implements Serializable, Cloneable {

  /** generated serialVersionUID */
  private static final long serialVersionUID = 6291366526738354426L;

  public String extraData;
  public String created;
  public String modified;
  public String type;
  public String keywords; // p_keywords;
  public String visible; // p_visible;
  public String productName; // p_productname;
  public String pushTagKey; // p_pushtagkey;
  public String isOnSale; // p_isonsale;
  public String uuid;
  public String sortIdx; // p_sortIdx;
  public String purchasedCount; // p_purchasedcount;
  public String sellerUserUuid; // s_useruuid;
  public String[] categories; // p_categories;
  public p_info info; // p_info;
  /**
   * Ten separate option slots; toString prints each of them, and clone fills any null slot with an
   * empty p_option.
   */
  public p_option option1, option2, option3, option4, option5, option6, option7, option8, option9, option10;
  public p_images images; // p_images;
  public String upload; // upload;
  public String favCnt;
  public String rlyCnt;
  public String productPrice;
  public String cellBgStyle;
  public String productInfoItem;
  public String awardImageUrl;
  public boolean isVacation;
  public boolean isAuth;
  /**
   * The only flag that starts true; isVacation and isAuth start false.
   */
  public boolean isUpdatable = true;
  public String vacationMsg;
  public String pinMessage = null;
  public String totalPurchaseComment;
  public InfoPolicySaleData saleData;

  /**
   * Takes info.price and switches to info.salePrice only when salesState equals "yes" and
   * IDusCommonUtil.isNullOrEmpty does not flag salePrice. Commas are stripped before parsing:
   * price "12,000", salesState "yes" and salePrice "9,900" give 9900, and with salesState "no" the
   * result is 12000. A null info throws NullPointerException, and the default price "" or any
   * non-numeric text throws NumberFormatException.
   */
  public final int getPrice() {
    String price = info.price;
    if ("yes".equals(info.salesState)) {
      if (!IDusCommonUtil.isNullOrEmpty(info.salePrice)) {
        price = info.salePrice;
      }
    }

    return Integer.parseInt(price.replace(",", ""));
  }

  /**
   * An inner class, so an instance needs an enclosing product. The no-argument constructor gives
   * salesState "no", empty Strings and itemCount "-1".
   */
  public class p_info implements Serializable, Cloneable {
    /** generated serialVersionUID */
    private static final long serialVersionUID = 5787119538654263182L;

    public String salesState;
    public String price;
    public String itemCount;
    public String description;
    public String salePrice;
    public String name;

    public p_info() {
      salesState = "no";
      price = "";
      itemCount = "-1";
      description = "";
      salePrice = "";
      name = "";
    }

    @Override
    public final String toString() {
      return "p_info [pi_salestate="
          + salesState
          + ", pi_price="
          + price
          + ", pi_itemcount="
          + itemCount
          + ", pi_description="
          + description
          + ", pi_saleprice="
          + salePrice
          + ", pi_name="
          + name
          + "]";
    }

    public p_info(String op_salesState, String op_price, String op_itemCount, String op_description, String op_salePrice, String op_name) {
      super();

      salesState = op_salesState;
      price = op_price;
      itemCount = op_itemCount;
      description = op_description;
      salePrice = op_salePrice;
      name = op_name;
    }

    /**
     * Every field must be non-null: new String on a null one throws NullPointerException, which
     * escapes the catch here and reaches the outer clone.
     */
    @Override
    public final p_info clone() {
      try {
        p_info info = (p_info) super.clone();

        info.salesState = new String(salesState);
        info.price = new String(price);
        info.itemCount = new String(itemCount);
        info.description = new String(description);
        info.salePrice = new String(salePrice);
        info.name = new String(name);

        return info;
      } catch (CloneNotSupportedException ex) {
        return null;
      }
    }

    /**
     * Writes the six fields under pi_ keys that match the toString labels. Any exception from put
     * is swallowed, so if one put throws, the object returned lacks that key and the ones after
     * it.
     */
    public final JSONObject toJson() {
      JSONObject jsonobject = new JSONObject();

      try {
        jsonobject.put("pi_salestate", salesState);
        jsonobject.put("pi_price", price);
        jsonobject.put("pi_itemcount", itemCount);
        jsonobject.put("pi_description", description);
        jsonobject.put("pi_saleprice", salePrice);
        jsonobject.put("pi_name", name);

      } catch (Exception e) {
      }

      return jsonobject;
    }
  }

  /**
   * One option group: a title, its item labels and per-item prices. The no-argument constructor
   * gives title "none", empty arrays and itemIdx 0. The three-argument constructor sets itemIdx to
   * -1 and keeps the caller's arrays without copying them.
   */
  public class p_option implements Serializable, Cloneable {
    /** generated serialVersionUID */
    private static final long serialVersionUID = -1950690540006849529L;

    public String title;
    public String[] items;
    public Po_price_items[] priceItems;

    public int itemIdx;

    public p_option() {
      title = "none";
      items = new String[0];
      priceItems = new Po_price_items[0];
    }

    @Override
    public final String toString() {
      return "p_option [po_title="
          + title
          + ", po_items="
          + (items != null ? Arrays.toString(items) : "null")
          + ", po_price_items="
          + (priceItems != null ? Arrays.toString(priceItems) : "null")
          + ", item_idx="
          + itemIdx
          + "]";
    }

    public p_option(String op_title, String[] op_itemArrayString, Po_price_items[] po_price_items) {
      super();
      title = op_title;
      items = op_itemArrayString;
      priceItems = po_price_items;

      itemIdx = -1;
    }

    /**
     * items is copied as a new array and must be non-null. priceItems also gets a new array, which
     * is empty when the original is null. Array clone copies references only, so the
     * Po_price_items elements stay shared with the original.
     */
    @Override
    public final p_option clone() {
      try {
        p_option option = (p_option) super.clone();

        option.title = new String(title);

        option.items = items.clone();

        if (priceItems != null) {
          option.priceItems = (Po_price_items[]) priceItems.clone();
        } else {
          option.priceItems = new Po_price_items[0];
        }

        return option;
      } catch (CloneNotSupportedException ex) {
        return null;
      }
    }
  }

  /**
   * Static nested, unlike p_info and p_option, so it can be built without a product. The default
   * constructor makes a main image and nine extra image slots, each filled with "none"
   * placeholders.
   */
  public static class p_images implements Serializable, Cloneable {
    /** generated serialVersionUID */
    private static final long serialVersionUID = 983462390362349636L;

    public InfoProductImages_IDusData mainImage;
    public InfoProductImages_IDusData[] images;

    public p_images() {
      mainImage = new InfoProductImages_IDusData();
      images = new InfoProductImages_IDusData[9];

      for (int i = 0; i < images.length; i++) {
        images[i] = new InfoProductImages_IDusData();
      }
    }

    @Override
    public final String toString() {
      return "p_images [pp_mainimage=" + mainImage + ", pp_images=" + Arrays.toString(images) + "]";
    }

    public p_images(InfoProductImages_IDusData mainiamge, InfoProductImages_IDusData[] images) {
      super();

      mainImage = mainiamge;
      this.images = images;
    }

    /**
     * mainImage gets its own clone, but the images array clone shares each
     * InfoProductImages_IDusData element with the original. A null mainImage or images throws
     * NullPointerException out of this method.
     */
    @Override
    public final p_images clone() {
      try {
        p_images picons = (p_images) super.clone();
        picons.mainImage = mainImage.clone();
        picons.images = (InfoProductImages_IDusData[]) images.clone();

        return picons;
      } catch (CloneNotSupportedException ex) {
        return null;
      }
    }
  }

  /**
   * artist_name, discount_rate, index, p_target, sale_rate, favorite_count and category_name print
   * fixed values, not fields. Options and images go through IDusCommonUtil.toStringOrNull.
   */
  @Override
  public final String toString() {
    return "InfoProduct_IDusData [created="
        + created
        + ", modified="
        + modified
        + ", type="
        + type
        + ", p_keywords="
        + keywords
        + ", p_visible="
        + visible
        + ", p_productname="
        + productName
        + ", p_pushtagkey="
        + pushTagKey
        + ", p_isonsale="
        + isOnSale
        + ", uuid="
        + uuid
        + ", p_sortIdx="
        + sortIdx
        + ", p_purchasedcount="
        + purchasedCount
        + ", s_useruuid="
        + sellerUserUuid
        + ", artist_name="
        + null
        + ", discount_rate="
        + 0
        + ", p_categories="
        + Arrays.toString(categories)
        + ", p_info="
        + info
        + ", p_option_1="
        + IDusCommonUtil.toStringOrNull(option1)
        + ", p_option_2="
        + IDusCommonUtil.toStringOrNull(option2)
        + ", p_option_3="
        + IDusCommonUtil.toStringOrNull(option3)
        + ", p_option_4="
        + IDusCommonUtil.toStringOrNull(option4)
        + ", p_option_5="
        + IDusCommonUtil.toStringOrNull(option5)
        + ", p_option_6="
        + IDusCommonUtil.toStringOrNull(option6)
        + ", p_option_7="
        + IDusCommonUtil.toStringOrNull(option7)
        + ", p_option_8="
        + IDusCommonUtil.toStringOrNull(option8)
        + ", p_option_9="
        + IDusCommonUtil.toStringOrNull(option9)
        + ", p_option_10="
        + IDusCommonUtil.toStringOrNull(option10)
        + ", p_images="
        + IDusCommonUtil.toStringOrNull(images)
        + ", index="
        + 0
        + ", upload="
        + upload
        + ", favCnt="
        + favCnt
        + ", rlyCnt="
        + rlyCnt
        + ", p_target="
        + null
        + ", DProductInfoKeyProductPrice="
        + productPrice
        + ", DProductInfoKeyCellBgStyle="
        + cellBgStyle
        + ", product_info_item="
        + productInfoItem
        + ", award_image_url="
        + awardImageUrl
        + ", is_vacation="
        + isVacation
        + ", vacation_msg="
        + vacationMsg
        + ", saleData="
        + saleData
        + ", sale_rate="
        + 0.0
        + ", favorite_count="
        + null
        + ", category_name="
        + null
        + ", is_auth="
        + isAuth
        + ", is_updatable="
        + isUpdatable
        + ", pin_message="
        + pinMessage
        + ", total_purchase_comment="
        + totalPurchaseComment
        + "]";
  }

  /**
   * super.clone first copies every field by reference, so categories, extraData and saleData stay
   * shared. The catch covers Exception, so a null in any String passed to new String, a null
   * images, or an exception from a nested clone makes the whole method return null.
   */
  @Override
  public final InfoProduct_IDusData clone() {
    try {
      InfoProduct_IDusData product = (InfoProduct_IDusData) super.clone();

      product.created = new String(created);
      product.modified = new String(modified);

      product.type = new String(type);
      product.keywords = new String(keywords);
      product.visible = new String(visible);

      product.productName = new String(productName);
      product.pushTagKey = new String(pushTagKey);
      product.isOnSale = new String(isOnSale);

      product.uuid = new String(uuid);
      product.sortIdx = new String(sortIdx);
      product.purchasedCount = new String(purchasedCount);

      product.sellerUserUuid = new String(sellerUserUuid);

      product.upload = new String(upload);
      product.cellBgStyle = new String(cellBgStyle);
      product.productPrice = new String(productPrice);

      // A missing info or option becomes a fresh default instance, so the copy's info and all ten
      // options are never null, even when the original's are.
      product.info = info != null ? info.clone() : new p_info();
      product.option1 = option1 != null ? option1.clone() : new p_option();
      product.option2 = option2 != null ? option2.clone() : new p_option();
      product.option3 = option3 != null ? option3.clone() : new p_option();
      product.option4 = option4 != null ? option4.clone() : new p_option();
      product.option5 = option5 != null ? option5.clone() : new p_option();
      product.option6 = option6 != null ? option6.clone() : new p_option();
      product.option7 = option7 != null ? option7.clone() : new p_option();
      product.option8 = option8 != null ? option8.clone() : new p_option();
      product.option9 = option9 != null ? option9.clone() : new p_option();
      product.option10 = option10 != null ? option10.clone() : new p_option();
      product.images = images.clone();
      product.vacationMsg = new String(vacationMsg);
      product.favCnt = new String(favCnt);
      product.isVacation = isVacation;
      product.rlyCnt = new String(rlyCnt);
      // Unlike most Strings here, productInfoItem may be null; pinMessage and totalPurchaseComment
      // are shared as they are.
      if (productInfoItem != null) {
        product.productInfoItem = new String(productInfoItem);
      } else {
        product.productInfoItem = null;
      }
      product.awardImageUrl = new String(awardImageUrl);
      product.isAuth = isAuth;
      product.isUpdatable = isUpdatable;
      product.pinMessage = pinMessage;
      product.totalPurchaseComment = totalPurchaseComment;

      return product;
    } catch (Exception ex) {
      return null;
    }
  }
}
