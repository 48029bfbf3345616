/*
 * Holds one entry of an order's history: timestamps, type, ids for the user, artist and order, a
 * state string and an optional cause pair in the inner oh_info. Every String field starts as "" so
 * that toString and clone work on a fresh instance. clone copies each field and clones info when
 * present. InfoOrder_IDusData keeps an array of these and rebuilds them field by field in its own
 * clone.
 */
package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;

public class InfoOrderHistory_IDusData implements Serializable, Cloneable {

  //TODO: 로컬 변수 추가시 클론 처리 잘 해야함.
  /** generated serialVersionUID */
  private static final long serialVersionUID = 2561352933874753766L;

  public String created = "";
  public String modified = "";
  public String type = "";
  public String uuid = "";
  /**
   * May stay null; toString prints "null" for it and clone leaves the copy's info null in that
   * case.
   */
  public oh_info info;
  public String userUuid = ""; // oh_useruuid
  public String artistUuid = ""; // oh_artistuuid;
  public String orderUuid = ""; // oh_orderuuid;
  public String state = ""; // oh_state

  @Override
  public final String toString() {
    return "InfoOrderHistory_IDusData [created="
        + created
        + ", modified="
        + modified
        + ", type="
        + type
        + ", uuid="
        + uuid
        + ", oh_artistuuid="
        + artistUuid
        + ", oh_useruuid="
        + userUuid
        + ", oh_orderuuid="
        + orderUuid
        + ", oh_state="
        + state
        + ", oh_info="
        + (info == null ? "null" : info.toString())
        + "]";
  }

  /**
   * An inner, non-static class, so each instance is tied to an enclosing history object; the copy
   * made by clone keeps that same enclosing reference.
   */
  public class oh_info implements Serializable, Cloneable {
    /** generated serialVersionUID */
    private static final long serialVersionUID = -8874308279198606461L;

    public String cause;
    public String causeMessage;

    @Override
    public final String toString() {
      return "oh_info [ohinfo_cause=" + cause + ", ohinfo_causemessage=" + causeMessage + "]";
    }

    public oh_info(String cause, String causeMessage) {
      super();

      this.cause = cause;
      this.causeMessage = causeMessage;
    }

    @Override
    public final oh_info clone() {
      try {
        oh_info info = (oh_info) super.clone();
        info.cause = cause;
        info.causeMessage = causeMessage;

        return info;
      } catch (Exception ex) {
        return null;
      }
    }
  }

  public InfoOrderHistory_IDusData() {}

  /**
   * A String field set to null makes new String throw NullPointerException, which the catch does
   * not cover.
   */
  @Override
  public final Object clone() {
    InfoOrderHistory_IDusData newData = null;

    try {
      newData = (InfoOrderHistory_IDusData) super.clone();

      newData.created = new String(created);
      newData.modified = new String(modified);

      newData.type = new String(type);
      newData.uuid = new String(uuid);
      newData.userUuid = new String(userUuid);
      newData.artistUuid = new String(artistUuid);
      newData.orderUuid = new String(orderUuid);
      newData.state = new String(state);
      newData.info = info != null ? info.clone() : null;

    } catch (CloneNotSupportedException ex) {}

    return newData;
  }
}
