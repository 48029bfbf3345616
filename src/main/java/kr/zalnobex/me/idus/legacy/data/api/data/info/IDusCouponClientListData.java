/*
 * Holds one coupon as delivered by the API: issuing user, title and description, discount
 * settings, validity dates, usage counters, flags and the products it applies to. Moshi maps each
 * JSON key onto the field of the same name through the @Json annotations, and the object can move
 * between Android components as a Parcelable or be written by Java serialization. writeToParcel
 * and convertFromParcel must handle fields in exactly the same sequence, and the nested product
 * list depends on IDusCouponDetailProductData's own parcel format.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IDusCouponClientListData implements Parcelable, Serializable {

    @Json(name = "coupon_code")
    private String coupon_code;

    /**
     * id and user_id are the only long fields, so they are written and read with writeLong and
     * readLong, not the int calls.
     */
    @Json(name = "id")
    private long id;

    @Json(name = "user_id")
    private long user_id;

    @Json(name = "user_uuid")
    private String user_uuid;

    @Json(name = "title")
    private String title;

    @Json(name = "desc")
    private String desc;

    /**
     * discount_type and issue_user_type hold integer codes passed through unchanged; nothing in
     * this class interprets them.
     */
    @Json(name = "discount_type")
    private int discount_type;

    @Json(name = "issue_user_type")
    private int issue_user_type;

    /**
     * All date fields are kept as the raw strings from the JSON; no parsing or validation happens
     * in this class.
     */
    @Json(name = "from_date")
    private String from_date;

    @Json(name = "to_date")
    private String to_date;

    @Json(name = "max_valid_date")
    private String max_valid_date;

    @Json(name = "valid_period")
    private int valid_period;

    /**
     * discount, requirement and max_discount are ints taken straight from the JSON with no unit
     * conversion or range check in this class.
     */
    @Json(name = "discount")
    private int discount;

    @Json(name = "requirement")
    private int requirement;

    @Json(name = "max_discount")
    private int max_discount;

    /**
     * use_count, used_count, use_per_user and issue_count are counters copied as given; this class
     * does no arithmetic on them.
     */
    @Json(name = "use_count")
    private int use_count;

    @Json(name = "used_count")
    private int used_count;

    @Json(name = "use_per_user")
    private int use_per_user;

    @Json(name = "issue_count")
    private int issue_count;

    @Json(name = "product_limit")
    private int product_limit;

    /**
     * is_public and is_active are held as ints; no conversion to boolean happens here.
     */
    @Json(name = "is_public")
    private int is_public;

    @Json(name = "is_active")
    private int is_active;

    @Json(name = "coupon_user_id")
    private int coupon_user_id;

    @Json(name = "created")
    private String created;

    @Json(name = "modified")
    private String modified;

    /**
     * artist_name and user_image come straight from the JSON and are parcelled as the last two
     * strings, just before the lists.
     */
    @Json(name = "artist_name")
    private String artist_name;

    @Json(name = "user_image")
    private String user_image;

    /**
     * The products list is parcelled with writeTypedList, so every element must be an
     * IDusCouponDetailProductData, and Java serialization works because that class is Serializable
     * too.
     */
    @Json(name = "products")
    private List<IDusCouponDetailProductData> products;

    /**
     * A missing key leaves this null after JSON mapping, but after a parcel round trip it is
     * always a list because convertFromParcel creates one first.
     */
    @Json(name = "product_uuids")
    private List<String> product_uuids;

    public String getArtist_name() {
        return artist_name;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public int getCoupon_user_id() {
        return coupon_user_id;
    }

    public String getCreated() {
        return created;
    }

    public String getDesc() {
        return desc;
    }

    public int getDiscount() {
        return discount;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public String getFrom_date() {
        return from_date;
    }

    public long getId() {
        return id;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getIs_public() {
        return is_public;
    }

    public int getIssue_count() {
        return issue_count;
    }

    public int getIssue_user_type() {
        return issue_user_type;
    }

    public int getMax_discount() {
        return max_discount;
    }

    public String getMax_valid_date() {
        return max_valid_date;
    }

    public String getModified() {
        return modified;
    }

    public int getProduct_limit() {
        return product_limit;
    }

    /**
     * Returns the stored list itself, so changes made through the result change this object.
     */
    public List<String> getProduct_uuids() {
        return product_uuids;
    }

    public List<IDusCouponDetailProductData> getProducts() {
        return products;
    }

    public int getRequirement() {
        return requirement;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_date() {
        return to_date;
    }

    public int getUse_count() {
        return use_count;
    }

    public int getUse_per_user() {
        return use_per_user;
    }

    public int getUsed_count() {
        return used_count;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public int getValid_period() {
        return valid_period;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_user_id(int coupon_user_id) {
        this.coupon_user_id = coupon_user_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public void setIssue_count(int issue_count) {
        this.issue_count = issue_count;
    }

    public void setIssue_user_type(int issue_user_type) {
        this.issue_user_type = issue_user_type;
    }

    public void setMax_discount(int max_discount) {
        this.max_discount = max_discount;
    }

    public void setMax_valid_date(String max_valid_date) {
        this.max_valid_date = max_valid_date;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setProduct_limit(int product_limit) {
        this.product_limit = product_limit;
    }

    public void setProduct_uuids(List<String> product_uuids) {
        this.product_uuids = product_uuids;
    }

    public void setProducts(List<IDusCouponDetailProductData> products) {
        this.products = products;
    }

    public void setRequirement(int requirement) {
        this.requirement = requirement;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public void setUse_per_user(int use_per_user) {
        this.use_per_user = use_per_user;
    }

    public void setUsed_count(int used_count) {
        this.used_count = used_count;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setValid_period(int valid_period) {
        this.valid_period = valid_period;
    }

    /**
     * Lists every field in declaration order; products is printed through each element's own
     * toString.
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

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes is the parcel format: convertFromParcel reads each value back at the
     * same position, and changing one side alone shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.user_id);
        dest.writeString(this.user_uuid);
        dest.writeString(this.coupon_code);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.discount_type);
        dest.writeInt(this.issue_user_type);
        dest.writeString(this.from_date);
        dest.writeString(this.to_date);
        dest.writeString(this.max_valid_date);
        dest.writeInt(this.valid_period);
        dest.writeInt(this.discount);
        dest.writeInt(this.requirement);
        dest.writeInt(this.max_discount);
        // product_limit is written before use_count here, which differs from declaration order;
        // convertFromParcel reads it at the same point, so the two stay aligned.
        dest.writeInt(this.product_limit);
        dest.writeInt(this.use_count);
        dest.writeInt(this.used_count);
        dest.writeInt(this.use_per_user);
        dest.writeInt(this.issue_count);
        dest.writeInt(this.is_public);
        dest.writeInt(this.is_active);
        dest.writeInt(this.coupon_user_id);
        dest.writeString(this.created);
        dest.writeString(this.modified);
        dest.writeString(this.artist_name);
        dest.writeString(this.user_image);
        // Typed list writing stores a count and each element's writeToParcel output without class
        // names, so the reader must supply IDusCouponDetailProductData.CREATOR.
        dest.writeTypedList(this.products);
        dest.writeStringList(this.product_uuids);
    }

    /**
     * Fills this instance from a parcel produced by writeToParcel; it is private and reached
     * through CREATOR after the empty constructor runs.
     */
    private void convertFromParcel(Parcel in) {
        this.id = in.readLong();
        this.user_id = in.readLong();
        this.user_uuid = in.readString();
        this.coupon_code = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.discount_type = in.readInt();
        this.issue_user_type = in.readInt();
        this.from_date = in.readString();
        this.to_date = in.readString();
        this.max_valid_date = in.readString();
        this.valid_period = in.readInt();
        this.discount = in.readInt();
        this.requirement = in.readInt();
        this.max_discount = in.readInt();
        // Mirrors writeToParcel: the sixteenth value read is product_limit, matching the sixteenth
        // value written.
        this.product_limit = in.readInt();
        this.use_count = in.readInt();
        this.used_count = in.readInt();
        this.use_per_user = in.readInt();
        this.issue_count = in.readInt();
        this.is_public = in.readInt();
        this.is_active = in.readInt();
        this.coupon_user_id = in.readInt();
        this.created = in.readString();
        this.modified = in.readString();
        this.artist_name = in.readString();
        this.user_image = in.readString();

        // Both lists are created empty first because readTypedList and readStringList fill an
        // existing list instead of returning a new one.
        this.product_uuids = new ArrayList<>();
        this.products = new ArrayList<>();

        // Products are read before product_uuids, the same order writeToParcel used for the two
        // lists.
        in.readTypedList(this.products, IDusCouponDetailProductData.CREATOR);
        in.readStringList(this.product_uuids);
    }

    /**
     * Used by CREATOR before convertFromParcel; all fields start at null or 0.
     */
    public IDusCouponClientListData() {

    }

    /**
     * Parcelable requires this public static field named CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Creator<IDusCouponClientListData> CREATOR = new Creator<IDusCouponClientListData>() {
        @Override
        public IDusCouponClientListData createFromParcel(Parcel source) {
            // A fresh instance is filled in place rather than through a Parcel constructor, unlike
            // IDusCouponDetailProductData.
            IDusCouponClientListData info = new IDusCouponClientListData();
            info.convertFromParcel(source);
            return info;
        }

        @Override
        public IDusCouponClientListData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new IDusCouponClientListData[size];
        }
    };

}
