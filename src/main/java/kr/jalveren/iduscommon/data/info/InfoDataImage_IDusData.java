package kr.jalveren.iduscommon.data.info;

import java.io.Serializable;

/**
 * Image entry; width and height are final and every constructor shown sets both to -1.
 */
public class InfoDataImage_IDusData implements Serializable, Cloneable{
	
	private static final long serialVersionUID = -7866879074724039361L;
	
	public String	picPath	;	// {"URL", 이미지 경로}
	public String	picType	;	// {"string", "작업자" 이미지의 크기를 식별할 수 있도록 식별자 부여}
	public final int width	;	// {"int", "이미지의 너비"}
	public final int height	;	// {"int", "이미지의 높이"}
	public String	picFileUuid;// {"string", "이미지의 파일명"}
	
	/**
	 * Makes new copies of the three strings; a null picType or picFileUuid, as left by the
	 * one-argument constructor, stays null in the clone.
	 */
	public final InfoDataImage_IDusData clone()
	{
		InfoDataImage_IDusData spawnedClone = null;
		
		try
		{
			spawnedClone			= (InfoDataImage_IDusData)super.clone();
			spawnedClone.picPath	= new String(this.picPath);
			spawnedClone.picType	= (this.picType == null) ? null : new String(this.picType);
			spawnedClone.picFileUuid= (this.picFileUuid == null) ? null : new String(this.picFileUuid);
		}
		catch (CloneNotSupportedException e) {

		}
	
		return spawnedClone;
	}
	
	public InfoDataImage_IDusData(String userpictureURL)
	{
		super();		this.picPath	= userpictureURL;	this.picType	= null;	this.picFileUuid= null;
		this.width	= -1;							this.height		= -1;
	}

	public InfoDataImage_IDusData(String userpictureURL, String picType)
	{
		super();		this.picPath	= userpictureURL;	this.picType	= picType;
		// The last path segment becomes picFileUuid only when the URL starts with "http";
		// otherwise it is "". A URL shorter than 4 characters makes substring throw.
		String	s[] = userpictureURL.split("/");	this.picFileUuid= (userpictureURL.substring(0, 4).equalsIgnoreCase("http")) ? (s[s.length - 1]) : "";
		
		this.width	= -1;							this.height		= -1;
	}
	
	@Override
	public final String toString() {
		return "InfoDataImage_IDusData [picPath=" + this.picPath + ", picType=" + this.picType + 
				", width=" + this.width + ", height=" + this.height + ", picFileUuid=" + this.picFileUuid + "]";
	}
}
