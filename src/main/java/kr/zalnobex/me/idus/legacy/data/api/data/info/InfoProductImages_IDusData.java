/*
 * Groups the origin, thumbnail and `ppiResize` image entries of one product image. The
 * two-argument constructor takes origin and thumb from the caller and leaves `ppiResize` null. The
 * no-argument constructor fills all three with "none" placeholders. `clone` makes new copies of
 * origin and thumb.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import java.io.Serializable;

public class InfoProductImages_IDusData implements Serializable, Cloneable
{
    private static final long serialVersionUID = 3785886320263569587L;
    public InfoDataImage_IDusData origin;
    public InfoDataImage_IDusData thumb;
    /**
     * Because this field is final, `clone` cannot replace it, so a copy shares the same
     * `ppiResize` object as its source.
     */
    public final InfoDataImage_IDusData ppiResize;

    public InfoProductImages_IDusData(InfoDataImage_IDusData origin, InfoDataImage_IDusData thumb)
    {
        this.origin = origin;
        this.thumb = thumb;
        this.ppiResize = null;
    }

    @Override
    public final InfoProductImages_IDusData clone()
    {
        try
        {
            InfoProductImages_IDusData pdata = (InfoProductImages_IDusData) InfoProductImages_IDusData.super.clone();
            // `origin` and `thumb` must be non-null here; the two-argument constructor stores
            // whatever it is given, including null.
            pdata.origin = this.origin.clone();
            pdata.thumb = this.thumb.clone();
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
        info.append("InfoProductImages_IDusData").append(" [");
        info.append("origin=").append(this.origin).append(", ");
        info.append("thumb=").append(this.thumb).append(", ");
        // Null is printed explicitly as "null", which matches what `append` would print.
        info.append("ppi_resize=").append(this.ppiResize == null ? "null" : this.ppiResize.toString());
        info.append("]");
        return info.toString();
    }

    public InfoProductImages_IDusData()
    {
        super();
        origin = new InfoDataImage_IDusData("none", "none");
        thumb = new InfoDataImage_IDusData("none", "none");
        ppiResize = new InfoDataImage_IDusData("none", "none");
    }
}
