/*
 * Holds one chat room row as Moshi maps it from the keys in the @Json annotations, and also serves
 * as a Comparator that orders rooms by their modified string. profileUrl is not mapped;
 * getProfileUrl fills it on demand from the room's userpicture path. isChecked is a local
 * selection flag.
 */
package kr.jalveren.iduscommon.data.message;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;

import com.squareup.moshi.Json;

public class MessageRoomItem implements Serializable, Comparator<MessageRoomItem> {

	@Override
	public int compare(MessageRoomItem lhs, MessageRoomItem rhs) {
		// Uses only the two arguments and never this instance; modified strings compare
		// lexicographically in ascending order, and a null lhs.modified, or a null rhs.modified
		// when lhs.modified is set, throws NullPointerException.
		return	lhs.modified.compareTo(rhs.modified);
	}

	private static final long serialVersionUID = -1849410600222134112L;

	@Json(name = "artistname")
	private String artistName;
	
	@Json(name = "artist_uuid")
	private String artistUuid;
	
	@Json(name = "message")
	private String message;
	
	@Json(name = "modified")
	private String modified;
	
	@Json(name = "msg_type")
	private String msgType;
	
	@Json(name = "msg_uuid")
	private String msgUuid;
	
	@Json(name = "name")
	private String name;
	
	@Json(name = "noti_id")
	private String notiId;

	private String profileUrl;
	
	@Json(name = "unread_artist")
	private String unreadArtist;
	
	@Json(name = "unread_user")
	private String unreadUser;
	
	@Json(name = "userpicture")
	private PictureItem userPicture;
	
	@Json(name = "user_uuid")
	private String userUuid;
	
	boolean isChecked = false;
	
	
	public String getArtistName() {
		return artistName;
	}
	public String getArtistUuid() {
		return artistUuid;
	}
	public String getMessage() {
		return message;
	}
	public String getModified() {
		return modified;
	}
	public String getMsgType() {
		return msgType;
	}
	public String getMsgUuid() {
		return msgUuid;
	}
	public String getName() {
		return name;
	}
	public String getNotiId() {
		return notiId;
	}
	public String getProfileUrl() {
		// TextUtils.isEmpty treats null and "" alike, so an empty profileUrl is copied once from
		// userPicture's non-empty picPath and then kept; a later setUserPicture does not change it
		// unless profileUrl is cleared first.
		if(TextUtils.isEmpty(profileUrl) && userPicture != null && !TextUtils.isEmpty(userPicture.getPicPath())){
			setProfileUrl(userPicture.getPicPath());
		}
		return profileUrl;
	}
	public String getUnreadArtist() {
		return unreadArtist;
	}
	public String getUnreadUser() {
		return unreadUser;
	}
	public PictureItem getUserPicture() {
		return userPicture;
	}
	public String getUserUuid() {
		return userUuid;
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	public void setArtistName( String artistName) {
		this.artistName = artistName;
	}
	public void setArtistUuid( String artistUuid) {
		this.artistUuid = artistUuid;
	}
	public void setChecked( boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setMessage( String message) {
		this.message = message;
	}
	public void setModified( String modified) {
		this.modified = modified;
	}
	public void setMsgType( String msgType) {
		this.msgType = msgType;
	}
	public void setMsgUuid( String msgUuid) {
		this.msgUuid = msgUuid;
	}
	public void setName( String name) {
		this.name = name;
	}
	public void setNotiId( String notiId) {
		this.notiId = notiId;
	}
	public void setProfileUrl( String profileUrl) {
		this.profileUrl = profileUrl;
	}
	public void setUnreadArtist( String unreadArtist) {
		this.unreadArtist = unreadArtist;
	}
	public void setUnreadUser( String unreadUser) {
		this.unreadUser = unreadUser;
	}
	public void setUserPicture( PictureItem userPicture) {
		this.userPicture = userPicture;
	}
	
	public void setUserUuid( String userUuid) {
		this.userUuid = userUuid;
	}
	
}
