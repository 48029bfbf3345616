/*
 * Builds an artist entry from one of two JSON shapes. When the object has an introduce key, the
 * artist uuid comes from artist_uuid and the main image from image.picPath, while modified and
 * type become empty. Otherwise modified, type and loveartist_artistuuid are read, and image and
 * introduce are set to empty strings. Both shapes take picPath and picType from userpicture, plus
 * the vacation fields and award_image_url. Every instance built here has addFavType set to true.
 */
package kr.jalveren.iduscommon.data.info;

import jsonutil.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoLovArtist_IDusData implements Serializable, Cloneable{

	private static final long serialVersionUID = -4876201310753416451L;

	public final String		uuid;
	public final String		created;			
	public final String		modified;			
	public final String		type;				
	public final String		artistUuid;	
	/**
	 * userPicture and userPictureType stay null when the JSON has no userpicture key. image stays
	 * null only in the introduce shape when there is no image key; the other shape sets it to an
	 * empty string.
	 */
	public String userPicture;		
	public String userPictureType;		
	public String		image;						
	public final boolean	isVacation;		
	public final String		vacationMsg;		
	public final String		name;							
	public final String		introduce;

	
	public final boolean	addFavType;		
	public final String		awardImageUrl;	
	
	// JSONObject로 부터 추가
	public InfoLovArtist_IDusData(JSONObject jsonData) throws JSONException
	{
		super();
		
		// optString with an empty fallback returns an empty string when the key is missing.
		this.uuid			= jsonData.optString("uuid", "");

		this.created		= jsonData.optString("created", "");
		
		//Introduce로 부터 추출
		if(jsonData.has("introduce"))
		{
			// modified and type are final, so each branch has to assign them; the introduce shape
			// has no such data, so both become empty strings.
			this.modified		= "";
			this.type			= "";
			this.artistUuid	= jsonData.optString( "artist_uuid", "");
			
			this.name			= jsonData.optString( "name", "");
			this.introduce		= jsonData.optString( "introduce", "");
			
			//Picture나 image 저장 따로 저장 필요
			if( jsonData.has("userpicture"))
			{
				// getJSONObject throws JSONException when userpicture is not a JSON object, and
				// the constructor passes that exception on to its caller.
				JSONObject picObj = jsonData.getJSONObject("userpicture");
				this.userPicture 		 = picObj.optString(	"picPath","");
				this.userPictureType 	 = picObj.optString(	"picType",""); 
			}
			
			if( jsonData.has("image"))
			{		
				JSONObject iPic = jsonData.getJSONObject("image");
				this.image = iPic.optString(	"picPath","");
			}
	
		}
		//Love artist에서 추출 
		else
		{
			this.modified		= jsonData.optString( "modified", "");
			this.type			= jsonData.optString( "type", "");
			// In this shape the artist uuid is read from loveartist_artistuuid instead of
			// artist_uuid.
			this.artistUuid	= jsonData.optString( "loveartist_artistuuid", "");
						
			//Picture나 image 저장 따로 저장 필요
			if( jsonData.has("userpicture"))
			{
				JSONObject picObj = jsonData.getJSONObject("userpicture");
				this.userPicture 		 = picObj.optString(	"picPath","");
				this.userPictureType 	 = picObj.optString(	"picType",""); 
			}
			
			this.image = "";
	
			this.name			= jsonData.optString( "name", "");
			this.introduce		= "";

		}
		this.isVacation		= JsonUtils.optBoolean( jsonData, "is_vacation");					
		this.vacationMsg	= jsonData.optString( "vacation_msg", "");				
		
		// Set to true whichever shape was parsed.
		this.addFavType		= true;
		this.awardImageUrl	= JsonUtils.optString( jsonData, "award_image_url");
	}

	@Override
	public final String toString() {
		// The artist uuid is printed under the loveartist_artistuuid label for both JSON shapes.
		return "InfoLovArtist_IDusData [uuid=" + this.uuid + ", created="
				+ this.created + ", modified=" + this.modified + ", type="
				+ this.type + ", loveartist_artistuuid=" + this.artistUuid + ", addFavType=" + addFavType + ", userpicture=" + userPicture + ", userpictureType="+ userPictureType
				+ ", image=" + this.image + ", is_vacation=" + this.isVacation
				+ ", vacation_msg=" + this.vacationMsg + ", name="
				+ this.name + ", award_image_url=" + this.awardImageUrl 
				+ ", introduce=" + this.introduce + "]";
	}
}
