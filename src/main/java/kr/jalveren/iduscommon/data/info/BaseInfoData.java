/*
 * Holds the uuid, created and modified strings of one JSON row, filled through
 * JsonUtils.optString, or left null by the no-argument constructor; toString prints all three.
 */
package kr.jalveren.iduscommon.data.info;

import jsonutil.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseInfoData implements Serializable {

	private static final long	serialVersionUID	= -2153597293488545421L;
	
	public String	uuid;
	public String	created;
	public String	modified;
	
	public BaseInfoData(JSONObject rowData) {
		uuid		= JsonUtils.optString(rowData, "uuid");
		created		= JsonUtils.optString(rowData, "created");
		modified	= JsonUtils.optString(rowData, "modified");
	}
	
	public BaseInfoData() {}

	@Override
	public String toString() {
		return "BaseInfoData [uuid=" + uuid + ", created=" + created + ", modified=" + modified + "]";
	}
}
