/*
 * Holds one user's profile, account, bank and token data, built either empty with blank strings or
 * from a server JSON object, and copies itself field by field in clone(). The JSON constructor
 * hands the object to the superclass first, then reads flat keys, a picture object, an address
 * array and a nested token, each with its own fallback when absent or broken. Both the constructor
 * and clone pass the access token through validateAuthorization, but a rejection is only logged
 * and the token is kept either way. toString masks the password and token, and that string is what
 * gets logged when a token is rejected.
 */
package kr.jalveren.iduscommon.data.info;

import jsonutil.JsonUtils;


import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.logging2.AppLog;

/**
 * 로그인한 사용자의 정보
 */
public class UserDataInfo extends BaseInfoData  implements Cloneable 
{
	private static final long serialVersionUID = -8408772624996296834L;
	/// 서버에서 부여된 사용자 아이디(ID번호)
	public final int serverId;
	/// 성명
	public String userName;
	/// 아이디/운영자명
	public String artistName;
	/// 이메일 주소
	public String email;
	/// 사용자 구분
	public String userType;
	/// 사용자아이디(텍스트)
	public String loginId;
	/// 비밀번호
	public String password;
	/**
	 * Read from the "is_password_campaign" key and printed under that label by toString.
	 */
	public boolean isDaltaRen;
	/// 생년월일
	public String birth;
	/// 나이
	public int age;
	/// 사용자 레벨
	public int level;
	/// VIP 클럽명
	public String vipClub;
	/// 성별
	public final String gender;
	/// 로그인 타입
	public String loginType;
	/// 프로필 사진 주소
	public String pictureUrl;
	/// 주소 정보
	public ArrayList<UserAddressDataInfo> addresses;
	/// 프로필 사진
	public UserPicture userPicture;
	/**
	 * Null from both constructors; a clone shares the same object, because super.clone copies the
	 * reference.
	 */
	public Object payload;
	/// 메모
	public String memo;
	public String vacationMsg;
	/// 계좌정보 
	public String bankName;					// 은행명	
	public String bankAccount;				// 계좌번호	
	public String depositor;					// 예금주	
	public String phoneNumber;				// 전화번호	
	/**
	 * Final like serverId and gender, so only the constructors set it; clone keeps it through the
	 * field-wise copy made by super.clone.
	 */
	public final int purchased;						// artist에게 구매했다.(?)
	/**
	 * Empty in the no-argument constructor, but null after the JSON constructor unless a "tokens"
	 * object with "access_token" is present.
	 */
	public String accessToken;
	
	
	
	/**
	 * Copies every String field with new String(...), so any of those fields being null throws
	 * inside the outer try, logs, and makes clone() return null instead of a partial copy. A null
	 * userPicture is copied as null.
	 */
	@Override
	public final Object clone()
	{
		UserDataInfo clone = null;
		try {
			// super.clone copies every field, including the final serverId, gender and purchased
			// and the payload and memo references; the lines below then replace the String fields
			// with fresh copies.
			clone = (UserDataInfo)super.clone();
			clone.uuid 				= new String(uuid);
			clone.created 			= new String(created);
			clone.userName 			= new String(userName);
			clone.artistName 		= new String(artistName);
			clone.email 			= new String(email);
			clone.userType 			= new String(userType);
			clone.loginId 			= new String(loginId);
			clone.artistName 		= new String(artistName);
			clone.userType 			= new String(userType);
			clone.password 			= new String(password);
			clone.isDaltaRen = isDaltaRen;
			clone.pictureUrl 		= new String(pictureUrl);
			clone.birth 			= new String(birth);
			clone.age 				= age;
			clone.level 			= level;
			clone.vipClub 			= vipClub;
			clone.loginType 		= new String(loginType);
			clone.pictureUrl 		= new String(pictureUrl);
			clone.vacationMsg 		= new String(vacationMsg);
			clone.userName 			= new String(userName);
			clone.userPicture 		= userPicture != null ? (UserPicture) userPicture.clone() : null;
			clone.bankName 			= new String(bankName);
			clone.bankAccount 		= new String (bankAccount);
			clone.depositor 		= new String(depositor);
			clone.phoneNumber 		= new String(phoneNumber);
			// The clone always gets a new list of cloned entries, so a null source list becomes an
			// empty list in the copy.
			ArrayList<UserAddressDataInfo> addressClone = new ArrayList<UserAddressDataInfo>();
			if( addresses != null && addresses.size() > 0 ) {
				for (int i = 0; i < addresses.size(); i++) {
					addressClone.add( (UserAddressDataInfo) addresses.get(i).clone() );
				}
			}
			clone.addresses = addressClone;
			
			// A rejected or null token throws here and is caught just below, which only logs this
			// object's masked toString and the exception; the token is copied either way, so the
			// clone is not lost over it.
			try {
				validateAuthorization(accessToken);
				clone.accessToken		= accessToken;
			} catch (Exception e) {
				clone.accessToken		= accessToken;
				AppLog.log(this.toString());
				AppLog.logException(e);
			}

		} catch (Exception e) {
			AppLog.logException(e);
			clone = null;
		}
		return clone;
	}
	
	
	@Override
	public final String toString() {
		// Password and access token are always printed as "****", which is why the token-rejection
		// paths can log this string.
		return "UserDataInfo [name=" + userName + ", artistname="
				+ artistName + ", id=" + serverId + ", email=" + email
				+ ", usertype=" + userType + ", user_id=" + loginId
				+ ", user_pw=" + "****" + ", is_password_campaign=" + isDaltaRen 
				+ ", age=" + age
				+ ", level=" + level +  ", vipClub=" + vipClub+ ", birth=" + birth 
				+ ", is_purchased=" + purchased
				+ ", gender=" + gender + ", login_type=" + loginType 
				+ ", picture=" + pictureUrl + ", address=" + (addresses == null ? "null" : addresses)
				+ ", vacation_msg=" + vacationMsg
				+ ", bankname=" + bankName 
				+ ", bankaccount=" + bankAccount 
				+ ", depositor=" + depositor 
				+ ", phone_num_by_client=" + phoneNumber 
				+ ", userPicture=" + (userPicture != null ? userPicture : "null")
				+ ", access_token=" + "****"
				+ ", toString()=" + super.toString() 
				+ "]";
	}

	
	public UserDataInfo() {
		super();
		serverId = -1;
		userName = "";
		artistName = "";
		email = "";
		userType = "";
		loginId = "";
		password = "";
		isDaltaRen = false;
		birth = "";
		age = 0;
		level = 0;
		vipClub = "";
		gender = "";
		loginType = "";
		pictureUrl = "";
		addresses = null;
		userPicture = null;
		payload = null;
		memo = "";
		vacationMsg = "";
		bankName = "";
		bankAccount = "";
		depositor = "";
		phoneNumber = "";
		purchased = 0;
		accessToken = "";
	}

	/**
	 * Fields this constructor never assigns, such as memo and payload, stay null rather than the
	 * blank strings set by the no-argument constructor.
	 */
	public UserDataInfo(JSONObject data ) {
		super( data );
		
		serverId = JsonUtils.getInt(data, "id");
		userName = JsonUtils.getString(data, "name");
		artistName = JsonUtils.getString(data, "artistname");
		email = JsonUtils.getString(data, "email");
		userType = JsonUtils.getString(data, "usertype");
		loginId = JsonUtils.getString(data, "user_id");
		password = JsonUtils.getString(data, "user_pw");
		isDaltaRen = JsonUtils.getBoolean(data, "is_password_campaign");
		birth = JsonUtils.getString( data, "birth" );
		age = JsonUtils.getInt(data, "age" );
		// level is filled from the "user_grade_id" key.
		level = JsonUtils.getInt(data, "user_grade_id" );
		vipClub = JsonUtils.getString(data, "vip_club_name");
		JsonUtils.getBoolean(data, "is_vip_club" );
		gender = JsonUtils.getString( data, "gender");
		loginType = JsonUtils.getString(data, "login_type");
		vacationMsg 	= JsonUtils.getString(data, "vacation_msg");
		try {
			// A "userpicture" object wins over "picture"; if neither key is present, getJSONObject
			// throws and the catch below installs a default picture.
			if( data.has("userpicture") )
			{
				JSONObject picture = data.getJSONObject("userpicture");
				userPicture = new UserPicture( picture );
				// pictureUrl keeps the server path even when the next check replaces
				// userPicture.picPath with the default image, so the two values can differ
				// afterwards.
				pictureUrl = userPicture.picPath;
				if( pictureUrl.contains("blob.baas.io")) {
					userPicture.picPath = "http://profile.example/images/profile_default03.jpg";
				}
			}
			else
			{
				JSONObject picture = data.getJSONObject("picture");
				userPicture = new UserPicture( picture );
				pictureUrl = userPicture.picPath;
				if( pictureUrl.contains("blob.baas.io")) {
					userPicture.picPath = "http://profile.example/images/profile_default03.jpg";
				}
			}
		}
		catch(Exception e) 
		{
			// On this path pictureUrl is set to an empty string.
			pictureUrl = "";
			// The fallback picture gets the type "URL", while pictures read from JSON take their
			// type from "picType".
			userPicture = new UserPicture("http://profile.example/images/profile_default03.jpg", "URL");
			AppLog.logException(e);
		}

//		bank
		bankName = "";					// 은행명	
		bankAccount = "";				// 계좌번호	
		depositor = "";					// 예금주	
//		bank
		bankName = JsonUtils.getString(data, "bankname" );				// 은행명	
		bankAccount = JsonUtils.getString(data, "bankaccount" );		// 계좌번호	
		depositor = JsonUtils.getString(data, "depositor" );			// 예금주	

		phoneNumber = JsonUtils.getString( data, "phone_num_by_client");

		// If any element is malformed, the whole list is set to null and entries already parsed
		// are discarded.
		if (data.has("address")) {
			try {
				JSONArray arrayAddress = data.getJSONArray("address");
				addresses = new ArrayList<UserAddressDataInfo>();
				for (int i = 0; i < arrayAddress.length(); i++) {
					JSONObject addressData = arrayAddress.getJSONObject(i);
					UserAddressDataInfo address = new UserAddressDataInfo(addressData);
					addresses.add(address);
				}
			} catch (Exception e) {
				addresses = null;
			}
		}
		else {
			// Without an "address" key the user gets three blank placeholder addresses, so
			// addresses is null only after a parse failure.
			addresses = new ArrayList<UserAddressDataInfo>();
			for (int i = 0; i < 3; i++) {
				UserAddressDataInfo address = new UserAddressDataInfo();
				addresses.add(address);
			}
		}
		
		purchased 		= JsonUtils.getInt(data,"is_purchased" );						// artist에게 구매했다.(?)
		
		try {
			if( data.has("tokens"))
			{
				JSONObject tokens = data.getJSONObject("tokens" );
				if( tokens.has( "access_token")) {
					
					String accessToken 		= tokens.getString("access_token" );
					try {
						validateAuthorization(accessToken);
					} catch (Exception e) {
						// By this point every field except accessToken is set, so the logged
						// string is complete apart from the masked values.
						AppLog.log(this.toString());
						AppLog.logException(e);
					}
					this.accessToken		= accessToken;
				}
			}
		} catch (Exception e) {
			// A "tokens" value that is not a JSON object lands here and leaves accessToken null.
			AppLog.logException(e);
		}
	}

	// Rejects values that cannot be sent in an "Authorization" HTTP header.
	public static void validateAuthorization(String name)  {
		// Null is refused with NullPointerException before the scan; an empty string passes, since
		// the loop body never runs.
		if (name == null) throw new NullPointerException("value for name Authorization == null");
		for (int i = 0, length = name.length(); i < length; i++) {
			char c = name.charAt(i);
			// A tab passes, but a newline (0x0a) fails the first test, and DEL or any non-ASCII
			// char such as 'é' (0xe9) fails the second; for "ab\nc" the message reads "Unexpected
			// char 0x0a at 2 in Authorization value: ab\nc".
			if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
				throw new IllegalArgumentException(String.format(java.util.Locale.US,
					"Unexpected char %#04x at %d in %s value: %s", (int) c, i, "Authorization", name));
			}
		}
	}
}
