/*
 * Holds one message room row as Moshi decodes it from JSON, together with the room's last message,
 * unread markers, the user's picture and loyal-customer data. Two values are local: profileUrl,
 * which getProfileUrl fills lazily from userPicture, and isChecked, a selection flag. The class
 * also implements Comparator, so any instance can be passed to a sort to order rooms by their
 * modified string.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;

import com.squareup.moshi.Json;

public class MessageRoomItem implements Serializable, Comparator<MessageRoomItem> {
    private static final long serialVersionUID = -1849410600222134112L;

    @Json(name = "msg_uuid")
    private String msgUuid;
    @Json(name = "name")
    private String name;
    @Json(name = "artist_uuid")
    private String artistUuid;
    @Json(name = "artistname")
    private String artistName;
    @Json(name = "noti_id")
    private String notiId;
    @Json(name = "message")
    private String message;
    @Json(name = "userpicture")
    private PictureItem userPicture;
    @Json(name = "user_uuid")
    private String userUuid;
    @Json(name = "modified")
    private String modified;
    /**
     * The unread markers for each side are kept as raw strings, and nothing here converts them to
     * numbers.
     */
    @Json(name = "unread_user")
    private String unreadUser;
    @Json(name = "unread_artist")
    private String unreadArtist;
    @Json(name = "loyal_customer")
    private LoyalCustomer loyalCustomer;
    @Json(name = "msg_type")
    private String msgType;

    private String profileUrl;
    boolean isChecked = false;


    public String getArtistName() {
        return artistName;
    }

    public String getArtistUuid() {
        return artistUuid;
    }

    public LoyalCustomer getLoyalCustomer() {
        return loyalCustomer;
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


    public boolean isChecked() {
        return isChecked;
    }

    public String getName() {
        return name;
    }

    public String getNotiId() {
        return notiId;
    }

    /**
     * The first time profileUrl is null or empty and the picture has a non-empty picPath, copies
     * that path into profileUrl and then keeps it. A value given through setProfileUrl takes
     * precedence. If both are empty, returns whatever profileUrl holds, which can be null or an
     * empty string.
     */
    public String getProfileUrl() {
        if (TextUtils.isEmpty(profileUrl)) {
            if (userPicture != null && !TextUtils.isEmpty(userPicture.getPicPath())) {
                setProfileUrl(userPicture.getPicPath());
            }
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

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setArtistUuid(String artistUuid) {
        this.artistUuid = artistUuid;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setLoyalCustomer(LoyalCustomer loyalCustomer) {
        this.loyalCustomer = loyalCustomer;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotiId(String notiId) {
        this.notiId = notiId;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setUnreadArtist(String unreadArtist) {
        this.unreadArtist = unreadArtist;
    }

    public void setUnreadUser(String unreadUser) {
        this.unreadUser = unreadUser;
    }

    public void setUserPicture(PictureItem userPicture) {
        this.userPicture = userPicture;
    }


    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * Ignores the instance it is called on and compares the two rooms' modified strings character
     * by character in ascending order. Both rooms need a non-null modified, and "10" sorts before
     * "9" unless the format is fixed-width.
     */
    @Override
    public int compare(MessageRoomItem lhs, MessageRoomItem rhs) {
        return lhs.modified.compareTo(rhs.modified);
    }
}
