/*
 * Holds a delivery name, address and phone on top of BaseInfoData, which supplies uuid. The JSON
 * constructor lets the base class read the object first, then reads three keys through
 * JsonUtils.getString. clone copies uuid and the three delivery Strings into a new object and
 * returns null when cloning is not supported.
 */
package kr.jalveren.iduscommon.data.info;

import jsonutil.JsonUtils;

import org.json.JSONObject;

public class UserAddressDataInfo  extends BaseInfoData implements Cloneable {
  /** generated serialVersionUID */
  private static final long serialVersionUID = -6100936311622631871L;

  public String deliveryName = "";
  public String deliveryAddress = "";
  public String deliveryPhone = "";

  @Override
  public final String toString() {
    return "UserAddressDataInfo [deliveryName="
        + deliveryName
        + ", deliveryAddress="
        + deliveryAddress
        + ", deliveryPhone="
        + deliveryPhone
        + "]";
  }

  public UserAddressDataInfo(JSONObject jsonobject) {
    super(jsonobject);

    deliveryName  = JsonUtils.getString(jsonobject, "deliveryName");
    deliveryAddress = JsonUtils.getString(jsonobject, "deliveryAddress");
    deliveryPhone  = JsonUtils.getString(jsonobject, "deliveryPhone");
  }

  public UserAddressDataInfo()
  {
    super();
  }

  /**
   * uuid and the three delivery fields must be non-null; new String on a null one throws
   * NullPointerException, which the catch does not cover.
   */
  @Override
  public final UserAddressDataInfo clone() {
    UserAddressDataInfo newData = null;
    try {
      newData = (UserAddressDataInfo) super.clone();

      newData.uuid = new String(uuid);

      newData.deliveryName = new String(deliveryName);
      newData.deliveryAddress = new String(deliveryAddress);
      newData.deliveryPhone = new String(deliveryPhone);

    } catch (CloneNotSupportedException ex) {
      newData = null;
    }

    return newData;
  }
}
