/*
 * Carries one order: identifiers, state, payment and delivery details, coupon and membership
 * figures, the ordered product and its history entries. The constructor fills every String that
 * clone copies without a null check, so a freshly built order clones without error. clone builds a
 * separate copy, cloning the product and each history entry's cause info, while the nested Strings
 * come across as copies or shared references. toString lists the fields in a fixed order, with a
 * few labels printed as constants.
 */
package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;

public class InfoOrder_IDusData  implements Serializable, Cloneable {

  /** generated serialVersionUID */
  private static final long serialVersionUID = 8888608148957940607L;

  public String created;
  public String modified;
  public String type;
  public String uuid;
  public String orderNumber; // o_ordernumber;
  public String orderState; // o_state;
  public String date;
  public String orderHowToPay; // o_orderhowtopay;
  public String productUuid; // o_productuuid;
  /**
   * Kept as an int and printed under delivery_style; the constructor does not set it, so it starts
   * at 0.
   */
  public int deliveryStyle; // delivery_style;
  public String artistUuid; // o_artistuuid;
  public String isShoppingBag; // o_isshoppingbag;
  public String serverTime;
  public String cellphone;
  public boolean isViewUserInfoBlock;
  public String deviceType; // o_devicetype;
  public String userUuid; // o_useruuid;
  public String orderMessage; // o_ordermessage;
  public String deliveryFee; // o_deliveryfee;
  public String deliveryRemote;// o_deliveryremote;
  /**
   * Copied through its own clone, not shared between the original and the copy.
   */
  public InfoProduct_IDusData productInfo; // o_productinfo;
  public String sellerDeliveryInfo; // o_sellerdeliveryinfo;
  public String userDeliveryInfo; // o_userdeliveryinfo;
  public String supportInfo; // o_supportinfo;
  public String memo;
  /**
   * Stays null until set; clone skips it then and leaves the copy's array null.
   */
  public InfoOrderHistory_IDusData[] orderHistories;
  public String paymentLabel;
  /**
   * Coupon, sale, membership and VIP values are plain ints, copied by value, and they start at 0.
   */
  public int artistCouponDiscountProduct;
  public int isSale; // ,isSale,
  public int artistCouponDiscountShipping;
  public int idusCouponDiscount; // ,idus_coupon_discount,
  public int idusMembership; // ,idus_membership,
  public int isVip;


  /**
   * Starts from super.clone, which already copies every primitive and reference, then replaces
   * Strings with new instances and nested objects with clones. Only CloneNotSupportedException is
   * caught, so a null in any String copied without a check (created through date, paymentLabel)
   * throws NullPointerException to the caller instead of returning null.
   */
  @Override
  public final Object clone() {
    InfoOrder_IDusData newData = null;

    try {
      newData = (InfoOrder_IDusData) super.clone();

      newData.created = new String(created);
      newData.modified = new String(modified);

      newData.type = new String(type);
      newData.uuid = new String(uuid);
      newData.orderNumber = new String(orderNumber);
      newData.orderHowToPay = new String(orderHowToPay);

      newData.productUuid = new String(productUuid);
      newData.artistUuid = new String(artistUuid);
      newData.isShoppingBag = new String(isShoppingBag);

      newData.deviceType = new String(deviceType);
      newData.userUuid = new String(userUuid);

      newData.orderMessage = new String(orderMessage);
      newData.deliveryFee = new String(deliveryFee);
      newData.orderState = new String(orderState);
      newData.memo = new String(memo);
      // deliveryRemote, the three info strings and cellphone are never set by the constructor, so
      // they are copied only when non-null.
      newData.deliveryRemote = deliveryRemote != null ? new String(deliveryRemote) : null;

      newData.serverTime = new String(serverTime);
      newData.isSale = isSale;
      newData.date = new String(date);

      // InfoProduct_IDusData.clone returns null if any of its required fields is null, so the
      // copy's productInfo can be null even when the original's is not.
      if (productInfo != null) {
        newData.productInfo = productInfo.clone();
      } else {
        newData.productInfo = null;
      }
      newData.userDeliveryInfo = userDeliveryInfo != null ? new String(userDeliveryInfo) : null;
      newData.supportInfo = supportInfo != null ? new String(supportInfo) : null;
      newData.sellerDeliveryInfo = sellerDeliveryInfo != null ? new String(sellerDeliveryInfo) : null;

      // Each entry is rebuilt field by field instead of cloned; info gets its own copy.
      // A null element throws NullPointerException.
      if (orderHistories != null) {
        newData.orderHistories = new InfoOrderHistory_IDusData[orderHistories.length];

        for (int index = 0; index < newData.orderHistories.length; index++) {
          newData.orderHistories[index] = new InfoOrderHistory_IDusData();
          newData.orderHistories[index].created = orderHistories[index].created;
          newData.orderHistories[index].modified = orderHistories[index].modified;
          newData.orderHistories[index].type = orderHistories[index].type;
          newData.orderHistories[index].uuid = orderHistories[index].uuid;
          newData.orderHistories[index].artistUuid = orderHistories[index].artistUuid;
          newData.orderHistories[index].info = orderHistories[index].info != null ? orderHistories[index].info.clone() : null;
          newData.orderHistories[index].orderUuid = orderHistories[index].orderUuid;
          newData.orderHistories[index].state = orderHistories[index].state;
          newData.orderHistories[index].userUuid = orderHistories[index].userUuid;
        }
      }
      // When cellphone is null, the copy keeps the null that super.clone already gave it.
      if (cellphone != null) {
        newData.cellphone = new String(cellphone);
      }
      newData.isViewUserInfoBlock = isViewUserInfoBlock;
      newData.paymentLabel = new String(paymentLabel);
      newData.idusCouponDiscount = idusCouponDiscount;
      newData.artistCouponDiscountProduct = artistCouponDiscountProduct;
      newData.artistCouponDiscountShipping = artistCouponDiscountShipping;

      newData.deliveryStyle = deliveryStyle;
      newData.idusMembership = idusMembership;
      newData.isVip = isVip;

    } catch (CloneNotSupportedException ex) {
    }

    return newData;
  }

  /**
   * The try block holds only assignments. orderState starts as "-1" and the coupon counters as 0,
   * while cellphone, deliveryRemote and the three info strings stay null.
   */
  public InfoOrder_IDusData() {

    try {
      created = "";
      modified = "";
      type = "";
      uuid = "";
      orderNumber = ""; // o_ordernumber;
      orderHowToPay = "";
      productUuid = ""; // o_productuuid;
      artistUuid = ""; // o_artistuuid;
      isShoppingBag = ""; // o_isshoppingbag;
      deviceType = ""; // o_devicetype;
      userUuid = ""; // o_useruuid;
      orderMessage = ""; // o_ordermessage;
      deliveryFee = ""; // o_deliveryfee;
      productInfo = null; // o_productinfo;
      orderState = "-1";
      date = "";
      memo = "";
      serverTime = "";

      orderHistories = null;
      paymentLabel = "";
      idusCouponDiscount = 0;
      artistCouponDiscountProduct = 0;
      artistCouponDiscountShipping = 0;
      idusMembership = 0;
    } catch (Exception e) {
    }
  }

  /**
   * hide_private_info always prints 0, and o_sellerdeliveryinfo, o_userdeliveryinfo and
   * o_supportinfo always print empty, whatever the fields hold. A null productInfo prints as an
   * empty string, and the newlines split the tail of the output across several lines.
   */
  @Override
  public final String toString() {
    return "InfoOrder_IDusData [created="
        + created
        + ", modified="
        + modified
        + ", type="
        + type
        + ", uuid="
        + uuid
        + ", o_ordernumber="
        + orderNumber
        + ", o_state="
        + orderState
        + ", date="
        + date
        + ", o_orderhowtopay="
        + orderHowToPay
        + ", o_productuuid="
        + productUuid
        + ", delivery_style="
        + deliveryStyle
        + ", o_artistuuid="
        + artistUuid
        + ", o_isshoppingBag="
        + isShoppingBag
        + ", server_time="
        + serverTime
        + ", cellphone="
        + cellphone
        + ", hide_private_info="
        + 0
        + ", o_devicetype="
        + deviceType
        + ", o_useruuid="
        + userUuid
        + ", isViewUserInfoBlock="
        + isViewUserInfoBlock
        + ", o_ordermessage="
        + orderMessage
        + ", o_deliveryfee="
        + deliveryFee
        + ", o_deliveryremote="
        + deliveryRemote
        + ", payment_label="
        + paymentLabel
        + ", artist_coupon_discount_product="
        + artistCouponDiscountProduct
        + ", issale="
        + isSale
        + ", artist_coupon_discount_shipping="
        + artistCouponDiscountShipping
        + ", idus_coupon_discount="
        + idusCouponDiscount
        + ", idus_membership="
        + idusMembership
        + ", is_vip="
        + isVip
        + "\n"
        + ", o_productinfo="
        + (productInfo != null ? productInfo.toString() : "")
        + "\n"
        + ", o_sellerdeliveryinfo="
        + ""
        + "\n"
        + ", o_userdeliveryinfo="
        + ""
        + "\n"
        + ", o_supportinfo="
        + ""
        + "]";
  }
}
