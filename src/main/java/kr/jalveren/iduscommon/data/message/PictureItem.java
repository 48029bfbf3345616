/*
 * Holds one picture's Moshi-mapped path, type, file uuid and dimensions, with plain getters and
 * setters and no logic of its own.
 */
package kr.jalveren.iduscommon.data.message;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class PictureItem implements Serializable {

	private static final long serialVersionUID = 2343492554361590292L;
	
	/**
	 * height and width are ints, so they stay 0 until set; MessageItem image sets and
	 * MessageRoomItem's user picture both use this type.
	 */
	@Json(name = "height")
	private int height;
	
	@Json(name = "picFileUuid")
	private String picFileUuid;
	
	@Json(name = "picPath")
	private String picPath;
	
	@Json(name = "picType")
	private String picType;
	
	@Json(name = "width")
	private int width;
	
	public int getHeight() {
		return height;
	}
	
	public String getPicFileUuid() {
		return picFileUuid;
	}
	
	public String getPicPath() {
		return picPath;
	}
	
	public String getPicType() {
		return picType;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setHeight( int height) {
		this.height = height;
	}
	
	public void setPicFileUuid( String picFileUuid) {
		this.picFileUuid = picFileUuid;
	}
	
	public void setPicPath( String picPath) {
		this.picPath = picPath;
	}
	
	public void setPicType( String picType) {
		this.picType = picType;
	}
	
	public void setWidth( int width) {
		this.width = width;
	}
	
}
