/*
 * Represents one chat message between a user and an artist, with optional image, product and
 * coupon attachments. createMessageParams builds the form parameters for sending a message that
 * carries a product. It also stores the same values on this object, including a messageProduct
 * that points at the passed product's info and images. The constructor sets the strings to empty,
 * created and modified to the current time in milliseconds, upload to "no" and the attachments to
 * null. clone copies the strings, clones the image and product attachments when present, and
 * shares the coupon data.
 */
package kr.jalveren.iduscommon.data.info;

import jsonutil.JsonUtils;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import app.logging2.AppLog;

public class InfoMessage_IDusData implements Serializable, Cloneable {

	private static final long serialVersionUID = -7542294493831953182L;
	
	public String	created			;	// {"DATETIME"}
	public String	modified		;	// {"DATETIME"}
	public String	type			;	// {"STRING"}
	public String	uuid			;	// {"STRING"}
	public final String	msgContents		;	// {"JSONObject"}
	
	public String	msgSender		;	// {"STRING"}
	public String  msgState			;	// {"STRING"}
	public String	msgUser			;	// {"STRING"}
	public String	msgArtist		;	// {"STRING"}
	
	public String	msgStyle		;	// {"STRING"}
	public int		group			;	// {"int"}

	public	String							date		;	// STRING	"0000-00-00 00:00:00"
	public	String							upload		;	// STRING	"yes" "no"	
	
	public	InfoProductImages_IDusData		msgImage	;	// JSONObject
	public	InfoMessageProduct_IDusData		messageProduct;	// JSONObject
	
	public	IDusCouponClientListData		clientListData;	// IDusCouponClientListData
	
	public	String	msgText		;	// {"STRING"}
	
	public String msgIndex;		//작가가 새로 해당 사용자에게 준 메시지 인덱스 정보 
	
	
	/**
	 * Returns eight name/value pairs: msg_user, msg_artist, msg_sender, msg_style, msg_state,
	 * platform, msg_index and msg_conents, the last holding the product JSON as a string. On any
	 * exception it logs the error and returns null, and any fields already assigned on this object
	 * keep their new values.
	 */
	public final ArrayList createMessageParams(String msg_user,String msg_artist,String msg_index,  InfoProduct_IDusData m_iduspduct)
	{
		ArrayList returnList = new	ArrayList();
		
		try
		{
			// These four values are the same for every call; sender, state and style are also
			// stored on this object.
			String msgSender = "1";
			String msgState  = "0";
			String platform = "A";
			String msgStyle = "2";
			
			// set send message parameters
			returnList.add(new BasicNameValuePair("msg_user"	, msg_user	));this.msgUser	= msg_user;		// senderUuid
			returnList.add(new BasicNameValuePair("msg_artist"	, msg_artist));this.msgArtist = msg_artist;	// targetUuid
			returnList.add(new BasicNameValuePair("msg_sender"	, msgSender	));this.msgSender = msgSender;		// senderFlag
			returnList.add(new BasicNameValuePair("msg_style"	, msgStyle	));this.msgStyle	= msgStyle;		// messageFlag
			returnList.add(new BasicNameValuePair("msg_state"	, msgState	));this.msgState	= msgState;		// requestResponse
			returnList.add(new BasicNameValuePair("platform"	, platform	));
			
			returnList.add(new BasicNameValuePair("msg_index"	, msg_index	)); this.msgIndex = msg_index;
			
			// set message parameters for request
			this.messageProduct	= new InfoMessageProduct_IDusData();
			
			// set request message 
			this.messageProduct.productImages	= m_iduspduct.images.productImages;
			// messageProduct now shares the product's info and images objects instead of copying
			// them, so later changes to the product also show through this message.
			this.messageProduct.productInfo		= m_iduspduct.info;
			this.messageProduct.productName		= m_iduspduct.productName;
			this.messageProduct.uuid			= m_iduspduct.uuid;
			
			// The result nests msgconent_info, which holds p_productname, uuid, p_info and
			// p_images; p_images in turn holds ppi_origin and ppi_thumb, each with picPath,
			// picType and picFileUuid.
			JSONObject messageProduct	= new JSONObject();

			JSONObject productInfo			= new JSONObject();
			productInfo.put("p_productname"	,m_iduspduct.productName);
			productInfo.put("uuid"			,m_iduspduct.uuid		);
			productInfo.put("p_info"		,m_iduspduct.info.toJson() );
			
			JSONObject productImages	= new JSONObject();
			
			JSONObject originImage		= new JSONObject();
			// Both the origin and thumb images must be non-null; otherwise the exception lands in
			// the catch and the method returns null.
			originImage.put("picPath"		,JsonUtils.toJsonValue(m_iduspduct.images.productImages.origin.picPath));
			originImage.put("picType"		,JsonUtils.toJsonValue(m_iduspduct.images.productImages.origin.picType));
			originImage.put("picFileUuid"	,JsonUtils.toJsonValue(m_iduspduct.images.productImages.origin.picFileUuid));
			
			JSONObject thumImage		= new JSONObject();
			thumImage.put("picPath"		,JsonUtils.toJsonValue(m_iduspduct.images.productImages.thumb.picPath));
			thumImage.put("picType"		,JsonUtils.toJsonValue(m_iduspduct.images.productImages.thumb.picType));
			thumImage.put("picFileUuid"	,JsonUtils.toJsonValue(m_iduspduct.images.productImages.thumb.picFileUuid));
			
			productImages	.put("ppi_origin", originImage);
			productImages	.put("ppi_thumb", thumImage);
			
			productInfo		.put("p_images", productImages);
			messageProduct	.put("msgconent_info", productInfo);
			
			// The whole nested object goes out as one string parameter rather than as separate
			// fields.
			returnList.add(new BasicNameValuePair("msg_conents"		, messageProduct.toString()	));	// JSON
		}
		catch (Exception e) {
			AppLog.log(e);
			returnList = null;
		}
		
		return returnList;
	}
	
	@Override
	public final String toString() {
		// Null checks guard only the three attachment objects; the string fields are concatenated
		// directly.
		return "InfoMessage_IDusData [created=" + this.created + ", modified=" + this.modified + ", type=" + this.type + ", uuid=" + this.uuid + 
				", msg_conents=" + this.msgContents + ", msg_sender=" + this.msgSender + ", msg_state=" + this.msgState + ", msg_user=" + this.msgUser + 
				", msg_artist=" + this.msgArtist + ", msg_style=" + this.msgStyle + ", group=" + this.group + 
				", date=" + this.date + 
				", upload=" + this.upload + ", msgconent_text=" + this.msgText + ", msgconent_Image=" + (this.msgImage == null ? "null" : this.msgImage.toString()) + 
				", clientListData=" + (this.clientListData == null ? "null" : this.clientListData.toString()) +
				", msgconent_info=" + (this.messageProduct == null ? "null" : this.messageProduct.toString()) +
				"]";
	}
	
	// 생성자
	public InfoMessage_IDusData() {
		// msgContents is final, so it is assigned before the try block; an assignment inside the
		// try would not count as definite once the catch is taken.
		this.msgContents			= "";
		try {
			// created and modified both come from this one Calendar, so they hold the same
			// epoch-millisecond string.
			Calendar calendar		= Calendar.getInstance();
			
			this.created			= String.valueOf(calendar.getTimeInMillis());
			this.modified			= String.valueOf(calendar.getTimeInMillis());
			this.type				= "";
			this.uuid				= "";
			this.msgSender			= "";
			this.msgState			= "";
			this.msgUser			= "";
			this.msgArtist			= "";
			this.msgStyle			= "";

			this.msgImage			= null;
			this.messageProduct		= null;
			this.clientListData 	= null;
			
			this.msgText			= "";
			this.upload				= "no";
			this.date				= "";
			
			this.msgIndex			= "";
			
			this.group				= 0;
		}
		catch( Exception e) {}
	}

	/**
	 * Copies the strings; msgImage and messageProduct are null by default and stay null in the
	 * clone when they are not set.
	 */
	public final Object clone()
	{	
		InfoMessage_IDusData spawnedClone = null;
		
		try
		{
			// super.clone copies group, msgContents and every reference; the lines below then
			// replace the strings with new String copies.
			spawnedClone			= (InfoMessage_IDusData)super.clone();
			spawnedClone.created	= new String(this.created);
			spawnedClone.modified	= new String(this.modified);
			spawnedClone.type		= new String(this.type);
			spawnedClone.uuid		= new String(this.uuid);
			spawnedClone.msgSender	= new String(this.msgSender);
			spawnedClone.msgState	= new String(this.msgState);
			spawnedClone.msgUser	= new String(this.msgUser);
			spawnedClone.msgArtist	= new String(this.msgArtist);
			spawnedClone.msgStyle	= new String(this.msgStyle);
			spawnedClone.msgText	= new String(this.msgText);
			spawnedClone.upload		= new String(this.upload);
			spawnedClone.date		= new String(this.date);
			spawnedClone.group		= this.group;
			spawnedClone.msgIndex	= new String(this.msgIndex);
			
			// The image and product attachments are cloned only when present, and each result is
			// cast back from its clone method.
			spawnedClone.msgImage	= this.msgImage == null ? null : (InfoProductImages_IDusData)this.msgImage.clone();
			spawnedClone.messageProduct = this.messageProduct == null ? null : (InfoMessageProduct_IDusData)this.messageProduct.clone();
			spawnedClone.clientListData = this.clientListData;	// 객체는 복사하지 않고 그대로 공유한다.
		}
		catch (CloneNotSupportedException e) {

		}
	
		return spawnedClone;
	}
}
