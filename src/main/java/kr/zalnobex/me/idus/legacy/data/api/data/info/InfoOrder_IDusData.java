/*
 * Holds one order as mostly text fields, with a nested product record and an array of order
 * histories. The constructor sets most text fields to empty strings and `state` to "-1", which the
 * unguarded copies in `clone` depend on. `clone` builds a separate copy: it makes fresh strings,
 * clones the product through its own `clone`, and rebuilds each history element. `toString`
 * produces a bracketed key=value dump that mixes field values with fixed literals that come from
 * no field.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import java.io.Serializable;

/**
 * Implementing `Cloneable` is what lets `super.clone()` inside `clone` succeed instead of throwing
 * `CloneNotSupportedException`.
 */
public class InfoOrder_IDusData implements Serializable, Cloneable
{
    private static final long serialVersionUID = 8888608148957940607L;

    public String createdAt;

    public String modifiedAt;

    public String type;

    public String uuid;

    public String orderNumber;

    public String orderHowToPay;

    public String productUuid;

    public String artistUuid;

    public String isShoppingBag;

    public String deviceType;

    public String userUuid;

    public String orderMessage;

    public String deliveryFee;

    public String deliveryRemote;

    public InfoProduct_IDusData productInfo;

    /**
     * Starts as "-1" rather than empty, so an order whose state was never set prints as
     * o_state=-1.
     */
    public String state;

    public String date;

    public String orderExtra;

    public String orderNote;

    public String orderAlias;

    public String sellerUuid;

    public String serverTime;

    public String cellphone;

    public String paymentLabel;

    /**
     * `clone` copies this array element by element into new history objects rather than sharing
     * it.
     */
    public InfoOrderHistory_IDusData[] orderHistories;

    /** The sent gift's artist group name, order item id and quantity (set by the sent gift detail). */
    public String groupName;

    public String groupId;

    public String quantity;

    /**
     * Starts text fields as empty strings so that toString and most copies in clone have a value
     * to work with. Fields not listed here (deliveryRemote, orderExtra, orderNote, orderAlias,
     * cellphone) start out null, and clone keeps them null.
     */
    public InfoOrder_IDusData()
    {
        try
        {
            createdAt = "";
            modifiedAt = "";
            type = "";
            uuid = "";
            orderNumber = "";
            orderHowToPay = "";
            productUuid = "";
            artistUuid = "";
            isShoppingBag = "";
            deviceType = "";
            userUuid = "";
            orderMessage = "";
            deliveryFee = "";
            productInfo = null;
            // The only non-empty default; every other text field listed here starts as "".
            state = "-1";
            date = "";
            sellerUuid = "";
            serverTime = "";
            orderHistories = null;
            paymentLabel = "";
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final Object clone()
    {
        try
        {
            // This is a field-for-field copy; `groupName`, `groupId` and `quantity` are never
            // reassigned below, so they keep the references copied here.
            InfoOrder_IDusData data = (InfoOrder_IDusData) InfoOrder_IDusData.super.clone();
            // These unguarded `new String` copies need non-null sources; a null raises
            // `NullPointerException`, which the catch below does not handle.
            data.createdAt = new String(this.createdAt);
            data.modifiedAt = new String(this.modifiedAt);
            data.type = new String(this.type);
            data.uuid = new String(this.uuid);
            data.orderNumber = new String(this.orderNumber);
            data.orderHowToPay = new String(this.orderHowToPay);
            data.productUuid = new String(this.productUuid);
            data.artistUuid = new String(this.artistUuid);
            data.isShoppingBag = new String(this.isShoppingBag);
            data.deviceType = new String(this.deviceType);
            data.userUuid = new String(this.userUuid);
            data.orderMessage = new String(this.orderMessage);
            data.deliveryFee = new String(this.deliveryFee);
            data.state = new String(this.state);
            data.sellerUuid = new String(this.sellerUuid);
            // Guarded because the constructor leaves `deliveryRemote` null.
            data.deliveryRemote = this.deliveryRemote != null ? new String(this.deliveryRemote) : null;
            data.serverTime = new String(this.serverTime);
            data.date = new String(this.date);

            if (this.productInfo != null)
            {
                // `InfoProduct_IDusData.clone` catches any `Exception` and returns null, so this
                // field can end up null even when the source product is set.
                data.productInfo = this.productInfo.clone();
            }
            else
            {
                data.productInfo = null;
            }

            data.orderExtra = this.orderExtra != null ? new String(this.orderExtra) : null;
            data.orderNote = this.orderNote != null ? new String(this.orderNote) : null;
            data.orderAlias = this.orderAlias != null ? new String(this.orderAlias) : null;

            // Each element becomes a new history object whose seven fields are assigned directly,
            // so any mutable value among them is shared with the original.
            if (this.orderHistories != null)
            {
                data.orderHistories = new InfoOrderHistory_IDusData[this.orderHistories.length];
                for (int i = 0; i < data.orderHistories.length; i++)
                {
                    data.orderHistories[i] = new InfoOrderHistory_IDusData();
                    data.orderHistories[i].created = this.orderHistories[i].created;
                    data.orderHistories[i].modified = this.orderHistories[i].modified;
                    data.orderHistories[i].uuid = this.orderHistories[i].uuid;
                    data.orderHistories[i].orderUuid = this.orderHistories[i].orderUuid;
                    data.orderHistories[i].type = this.orderHistories[i].type;
                    data.orderHistories[i].ohInfo = this.orderHistories[i].ohInfo;
                    data.orderHistories[i].state = this.orderHistories[i].state;
                }
            }

            // When `cellphone` is null, the copy keeps the null it received from `super.clone()`.
            if (this.cellphone != null)
            {
                data.cellphone = new String(this.cellphone);
            }

            data.paymentLabel = new String(this.paymentLabel);

            return data;
        }
        catch (CloneNotSupportedException e)
        {
            // Not reached in practice, because the class implements `Cloneable`.
            return null;
        }
    }

    @Override
    public final String toString()
    {
        final StringBuilder info = new StringBuilder();
        info.append("InfoOrder_IDusData").append(" [");
        info.append("created=").append(this.createdAt).append(", ");
        info.append("modified=").append(this.modifiedAt).append(", ");
        info.append("type=").append(this.type).append(", ");
        info.append("uuid=").append(this.uuid).append(", ");
        info.append("o_ordernumber=").append(this.orderNumber).append(", ");
        info.append("o_state=").append(this.state).append(", ");
        info.append("date=").append(this.date).append(", ");
        info.append("o_orderhowtopay=").append(this.orderHowToPay).append(", ");

        info.append("o_productuuid=").append(this.productUuid).append(", ");
        // `delivery_style`, `hide_private_info`, the coupon and membership keys, and `is_vip`
        // always print 0, whatever the data.
        info.append("delivery_style=").append(0).append(", ");

        info.append("o_artistuuid=").append(this.artistUuid).append(", ");
        info.append("o_isshoppingBag=").append(this.isShoppingBag).append(", ");
        info.append("server_time=").append(this.serverTime).append(", ");
        // Prints "null" for an order built by the constructor, since `cellphone` starts out null.
        info.append("cellphone=").append(this.cellphone).append(", ");
        info.append("hide_private_info=").append(0).append(", ");

        info.append("o_devicetype=").append(this.deviceType);
        info.append(", ").append("o_useruuid=").append(this.userUuid).append(", ");
        info.append("isViewUserInfoBlock=").append(false);

        info.append(", ").append("o_ordermessage=").append(this.orderMessage).append(", ");
        info.append("o_deliveryfee=").append(this.deliveryFee).append(", ");
        info.append("o_deliveryremote=").append(this.deliveryRemote).append(", ");
        info.append("payment_label=").append(this.paymentLabel).append(", ");
        info.append("artist_coupon_discount_product=").append(0).append(", ");
        info.append("issale=").append(0).append(", ");
        info.append("artist_coupon_discount_shipping=").append(0).append(", ");
        info.append("idus_coupon_discount=").append(0).append(", ");
        info.append("idus_membership=").append(0).append(", ");
        info.append("is_vip=").append(0);
        // The product dump starts on a new line and is left empty when `productInfo` is null.
        info.append("\n").append(", ").append("o_productinfo=");
        info.append(this.productInfo != null ? this.productInfo.toString() : "");
        // These last three keys are written with no value after the equals sign.
        info.append("\n").append(", ").append("o_sellerdeliveryinfo=");
        info.append("\n").append(", ").append("o_userdeliveryinfo=");
        info.append("\n").append(", ").append("o_supportinfo=");
        info.append("]");
        return info.toString();
    }
}
