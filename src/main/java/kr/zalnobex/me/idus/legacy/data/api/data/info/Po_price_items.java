/*
 * Holds one priced choice within a product option: its price, name, index and uuid. Field
 * initializers give new instances empty strings and an index of -1, so the unguarded string copies
 * in `clone` work for any instance whose fields have not been set to null. `toString` prints all
 * four fields in bracketed key=value form.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import java.io.Serializable;

public class Po_price_items implements Serializable, Cloneable
{
    private static final long serialVersionUID = -6304302316387117782L;

    public String optionPrice = "";
    public String optionName = "";
    /**
     * -1 is the value of an entry whose index has not been assigned.
     */
    public int itemIdx = -1;
    public String uuid = "";

    @Override
    public final Object clone()
    {
        try
        {
            // `super.clone()` already copies `itemIdx`; the strings are then copied one by one.
            Po_price_items pdata = (Po_price_items) Po_price_items.super.clone();
            pdata.optionPrice = new String(this.optionPrice);
            pdata.optionName = new String(this.optionName);
            pdata.itemIdx = this.itemIdx;
            pdata.uuid = new String(this.uuid);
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
        info.append("Po_price_items").append(" [");
        info.append("option_price=").append(this.optionPrice).append(", ");
        info.append("option_name=").append(this.optionName).append(", ");
        info.append("item_idx=").append(this.itemIdx).append(", ");
        info.append("uuid=").append(this.uuid).append("]");
        return info.toString();
    }
}
