/*
 * Carries one coupon record. Moshi fills the private fields from JSON by their @Json key names,
 * and the class can also be passed between Android components as a Parcelable or written with Java
 * serialization. Its products come as a list of IDusCouponDetailProductData, which is itself
 * Parcelable, so that list is written with writeTypedList and rebuilt with that class's CREATOR.
 * Unparceling goes from CREATOR.createFromParcel to fillFromParcel to convertFromParcel on a fresh
 * empty instance. convertFromParcel must read the long, int and string fields in exactly the order
 * writeToParcel writes them.
 */
package kr.jalveren.iduscommon.data.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.squareup.moshi.Json;

/**
 * Serializable needs every non-transient field to be serializable as well; the element type of
 * products, IDusCouponDetailProductData, also implements Serializable.
 */
public class IDusCouponClientListData implements Parcelable, Serializable {

	@Json(name = "coupon_code")		private String	coupon_code;
	/**
	 * id and user_id are longs while coupon_user_id is an int, and the parcel methods use
	 * writeLong/readLong and writeInt/readInt to match, so changing a type here means changing
	 * both parcel methods too.
	 */
	@Json(name = "id")				private long	id;
	@Json(name = "user_id")			private long	user_id;
	@Json(name = "user_uuid")		private String	user_uuid;
	@Json(name = "title")			private String	title;
	@Json(name = "desc")			private String	desc;
	@Json(name = "discount_type")	private int		discount_type;
	@Json(name = "issue_user_type")	private int		issue_user_type;
	@Json(name = "from_date")		private String	from_date;
	@Json(name = "to_date")			private String	to_date;
	@Json(name = "max_valid_date")	private String	max_valid_date;
	@Json(name = "valid_period")	private int		valid_period;
	@Json(name = "discount")		private int		discount;
	@Json(name = "requirement")		private int		requirement;
	@Json(name = "max_discount")	private int		max_discount;
	@Json(name = "use_count")		private int		use_count;
	@Json(name = "used_count")		private int		used_count;
	@Json(name = "use_per_user")	private int		use_per_user;
	@Json(name = "issue_count")		private int		issue_count;
	@Json(name = "product_limit")	private int		product_limit;
	/**
	 * is_public and is_active stay ints rather than booleans, so they go through writeInt/readInt
	 * unchanged.
	 */
	@Json(name = "is_public")		private int		is_public;
	@Json(name = "is_active")		private int		is_active;
	@Json(name = "coupon_user_id")	private int		coupon_user_id;
	@Json(name = "created")			private String	created;
	@Json(name = "modified")		private String	modified;
	@Json(name = "artist_name")		private String	artist_name;
	@Json(name = "user_image")		private String	user_image;
	/**
	 * After unparceling, both lists are ArrayLists created in convertFromParcel; after JSON
	 * mapping they hold whatever Moshi assigned.
	 */
	@Json(name = "products")		private List<IDusCouponDetailProductData>	products;
	@Json(name = "product_uuids")	private List<String>	product_uuids;

	/**
	 * Getters hand back the stored references directly, so a caller that changes a returned list
	 * changes this object's list.
	 */
	public String getCoupon_code() {
		return coupon_code;
	}

	public long getId() {
		return id;
	}

	public long getUser_id() {
		return user_id;
	}

	public String getUser_uuid() {
		return user_uuid;
	}

	public String getTitle() {
		return title;
	}
	
	public String getDesc()	{
		return desc;
	}

	public int getDiscount_type() {
		return discount_type;
	}

	public int getIssue_user_type() {
		return issue_user_type;
	}

	public String getFrom_date() {
		return from_date;
	}

	public String getTo_date() {
		return to_date;
	}

	public String getMax_valid_date() {
		return max_valid_date;
	}

	public int getValid_period() {
		return valid_period;
	}

	public int getDiscount() {
		return discount;
	}

	public int getRequirement() {
		return requirement;
	}

	public int getMax_discount() {
		return max_discount;
	}

	public int getUse_count() {
		return use_count;
	}

	public int getUsed_count() {
		return used_count;
	}

	public int getUse_per_user() {
		return use_per_user;
	}

	public int getIssue_count() {
		return issue_count;
	}

	public int getProduct_limit() {
		return product_limit;
	}

	public int getIs_public() {
		return is_public;
	}

	public int getIs_active() {
		return is_active;
	}

	public int getCoupon_user_id() {
		return coupon_user_id;
	}

	public String getCreated() {
		return created;
	}

	public String getModified() {
		return modified;
	}

	public String getArtist_name() {
		return artist_name;
	}

	public String getUser_image() {
		return user_image;
	}

	public List<IDusCouponDetailProductData> getProducts() {
		return products;
	}

	public List<String> getProduct_uuids() {
		return product_uuids;
	}

	/**
	 * Setters store the given value or reference as is, with no checks and no copying.
	 */
	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setUser_uuid(String user_uuid) {
		this.user_uuid = user_uuid;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public void setDiscount_type(int discount_type) {
		this.discount_type = discount_type;
	}

	public void setIssue_user_type(int issue_user_type) {
		this.issue_user_type = issue_user_type;
	}

	public void setFrom_date(String from_date) {
		this.from_date = from_date;
	}

	public void setTo_date(String to_date) {
		this.to_date = to_date;
	}

	public void setMax_valid_date(String max_valid_date) {
		this.max_valid_date = max_valid_date;
	}

	public void setValid_period(int valid_period) {
		this.valid_period = valid_period;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setRequirement(int requirement) {
		this.requirement = requirement;
	}

	public void setMax_discount(int max_discount) {
		this.max_discount = max_discount;
	}

	public void setUse_count(int use_count) {
		this.use_count = use_count;
	}

	public void setUsed_count(int used_count) {
		this.used_count = used_count;
	}

	public void setUse_per_user(int use_per_user) {
		this.use_per_user = use_per_user;
	}

	public void setIssue_count(int issue_count) {
		this.issue_count = issue_count;
	}

	public void setProduct_limit(int product_limit) {
		this.product_limit = product_limit;
	}

	public void setIs_public(int is_public) {
		this.is_public = is_public;
	}

	public void setIs_active(int is_active) {
		this.is_active = is_active;
	}

	public void setCoupon_user_id(int coupon_user_id) {
		this.coupon_user_id = coupon_user_id;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public void setArtist_name(String artist_name) {
		this.artist_name = artist_name;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public void setProducts(List<IDusCouponDetailProductData> products) {
		this.products = products;
	}

	public void setProduct_uuids(List<String> product_uuids) {
		this.product_uuids = product_uuids;
	}
	
	
	/**
	 * createFromParcel relies on this constructor; it leaves every field at its Java default, null
	 * for references and 0 for numbers.
	 */
	public IDusCouponClientListData() {
		
	}
	
	
	// Parcelable
	public static final Parcelable.Creator<IDusCouponClientListData> CREATOR = new Parcelable.Creator() {
		
		// Builds the object in two steps rather than through a Parcel constructor: it creates an
		// empty instance, then fillFromParcel reads every field into it.
		@Override
		public IDusCouponClientListData createFromParcel(Parcel in) {
			
        	IDusCouponClientListData readInstance = new IDusCouponClientListData();
        	
        	
        	IDusCouponClientListData.fillFromParcel(readInstance, in);
        	
        	
        	return readInstance;
        	
		}

		// Parcel uses this to size arrays of this type; every element starts as null.
		@Override
		public IDusCouponClientListData[] newArray(int size) {
			
			return new IDusCouponClientListData[size];
		}};
		
	/**
	 * Public static entry that refills a given instance from a parcel through the private
	 * convertFromParcel, so the parcel must be positioned at the start of this object's data.
	 */
	public static void fillFromParcel(IDusCouponClientListData instance, Parcel in) {
		instance.convertFromParcel(in);
	}
	
	/**
	 * 0 means the flattened data holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The sequence of writes below is the wire format, and the flags argument is not used;
	 * product_limit goes right after max_discount rather than in declaration order, and
	 * convertFromParcel reads it at that same position.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		
		// Example: an id of 7 and a user_id of 12 are written here as two longs and read back as
		// the first two longs; swapping these two lines without swapping the reads would exchange
		// the values.
		parcel.writeLong(this.id);
		parcel.writeLong(this.user_id);
		// writeString accepts null and readString gives null back for it, so unset string fields
		// keep null through the round trip.
		parcel.writeString(this.user_uuid);
		parcel.writeString(this.coupon_code);
		parcel.writeString(this.title);
		parcel.writeString(this.desc);
		parcel.writeInt(this.discount_type);
		parcel.writeInt(this.issue_user_type);
		parcel.writeString(this.from_date);
		parcel.writeString(this.to_date);
		parcel.writeString(this.max_valid_date);
		parcel.writeInt(this.valid_period);
		parcel.writeInt(this.discount);
		parcel.writeInt(this.requirement);
		parcel.writeInt(this.max_discount);
		parcel.writeInt(this.product_limit);
		parcel.writeInt(this.use_count);
		parcel.writeInt(this.used_count);
		parcel.writeInt(this.use_per_user);
		parcel.writeInt(this.issue_count);
		parcel.writeInt(this.is_public);
		parcel.writeInt(this.is_active);
		parcel.writeInt(this.coupon_user_id);
		parcel.writeString(this.created);
		parcel.writeString(this.modified);
		parcel.writeString(this.artist_name);
		parcel.writeString(this.user_image);
		// writeTypedList calls writeToParcel on each IDusCouponDetailProductData element, which
		// writes its uuid, name and image.
		parcel.writeTypedList(this.products);
		parcel.writeStringList(this.product_uuids);
	}
	
	/**
	 * Reads every long, int and string field in the same sequence writeToParcel used; one mismatch
	 * would shift every later value into the wrong field.
	 */
	private void convertFromParcel(Parcel parcel) {
		this.id				= parcel.readLong();
		this.user_id		= parcel.readLong();
		this.user_uuid		= parcel.readString();
		this.coupon_code	= parcel.readString();
		this.title			= parcel.readString();
		this.desc			= parcel.readString();
		this.discount_type	= parcel.readInt();
		this.issue_user_type= parcel.readInt();
		this.from_date		= parcel.readString();
		this.to_date		= parcel.readString();
		this.max_valid_date	= parcel.readString();
		this.valid_period	= parcel.readInt();
		this.discount		= parcel.readInt();
		this.requirement	= parcel.readInt();
		this.max_discount	= parcel.readInt();
		this.product_limit	= parcel.readInt();
		this.use_count		= parcel.readInt();
		this.used_count		= parcel.readInt();
		this.use_per_user	= parcel.readInt();
		this.issue_count	= parcel.readInt();
		this.is_public		= parcel.readInt();
		this.is_active		= parcel.readInt();
		this.coupon_user_id	= parcel.readInt();
		this.created		= parcel.readString();
		this.modified		= parcel.readString();
		this.artist_name	= parcel.readString();
		this.user_image		= parcel.readString();
		
		// readStringList and readTypedList fill a list they are given rather than returning a new
		// one, so both lists are allocated first.
		this.product_uuids	= new ArrayList<String>();
		this.products 		= new ArrayList<IDusCouponDetailProductData>();
		
		parcel.readStringList(product_uuids);
		// IDusCouponDetailProductData.CREATOR rebuilds each element through that class's private
		// Parcel constructor.
		parcel.readTypedList(this.products, IDusCouponDetailProductData.CREATOR);
	}

	/**
	 * Prints every field, and the products list shows each element through its own toString.
	 */
	@Override
	public String toString() {
		return "IDusCouponClientListData{" +
				"coupon_code='" + coupon_code + '\'' +
				", id=" + id +
				", user_id=" + user_id +
				", user_uuid='" + user_uuid + '\'' +
				", title='" + title + '\'' +
				", desc='" + desc + '\'' +
				", discount_type=" + discount_type +
				", issue_user_type=" + issue_user_type +
				", from_date='" + from_date + '\'' +
				", to_date='" + to_date + '\'' +
				", max_valid_date='" + max_valid_date + '\'' +
				", valid_period=" + valid_period +
				", discount=" + discount +
				", requirement=" + requirement +
				", max_discount=" + max_discount +
				", use_count=" + use_count +
				", used_count=" + used_count +
				", use_per_user=" + use_per_user +
				", issue_count=" + issue_count +
				", product_limit=" + product_limit +
				", is_public=" + is_public +
				", is_active=" + is_active +
				", coupon_user_id=" + coupon_user_id +
				", created='" + created + '\'' +
				", modified='" + modified + '\'' +
				", artist_name='" + artist_name + '\'' +
				", user_image='" + user_image + '\'' +
				", products=" + products +
				", product_uuids=" + (product_uuids == null ? "null" : product_uuids) +
				'}';
	}
}
