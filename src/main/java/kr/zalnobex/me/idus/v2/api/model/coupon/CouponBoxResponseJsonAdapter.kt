/*
 * Converts CouponBoxResponse to and from a JSON object of 26 keys, one per constructor parameter,
 * using adapters resolved once from the supplied Moshi. fromJson stores each recognised key into a
 * local nullable variable chosen by its index in options, skips unknown keys and builds the object
 * only after the closing brace, so keys may arrive in any order and a repeated key keeps its last
 * value. id and is_valid_period are required: an explicit JSON null for either fails at once, an
 * absent key fails when the object is built. toJson writes the 26 keys in options order.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.api.model.product.Badge

class CouponBoxResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponBoxResponse>() {

    /**
     * Indexes 0 to 25 here are the branch numbers in fromJson; a new field needs its name appended
     * here and a branch with the same index.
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
        "status",
    )
    /**
     * Shared by every String property; the name passed is that of the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "artistImageUrl"
    )
    /**
     * newParameterizedType builds the List of Badge type so Moshi returns a list adapter with
     * Badge elements.
     */
    private val nullableListOfBadgeAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Badge::class.java
        ), emptySet(), "badges"
    )
    /**
     * Same construction for the categories list with Categories elements.
     */
    private val nullableListOfNullableCategoriesAdapter: JsonAdapter<List<Categories?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Categories::class.java
            ), emptySet(), "categories"
        )

    /**
     * The boxed Integer type is used so coupon_user_id can be null, unlike id below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "couponUserId"
    )
    /**
     * One boxed Float adapter serves discount_amount, max_discount_amount and requirement_amount.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(), "discountAmount"
    )
    /**
     * Primitive int type, used only for the required id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )
    /**
     * Primitive boolean type, used only for the required is_valid_period.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isValidPeriod"
    )
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "productUuids"
    )

    /**
     * Handles the nested link object as a CouponLink.
     */
    private val linkAdapter: JsonAdapter<CouponLink?> = moshi.adapter(
        CouponLink::class.java,
        emptySet(), "link"
    )

    /**
     * Boxed Boolean type shared by the two optional gift flags is_gift_coupon and is_giftable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isReceived"
    )

    override fun toJson(writer: JsonWriter, value_: CouponBoxResponse?) {
        // A null response is refused here; wrap with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Only constructor properties are written, and the string codes are written as held, so an
        // unmatched code such as an unknown status survives a read then write even though the
        // derived enum fell back to its default.
        writer.beginObject()
        writer.name("artist_image_url")
        stringAdapter.toJson(writer, value_.artistImageUrl)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("badges")
        nullableListOfBadgeAdapter.toJson(writer, value_.badges)
        writer.name("categories")
        nullableListOfNullableCategoriesAdapter.toJson(writer, value_.categories)
        writer.name("coupon_user_id")
        nullableIntAdapter.toJson(writer, value_.couponUserId)
        writer.name("discount_amount")
        nullableFloatAdapter.toJson(writer, value_.discountAmount)
        writer.name("discount_type")
        stringAdapter.toJson(writer, value_.strDiscountType)
        writer.name("from_date")
        stringAdapter.toJson(writer, value_.fromDate)
        writer.name("id")
        // id and isValidPeriod are non-null, so their primitive adapters always receive a value.
        intAdapter.toJson(writer, value_.id)
        writer.name("is_valid_period")
        booleanAdapter.toJson(writer, value_.isValidPeriod)
        writer.name("max_discount_amount")
        nullableFloatAdapter.toJson(writer, value_.maxDiscountAmount)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.strPlatform)
        writer.name("product_uuids")
        nullableListOfNullableStringAdapter.toJson(writer, value_.productUuids)
        writer.name("remaining_text")
        stringAdapter.toJson(writer, value_.remainingText)
        writer.name("requirement_amount")
        nullableFloatAdapter.toJson(writer, value_.requirementAmount)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("to_date")
        stringAdapter.toJson(writer, value_.toDate)
        writer.name("type")
        stringAdapter.toJson(writer, value_.strType)
        writer.name("link")
        linkAdapter.toJson(writer, value_.link)
        writer.name("is_gift_coupon")
        nullableBooleanAdapter.toJson(writer, value_.isReceived)
        writer.name("is_giftable")
        nullableBooleanAdapter.toJson(writer, value_.isAbleSend)
        writer.name("recommend_code")
        stringAdapter.toJson(writer, value_.inviteCode)
        writer.name("coupon_gift_uuid")
        stringAdapter.toJson(writer, value_.couponSentUuid)
        writer.name("gift_send_date")
        stringAdapter.toJson(writer, value_.sentDate)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strSentStatus)
        writer.endObject()
    }

    /**
     * Every local starts null, including id and isValidPeriod, so a key never seen can be detected
     * after the loop.
     */
    override fun fromJson(reader: JsonReader): CouponBoxResponse {
        var artistImageUrl: String? = null
        var artistName: String? = null
        var artistUuid: String? = null
        var badges: List<Badge>? = null
        var categories: List<Categories?>? = null
        var couponUserId: Int? = null
        var discountAmount: Float? = null
        var discountType: String? = null
        var fromDate: String? = null
        var id: Int? = null
        var isValidPeriod: Boolean? = null
        var maxDiscountAmount: Float? = null
        var platform: String? = null
        var productUuids: List<String?>? = null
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
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artistImageUrl = stringAdapter.fromJson(reader)
                1 -> artistName = stringAdapter.fromJson(reader)
                2 -> artistUuid = stringAdapter.fromJson(reader)
                3 -> badges = nullableListOfBadgeAdapter.fromJson(reader)
                4 -> categories = nullableListOfNullableCategoriesAdapter.fromJson(reader)
                5 -> couponUserId = nullableIntAdapter.fromJson(reader)
                6 -> discountAmount = nullableFloatAdapter.fromJson(reader)
                7 -> discountType = stringAdapter.fromJson(reader)
                8 -> fromDate = stringAdapter.fromJson(reader)
                // A JSON null for id fails here with an exception naming both the property and the
                // JSON key, before the rest of the object is read.
                9 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // Same rule for is_valid_period: an explicit null stops the read immediately.
                10 -> isValidPeriod = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isValidPeriod",
                    "is_valid_period",
                    reader
                )
                11 -> maxDiscountAmount = nullableFloatAdapter.fromJson(reader)
                12 -> platform = stringAdapter.fromJson(reader)
                13 -> productUuids = nullableListOfNullableStringAdapter.fromJson(reader)
                14 -> remainingText = stringAdapter.fromJson(reader)
                15 -> requirementAmount = nullableFloatAdapter.fromJson(reader)
                16 -> title = stringAdapter.fromJson(reader)
                17 -> toDate = stringAdapter.fromJson(reader)
                18 -> type = stringAdapter.fromJson(reader)
                19 -> link = linkAdapter.fromJson(reader)
                20 -> isReceived = nullableBooleanAdapter.fromJson(reader)
                21 -> isAbleSend = nullableBooleanAdapter.fromJson(reader)
                22 -> inviteCode = stringAdapter.fromJson(reader)
                23 -> couponSentUuid = stringAdapter.fromJson(reader)
                24 -> sentDate = stringAdapter.fromJson(reader)
                25 -> status = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value consumes an unknown key's whole nested structure so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only now: input with only "id": 5 throws here for
        // is_valid_period, while id 5 plus is_valid_period true yields an object whose other
        // fields are all null, and whose derived properties then default to UNKNOWN, ALL, ALL and
        // AMOUNT.
        return CouponBoxResponse(
            artistImageUrl,
            artistName,
            artistUuid,
            badges,
            categories,
            couponUserId,
            discountAmount,
            discountType,
            fromDate,
            id ?: throw Util.missingProperty("id", "id", reader),
            isValidPeriod ?: throw Util.missingProperty(
                "isValidPeriod",
                "is_valid_period",
                reader
            ),
            maxDiscountAmount,
            platform,
            productUuids,
            remainingText,
            requirementAmount,
            title,
            toDate,
            type,
            link,
            isReceived,
            isAbleSend,
            inviteCode,
            couponSentUuid,
            sentDate,
            status,
        )
    }

    /**
     * Capacity 39 is 21 characters of prefix, 17 for CouponBoxResponse and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CouponBoxResponse").append(')')
    }
}
