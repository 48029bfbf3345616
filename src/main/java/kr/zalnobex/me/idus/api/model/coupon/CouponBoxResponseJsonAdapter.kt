/*
 * Converts CouponBoxResponse to and from a JSON object with twenty snake_case keys. It uses one
 * shared delegate adapter per value type, obtained from Moshi at construction. fromJson walks the
 * object once, matches each key by its position in options, stores the value in a local, and
 * builds the response only if coupon_id was read with a non-null value. toJson writes every key in
 * the same fixed order and passes nulls through to the delegates. The options list, the when
 * branches and toJson must stay aligned by index and name.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.api.model.product.Badge

class CouponBoxResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponBoxResponse>() {
    /**
     * Each position here is what selectName returns, so 0 is coupon_id and 19 is gift_send_status.
     * Inserting or reordering a name shifts every branch after it in fromJson.
     */
    private val options = JsonReader.Options.of(
        "coupon_id",
        "coupon_user_id",
        "enable_status",
        "title",
        "expired_date_text",
        "remaining_text",
        "discount_text",
        "discount_type",
        "discount_amount",
        "requirement_amount",
        "max_discount_amount",
        "artist",
        "link",
        "badges",
        "is_giftable",
        "gift_send_date",
        "coupon_gift_history_uuid",
        "recommend_code",
        "product_uuids",
        "gift_send_status"
    )

    /**
     * This uses the primitive int class, unlike couponUserIdAdapter, which uses the boxed Integer
     * that Moshi lets accept JSON null. The last argument only names the property in error
     * messages.
     */
    private val couponIdAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "couponId")
    private val couponUserIdAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "couponUserId")
    /**
     * One String adapter serves all ten string fields. The strEnableStatus name it carries only
     * appears in its error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "strEnableStatus")
    /**
     * Shared by discount_amount, requirement_amount and max_discount_amount.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "discountAmount")
    private val artistAdapter = moshi.adapter<Artist>(Artist::class.java, emptySet(), "artist")
    private val couponLinkAdapter = moshi.adapter<CouponLink>(CouponLink::class.java, emptySet(), "link")
    private val badgesAdapter = moshi.adapter<List<Badge>>(
        Types.newParameterizedType(List::class.java, Badge::class.java),
        emptySet(),
        "badges"
    )
    /**
     * Reads and writes the is_giftable key, which is stored on the model as isAbleSend.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isAbleSend")
    private val productUuidsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "productUuids"
    )

    /**
     * Throws on a null value instead of writing JSON null. Otherwise it emits all twenty names,
     * including those whose value is null, and leaves it to the writer how a null is rendered.
     */
    override fun toJson(writer: JsonWriter, value: CouponBoxResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        couponIdAdapter.toJson(writer, value.couponId)
        writer.name("coupon_user_id")
        couponUserIdAdapter.toJson(writer, value.couponUserId)
        writer.name("enable_status")
        stringAdapter.toJson(writer, value.strEnableStatus)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("expired_date_text")
        stringAdapter.toJson(writer, value.strExpiredDate)
        writer.name("remaining_text")
        stringAdapter.toJson(writer, value.strRemaining)
        writer.name("discount_text")
        stringAdapter.toJson(writer, value.strDiscount)
        writer.name("discount_type")
        stringAdapter.toJson(writer, value.discountType)
        writer.name("discount_amount")
        floatAdapter.toJson(writer, value.discountAmount)
        writer.name("requirement_amount")
        floatAdapter.toJson(writer, value.requirementAmount)
        writer.name("max_discount_amount")
        floatAdapter.toJson(writer, value.maxDiscountAmount)
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("link")
        couponLinkAdapter.toJson(writer, value.link)
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("is_giftable")
        booleanAdapter.toJson(writer, value.isAbleSend)
        writer.name("gift_send_date")
        stringAdapter.toJson(writer, value.strSendDate)
        writer.name("coupon_gift_history_uuid")
        stringAdapter.toJson(writer, value.strCouponSentUuid)
        writer.name("recommend_code")
        stringAdapter.toJson(writer, value.strRecommendCode)
        writer.name("product_uuids")
        productUuidsAdapter.toJson(writer, value.productUuids)
        writer.name("gift_send_status")
        // The JSON key gift_send_status holds strEnableDownLoadCoupon, and fromJson reads that
        // same key back into that property.
        stringAdapter.toJson(writer, value.strEnableDownLoadCoupon)
        writer.endObject()
    }

    /**
     * Every local starts null, so a key absent from the JSON leaves its property null, and a key
     * repeated in the object overwrites the earlier value. For example,
     * {"coupon_id":7,"title":"A","extra":1} gives couponId 7 and title "A", skips extra, and
     * leaves every other property null.
     */
    override fun fromJson(reader: JsonReader): CouponBoxResponse? {
        var id: Int? = null
        var userId: Int? = null
        var enableStatus: String? = null
        var title: String? = null
        var expiredDate: String? = null
        var remaining: String? = null
        var discount: String? = null
        var discountType: String? = null
        var discountAmount: Float? = null
        var requirementAmount: Float? = null
        var maxDiscountAmount: Float? = null
        var artist: Artist? = null
        var link: CouponLink? = null
        var badges: List<Badge>? = null
        var isAbleSend: Boolean? = null
        var sendDate: String? = null
        var couponSentUuid: String? = null
        var recommendCode: String? = null
        var productUuids: List<String>? = null
        var enableDownLoadCoupon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for coupon_id fails here with unexpectedNull. This is
                    // a separate error from the missingProperty thrown at the end when the key
                    // never appears.
                    id = couponIdAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("couponId", "coupon_id", reader)
                    }
                }
                1 -> userId = couponUserIdAdapter.fromJson(reader)
                2 -> enableStatus = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> expiredDate = stringAdapter.fromJson(reader)
                5 -> remaining = stringAdapter.fromJson(reader)
                6 -> discount = stringAdapter.fromJson(reader)
                7 -> discountType = stringAdapter.fromJson(reader)
                8 -> discountAmount = floatAdapter.fromJson(reader)
                9 -> requirementAmount = floatAdapter.fromJson(reader)
                10 -> maxDiscountAmount = floatAdapter.fromJson(reader)
                11 -> artist = artistAdapter.fromJson(reader)
                12 -> link = couponLinkAdapter.fromJson(reader)
                13 -> badges = badgesAdapter.fromJson(reader)
                14 -> isAbleSend = booleanAdapter.fromJson(reader)
                15 -> sendDate = stringAdapter.fromJson(reader)
                16 -> couponSentUuid = stringAdapter.fromJson(reader)
                17 -> recommendCode = stringAdapter.fromJson(reader)
                18 -> productUuids = productUuidsAdapter.fromJson(reader)
                19 -> enableDownLoadCoupon = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // id is non-null only if coupon_id was read, so let builds the response and the elvis
        // branch handles a missing key.
        return id?.let {
            CouponBoxResponse(
                couponId = it,
                couponUserId = userId,
                strEnableStatus = enableStatus,
                title = title,
                strExpiredDate = expiredDate,
                strRemaining = remaining,
                strDiscount = discount,
                discountType = discountType,
                discountAmount = discountAmount,
                requirementAmount = requirementAmount,
                maxDiscountAmount = maxDiscountAmount,
                artist = artist,
                link = link,
                badges = badges,
                isAbleSend = isAbleSend,
                strSendDate = sendDate,
                strCouponSentUuid = couponSentUuid,
                strRecommendCode = recommendCode,
                productUuids = productUuids,
                strEnableDownLoadCoupon = enableDownLoadCoupon
            )
        } ?: throw Util.missingProperty("couponId", "coupon_id", reader)
    }

    /**
     * The capacity 39 is the exact length of the result: 21 characters of GeneratedJsonAdapter(,
     * 17 of CouponBoxResponse and the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CouponBoxResponse").append(')')
    }
}
