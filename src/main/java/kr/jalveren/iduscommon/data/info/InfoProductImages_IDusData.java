/*
 * Groups the original, thumbnail and resized forms of one product image. The no-argument
 * constructor fills all three with "none" placeholders, while the two-argument one leaves
 * ppiResize null. clone gives the copy its own origin and thumb.
 */
package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;

public class InfoProductImages_IDusData implements Serializable, Cloneable {
  /** generated serialVersionUID */
  private static final long serialVersionUID = 3785886320263569587L;


  public InfoDataImage_IDusData origin;
  public InfoDataImage_IDusData thumb;
  /**
   * Final, so clone cannot replace it, and the copy refers to the same instance as the original.
   */
  public final InfoDataImage_IDusData ppiResize;

  public InfoProductImages_IDusData() {
    origin = new InfoDataImage_IDusData("none", "none");
    thumb = new InfoDataImage_IDusData("none", "none");
    ppiResize = new InfoDataImage_IDusData("none", "none");
  }

  @Override
  public final String toString() {
    return "InfoProductImages_IDusData [origin="
        + origin
        + ", thumb="
        + thumb
        + ", ppi_resize="
        + (ppiResize == null ? "null" : ppiResize.toString())
        + "]";
  }

  public InfoProductImages_IDusData(InfoDataImage_IDusData origIDusData, InfoDataImage_IDusData thumbDataInfo) {

    origin = origIDusData;
    thumb = thumbDataInfo;
    ppiResize = null;
  }

  @Override
  public final InfoProductImages_IDusData clone() {
    try {
      InfoProductImages_IDusData ppidata = (InfoProductImages_IDusData) super.clone();

      // origin and thumb must be non-null; a null one throws NullPointerException, which the catch
      // does not cover.
      ppidata.origin = origin.clone();
      ppidata.thumb = thumb.clone();

      return ppidata;
    } catch (CloneNotSupportedException ex) {
      return null;
    }
  }
}
