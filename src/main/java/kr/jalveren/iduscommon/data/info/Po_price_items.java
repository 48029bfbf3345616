/*
 * Holds one priced choice within an option group: a price string, a name, an item index and a
 * uuid, which start as "", "", -1 and "". clone copies each field into a new object. A null String
 * makes new String throw NullPointerException, which the catch for CloneNotSupportedException does
 * not handle.
 */
package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;

public class Po_price_items  implements Serializable, Cloneable {

  /** generated serialVersionUID */
  private static final long serialVersionUID = -6304302316387117782L;

  public String optionPrice = ""; // option_price
  public String optionName = ""; // option_name;
  public int itemIdx = -1 ; // item_idx
  public String uuid = "";

  @Override
  public final String toString() {
    return "Po_price_items [option_price="
        + optionPrice
        + ", option_name="
        + optionName
        + ", item_idx="
        + itemIdx
        + ", uuid="
        + uuid
        + "]";
  }

  @Override
  public final Object clone() {
    Po_price_items newData = null;

    try {
      newData = (Po_price_items) super.clone();

      newData.optionPrice = new String(optionPrice);
      newData.optionName = new String(optionName);
      // Integer.valueOf boxes the int and the assignment unboxes it again, so the copy gets the
      // same value.
      newData.itemIdx = Integer.valueOf(itemIdx);
      newData.uuid = new String(uuid);
    } catch (CloneNotSupportedException ex) {
      newData = null;
    }

    return newData;
  }
}
