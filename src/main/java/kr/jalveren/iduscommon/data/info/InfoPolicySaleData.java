/*
 * Holds a seller's sales policy: delivery charges and style, making term and descriptions, and the
 * seller's user uuid. The fields are public and no constructor sets them, so ints default to 0 and
 * Strings to null. The class is not Cloneable, and InfoProduct_IDusData.clone shares the same
 * instance between the original and the copy.
 */
package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;

public class InfoPolicySaleData implements Serializable {

    /**
     * generated serialVersionUID
     */
    private static final long serialVersionUID = -2280075612800012126L;

    public String uuid;
    public String created;
    public String modified;
    public int deliveryFree;
    public int deliveryCharge;
    public int deliveryRemote;
    public int deliveryStyle;
    public int makingTerm;
    public String makingDesc;
    public String cashOnDeliveryDesc;
    public String sUserUuid;

    /**
     * Lists all eleven fields, quoting the String ones; null values print as null.
     */
    @Override
    public final String toString() {
        return "InfoPolicySaleData{" +
                "uuid='" + uuid + '\'' +
                ", created='" + created + '\'' +
                ", modified='" + modified + '\'' +
                ", delivery_free=" + deliveryFree +
                ", delivery_charge=" + deliveryCharge +
                ", making_term=" + makingTerm +
                ", making_desc='" + makingDesc + '\'' +
                ", s_useruuid='" + sUserUuid + '\'' +
                ", delivery_remote=" + deliveryRemote +
                ", delivery_style=" + deliveryStyle +
                ", cashondelivery_desc='" + cashOnDeliveryDesc + '\'' +

                '}';
    }

}
