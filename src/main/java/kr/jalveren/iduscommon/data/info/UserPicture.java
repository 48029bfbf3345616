/*
 * Holds a picture's path and type, given directly or read from a JSON object's "picPath" and
 * "picType" keys with empty-string fallbacks, and copies itself in clone().
 */
package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;

import org.json.JSONObject;

public class UserPicture implements Serializable, Cloneable
{
	private static final long serialVersionUID = 6853820192069790289L;
	public String picPath;
	public String picType;
	
	
	@Override
	public final UserPicture clone() {
		UserPicture clone = null;
		try {
			// Only CloneNotSupportedException is caught, so a null picPath or picType makes new
			// String throw NullPointerException out of this method.
			clone = (UserPicture) super.clone();
			clone.picType = (String) new String(picType);
			clone.picPath = (String) new String(picPath);
		} catch (CloneNotSupportedException e) {
		}
		return clone;
	}

	
	public UserPicture( String url, String type ) 
	{
		picPath = url;
		picType = type;
	}
	
	
	@Override
	public final String toString() 
	{
		return "UserPicture [picPath=" + picPath + ", picType=" + picType + "]";
	}



	public UserPicture( JSONObject object )
	{
		picPath = object.optString("picPath", "");
		picType = object.optString("picType", "");
	}
}
