/*
 * Converts CouponShareResponse to and from JSON with Moshi, mapping snake_case keys onto the
 * constructor parameters. fromJson gathers each recognised key into a local and skips unknown
 * keys. It then requires id and is_valid_period to be present and non-null before it builds the
 * object. toJson writes all 26 keys in one fixed order and hands each value, null included, to the
 * adapter for its type. Child adapters are looked up once from the given Moshi in the constructor
 * and reused for every call.
 */
package kr.zalnobex.me.idus.api.model.coupon

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.Badge
import un.JsonWriter2
import un.Types
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.v2.api.model.coupon.Categories

class CouponShareResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponShareResponse>() {

    /**
     * Positions here are the indices that selectName returns and the when branches in fromJson
     * match on, e.g. "id" is 9 and "status" is 25. Inserting or reordering a key needs the same
     * change in those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist_image_url",
        "artist_name",
        "artist_uuid",
        "badges",
        "categories",
        "coupon_user_id",
        "discount_amount",
        "discount_type",
        "from_date",
        "id",
        "is_valid_period",
        "max_discount_amount",
        "platform",
        "product_uuids",
        "remaining_text",
        "requirement_amount",
        "title",
        "to_date",
        "type",
        "link",
        "is_gift_coupon",
        "is_giftable",
        "recommend_code",
        "coupon_gift_uuid",
        "gift_send_date",
        "status"
    )

    /**
     * Shared by every nullable string field, from artist_image_url to status.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "artistImageUrl")
    /**
     * List adapters are built from parameterized types so each element is decoded as Badge,
     * Categories or String.
     */
    private val badgesAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")
    private val categoriesAdapter: JsonAdapter<List<Categories>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Categories::class.java), emptySet(), "categories")
    /**
     * Boxed Int and Float types give adapters whose values may be null, for the optional numbers.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "couponUserId")
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "discountAmount")
    /**
     * Primitive Int and Boolean adapters serve id and is_valid_period, the two fields the
     * constructor requires as non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isValidPeriod")
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "productUuids")
    private val linkAdapter: JsonAdapter<CouponLink?> = moshi.adapter(CouponLink::class.java, emptySet(), "link")
    /**
     * Boxed Boolean, so is_gift_coupon and is_giftable may be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReceived")

    /**
     * Capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CouponShareResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CouponShareResponse {
        reader.beginObject()
        // Every local starts null, even id and isValidPeriod, so a key absent from the JSON can be
        // detected after the loop. A key repeated in the object overwrites its earlier value.
        var artistImageUrl: String? = null
        var artistName: String? = null
        var artistUuid: String? = null
        var badges: List<Badge>? = null
        var categories: List<Categories>? = null
        var couponUserId: Int? = null
        var discountAmount: Float? = null
        var discountType: String? = null
        var fromDate: String? = null
        var id: Int? = null
        var isValidPeriod: Boolean? = null
        var maxDiscountAmount: Float? = null
        var platform: String? = null
        var productUuids: List<String>? = null
        var remainingText: String? = null
        var requirementAmount: Float? = null
        var title: String? = null
        var toDate: String? = null
        var type: String? = null
        var link: CouponLink? = null
        var isReceived: Boolean? = null
        var isAbleSend: Boolean? = null
        var inviteCode: String? = null
        var couponSentUuid: String? = null
        var sentDate: String? = null
        var strSentStatus: String? = null

        // Reads until the object ends, so keys may arrive in any order.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> artistImageUrl = stringAdapter.fromJson(reader)
                1 -> artistName = stringAdapter.fromJson(reader)
                2 -> artistUuid = stringAdapter.fromJson(reader)
                3 -> badges = badgesAdapter.fromJson(reader)
                4 -> categories = categoriesAdapter.fromJson(reader)
                5 -> couponUserId = integerAdapter.fromJson(reader)
                6 -> discountAmount = floatAdapter.fromJson(reader)
                7 -> discountType = stringAdapter.fromJson(reader)
                8 -> fromDate = stringAdapter.fromJson(reader)
                // An explicit null for id is rejected at once with unexpectedNull, which names
                // both the property and the JSON key.
                9 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                10 -> {
                    isValidPeriod = booleanAdapter.fromJson(reader)
                    if (isValidPeriod == null) {
                        throw Util.unexpectedNull("isValidPeriod", "is_valid_period", reader)
                    }
                }

                11 -> maxDiscountAmount = floatAdapter.fromJson(reader)
                12 -> platform = stringAdapter.fromJson(reader)
                13 -> productUuids = stringListAdapter.fromJson(reader)
                14 -> remainingText = stringAdapter.fromJson(reader)
                15 -> requirementAmount = floatAdapter.fromJson(reader)
                16 -> title = stringAdapter.fromJson(reader)
                17 -> toDate = stringAdapter.fromJson(reader)
                18 -> type = stringAdapter.fromJson(reader)
                19 -> link = linkAdapter.fromJson(reader)
                20 -> isReceived = nullableBooleanAdapter.fromJson(reader)
                21 -> isAbleSend = nullableBooleanAdapter.fromJson(reader)
                22 -> inviteCode = stringAdapter.fromJson(reader)
                23 -> couponSentUuid = stringAdapter.fromJson(reader)
                24 -> sentDate = stringAdapter.fromJson(reader)
                25 -> strSentStatus = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // These checks run after endObject: a missing id or is_valid_period raises
        // missingProperty. Past these lines both locals are smart-cast to non-null for the
        // constructor.
        id ?: throw Util.missingProperty("id", "id", reader)
        isValidPeriod ?: throw Util.missingProperty("isValidPeriod", "is_valid_period", reader)

        // Raw strings go into the str-prefixed parameters, where the class turns them into enums.
        // For example, discount_type "AMOUNT" arrives as text and becomes DiscountType.AMOUNT
        // there.
        return CouponShareResponse(
            artistImageUrl = artistImageUrl,
            artistName = artistName,
            artistUuid = artistUuid,
            badges = badges,
            categories = categories,
            couponUserId = couponUserId,
            discountAmount = discountAmount,
            strDiscountType = discountType,
            fromDate = fromDate,
            id = id,
            isValidPeriod = isValidPeriod,
            maxDiscountAmount = maxDiscountAmount,
            strPlatform = platform,
            productUuids = productUuids,
            remainingText = remainingText,
            requirementAmount = requirementAmount,
            title = title,
            toDate = toDate,
            strType = type,
            link = link,
            isReceived = isReceived,
            isAbleSend = isAbleSend,
            inviteCode = inviteCode,
            couponSentUuid = couponSentUuid,
            sentDate = sentDate,
            strSentStatus = strSentStatus,
        )
    }

    /**
     * A null value is refused rather than written as JSON null; the message points callers to
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter2, value_: CouponShareResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Writes the raw strings, not the parsed enums, so an unmatched discount_type, type,
        // platform or status keeps its text through a decode and encode.
        writer.name("artist_image_url"); stringAdapter.toJson(writer, value_.artistImageUrl)
        writer.name("artist_name"); stringAdapter.toJson(writer, value_.artistName)
        writer.name("artist_uuid"); stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("badges"); badgesAdapter.toJson(writer, value_.badges)
        writer.name("categories"); categoriesAdapter.toJson(writer, value_.categories)
        writer.name("coupon_user_id"); integerAdapter.toJson(writer, value_.couponUserId)
        writer.name("discount_amount"); floatAdapter.toJson(writer, value_.discountAmount)
        writer.name("discount_type"); stringAdapter.toJson(writer, value_.strDiscountType)
        writer.name("from_date"); stringAdapter.toJson(writer, value_.fromDate)
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("is_valid_period"); booleanAdapter.toJson(writer, value_.isValidPeriod)
        writer.name("max_discount_amount"); floatAdapter.toJson(writer, value_.maxDiscountAmount)
        writer.name("platform"); stringAdapter.toJson(writer, value_.strPlatform)
        writer.name("product_uuids"); stringListAdapter.toJson(writer, value_.productUuids)
        writer.name("remaining_text"); stringAdapter.toJson(writer, value_.remainingText)
        writer.name("requirement_amount"); floatAdapter.toJson(writer, value_.requirementAmount)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("to_date"); stringAdapter.toJson(writer, value_.toDate)
        writer.name("type"); stringAdapter.toJson(writer, value_.strType)
        writer.name("link"); linkAdapter.toJson(writer, value_.link)
        writer.name("is_gift_coupon"); nullableBooleanAdapter.toJson(writer, value_.isReceived)
        writer.name("is_giftable"); nullableBooleanAdapter.toJson(writer, value_.isAbleSend)
        writer.name("recommend_code"); stringAdapter.toJson(writer, value_.inviteCode)
        writer.name("coupon_gift_uuid"); stringAdapter.toJson(writer, value_.couponSentUuid)
        writer.name("gift_send_date"); stringAdapter.toJson(writer, value_.sentDate)
        writer.name("status"); stringAdapter.toJson(writer, value_.strSentStatus)

        writer.endObject()
    }
}
