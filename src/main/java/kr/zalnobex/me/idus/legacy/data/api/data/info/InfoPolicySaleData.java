/*
 * Holds a seller's sale and delivery policy as plain public fields and formats it through
 * `toString`. There is no constructor, so the int fields start at 0 and the strings at null. The
 * class does not implement `Cloneable`, and `InfoProduct_IDusData.clone` does not reassign
 * `saleData`, so a cloned product shares this object with the original.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import java.io.Serializable;

public class InfoPolicySaleData implements Serializable
{
    private static final long serialVersionUID = -2280075612800012126L;

    public int deliveryRemote;
    public int deliveryStyle;
    public int deliveryFree;
    public int deliveryCharge;
    public int makingTerm;
    public String uuid;
    public String createdAt;
    public String modifiedAt;
    public String makingDesc;
    public String userUuid;
    public String cashOnDeliveryDesc;


    /**
     * String values are wrapped in single quotes and int values are not, so a null string prints
     * as 'null'.
     */
    @Override
    public final String toString()
    {
        final StringBuilder info = new StringBuilder();
        info.append("InfoPolicySaleData{");
        info.append("uuid='").append(this.uuid).append("'");
        info.append(", created='").append(this.createdAt).append("'");
        info.append(", modified='").append(this.modifiedAt).append("'");
        info.append(", delivery_free=").append(this.deliveryFree);
        info.append(", delivery_charge=").append(this.deliveryCharge);
        info.append(", making_term=").append(this.makingTerm);
        info.append(", making_desc='").append(this.makingDesc).append("'");
        info.append(", s_useruuid='").append(this.userUuid).append("'");
        info.append(", delivery_remote=").append(this.deliveryRemote);
        info.append(", delivery_style=").append(this.deliveryStyle);
        info.append(", cashondelivery_desc='").append(this.cashOnDeliveryDesc).append("'");
        info.append("}");
        return info.toString();
    }
}
