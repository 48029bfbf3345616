/*
 * Converts CheckoutInfo to and from JSON objects with Moshi, mapping snake_case keys onto twenty
 * constructor properties. The constructor looks up one child adapter per property type from the
 * given Moshi instance, and fromJson and toJson reuse those adapters together with the shared
 * options table. fromJson collects values into nullable locals and records in a bit mask which of
 * four tracked properties appeared. It then calls either the primary constructor or a reflected
 * defaults constructor, which is cached across calls. toJson writes all twenty keys in the same
 * order as the options table.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod

class CheckoutInfoJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CheckoutInfo>() {
    /**
     * selectName returns the index of the matched key, so index 0 is "cart_id" and 19 is
     * "payment_info". Reordering or inserting a key means renumbering every when branch in
     * fromJson to match. Options.of encodes the names once so they are not rebuilt for each read.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("cart_id", "edu_id", "user_name",
            "user_cellphone", "reserve_name", "reserve_cellphone", "reserve_message",
            "is_safe_cell_phone", "edu_title", "edu_artist_name", "edu_date", "edu_start_time",
            "edu_reserve_person", "edu_main_img_url", "is_adult", "notice_info", "price_info",
            "coupon_info", "point_info", "payment_info")

    /**
     * One Int adapter serves cart_id, edu_id and edu_reserve_person. The last argument only labels
     * the property in Moshi's lookup error messages.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
        moshi.adapter(kotlin.Int::class.java, kotlin.collections.emptySet(), "cartId")

    /**
     * Shared by the six required string properties. fromJson turns a JSON null read through it
     * into an unexpectedNull exception instead of storing it.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "userName")

    /**
     * Used for the four optional strings, whose null results are kept as they are and never raise
     * an error.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "reserveName")

    /**
     * Primitive boolean lookup for is_safe_cell_phone; fromJson rejects a null here.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
        moshi.adapter(kotlin.Boolean::class.java, kotlin.collections.emptySet(),
            "isSafeCellPhone")

    /**
     * javaObjectType asks for the boxed Boolean adapter. This matches the nullable isAdult
     * property and the boxed type in the reflected constructor signature.
     */
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean?> =
        moshi.adapter(kotlin.Boolean::class.javaObjectType, kotlin.collections.emptySet(),
            "isAdult")

    private val nullableNoticeAdapter: com.squareup.moshi.JsonAdapter<Notice?> =
        moshi.adapter(Notice::class.java, kotlin.collections.emptySet(), "noticeInfo")

    private val priceInfoAdapter: com.squareup.moshi.JsonAdapter<PriceInfo> =
        moshi.adapter(PriceInfo::class.java, kotlin.collections.emptySet(), "priceInfo")

    /**
     * Types.newParameterizedType builds List<CouponInfo> so that Moshi returns an adapter that
     * also converts each element.
     */
    private val nullableListOfCouponInfoAdapter:
            com.squareup.moshi.JsonAdapter<kotlin.collections.List<CouponInfo>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
            CouponInfo::class.java), kotlin.collections.emptySet(), "couponInfo")

    private val nullablePointInfoAdapter: com.squareup.moshi.JsonAdapter<PointInfo?> =
        moshi.adapter(PointInfo::class.java, kotlin.collections.emptySet(), "pointInfo")

    /**
     * Reads the "payment_info" array into the paymentMethod property. Unlike coupon_info, a null
     * or absent value here makes deserialization fail.
     */
    private val listOfPaymentMethodAdapter:
            com.squareup.moshi.JsonAdapter<kotlin.collections.List<PaymentMethod>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
            PaymentMethod::class.java), kotlin.collections.emptySet(), "paymentMethod")

    // Cached synthetic constructor that fills in default values.
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<CheckoutInfo>? = null

    /**
     * Capacity 34 equals the output length: 21 characters of "GeneratedJsonAdapter(", 12 of
     * "CheckoutInfo" and 1 for ")".
     */
    override fun toString(): kotlin.String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CheckoutInfo").append(')')
    }

    /**
     * A JSON null for a non-null property throws as soon as it is read. An absent required key
     * throws only after the whole object has been consumed.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): CheckoutInfo {
        // Each local stays null until its key is seen, so for required properties null also means
        // "absent". A repeated key simply overwrites the earlier value.
        var cartId: kotlin.Int? = null
        var eduId: kotlin.Int? = null
        var userName: kotlin.String? = null
        var userCellphone: kotlin.String? = null
        var reserveName: kotlin.String? = null
        var reserveCellphone: kotlin.String? = null
        var reserveMessage: kotlin.String? = null
        var isSafeCellPhone: kotlin.Boolean? = null
        var eduTitle: kotlin.String? = null
        var eduArtistName: kotlin.String? = null
        var eduDate: kotlin.String? = null
        var eduStartTime: kotlin.String? = null
        var eduReservePerson: kotlin.Int? = null
        var eduMainImgUrl: kotlin.String? = null
        var isAdult: kotlin.Boolean? = null
        var noticeInfo: Notice? = null
        var priceInfo: PriceInfo? = null
        var couponInfo: kotlin.collections.List<CouponInfo>? = null
        var pointInfo: PointInfo? = null
        var paymentMethod: kotlin.collections.List<PaymentMethod>? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        // beginObject throws if the next token is not an object, so an array or primitive fails
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Bit n of mask0 stands for constructor position n. Only the is_adult, notice_info,
            // coupon_info and point_info branches clear bits (14, 15, 17, 18). Every other branch
            // leaves the mask untouched, including the nullable reserve and image strings.
            when (reader.selectName(options)) {
                0 -> cartId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("cartId",
                    "cart_id", reader)

                1 -> eduId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("eduId",
                    "edu_id", reader)

                2 -> userName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("userName",
                    "user_name", reader)

                3 -> userCellphone = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("userCellphone",
                    "user_cellphone", reader)

                // A JSON null and an absent key both leave reserveName null, and afterwards the
                // two cases cannot be told apart.
                4 -> reserveName = nullableStringAdapter.fromJson(reader)
                5 -> reserveCellphone = nullableStringAdapter.fromJson(reader)
                6 -> reserveMessage = nullableStringAdapter.fromJson(reader)
                7 -> isSafeCellPhone = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isSafeCellPhone",
                    "is_safe_cell_phone", reader)

                8 -> eduTitle = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("eduTitle",
                    "edu_title", reader)

                9 -> eduArtistName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("eduArtistName",
                    "edu_artist_name", reader)

                10 -> eduDate = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("eduDate",
                    "edu_date", reader)

                11 -> eduStartTime = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("eduStartTime",
                    "edu_start_time", reader)

                12 -> eduReservePerson = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("eduReservePerson",
                    "edu_reserve_person", reader)

                13 -> eduMainImgUrl = nullableStringAdapter.fromJson(reader)
                14 -> {
                    isAdult = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 14 (0x4000) makes the defaults constructor keep the value read
                    // for isAdult, even a null, instead of using the parameter's default.
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    noticeInfo = nullableNoticeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> priceInfo = priceInfoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("priceInfo",
                    "price_info", reader)

                17 -> {
                    couponInfo = nullableListOfCouponInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    pointInfo = nullablePointInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                // Unlike the other keys, "payment_info" does not match its property name
                // paymentMethod, so the error cites both.
                19 -> paymentMethod = listOfPaymentMethodAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("paymentMethod",
                    "payment_info", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is needed because selectName leaves an unmatched name unconsumed.
                    // skipValue then discards the whole value, including nested objects or arrays,
                    // so unknown keys do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for any enclosing
        // adapter.
        reader.endObject()
        // -442369 is -1 with bits 0x4000, 0x8000, 0x20000 and 0x40000 cleared (16384 + 32768 +
        // 131072 + 262144 = 442368, and ~442368 = -442369). Equality therefore means all four
        // tracked keys appeared. If only is_adult is missing, mask0 ends as -425985 and the
        // reflective branch runs with bit 14 still set.
        if (mask0 == -442369) {
            // Every parameter with a default was read; call the primary constructor.
            return CheckoutInfo(
                cartId = cartId ?: throw com.squareup.moshi.internal.Util.missingProperty("cartId", "cart_id", reader),
                eduId = eduId ?: throw com.squareup.moshi.internal.Util.missingProperty("eduId", "edu_id", reader),
                userName = userName ?: throw com.squareup.moshi.internal.Util.missingProperty("userName", "user_name", reader),
                userCellphone = userCellphone ?: throw com.squareup.moshi.internal.Util.missingProperty("userCellphone", "user_cellphone",
                    reader),
                reserveName = reserveName,
                reserveCellphone = reserveCellphone,
                reserveMessage = reserveMessage,
                isSafeCellPhone = isSafeCellPhone ?: throw com.squareup.moshi.internal.Util.missingProperty("isSafeCellPhone",
                    "is_safe_cell_phone", reader),
                eduTitle = eduTitle ?: throw com.squareup.moshi.internal.Util.missingProperty("eduTitle", "edu_title", reader),
                eduArtistName = eduArtistName ?: throw com.squareup.moshi.internal.Util.missingProperty("eduArtistName", "edu_artist_name",
                    reader),
                eduDate = eduDate ?: throw com.squareup.moshi.internal.Util.missingProperty("eduDate", "edu_date", reader),
                eduStartTime = eduStartTime ?: throw com.squareup.moshi.internal.Util.missingProperty("eduStartTime", "edu_start_time",
                    reader),
                eduReservePerson = eduReservePerson ?: throw com.squareup.moshi.internal.Util.missingProperty("eduReservePerson",
                    "edu_reserve_person", reader),
                eduMainImgUrl = eduMainImgUrl,
                isAdult = isAdult,
                noticeInfo = noticeInfo,
                priceInfo = priceInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("priceInfo", "price_info", reader),
                couponInfo = couponInfo,
                pointInfo = pointInfo,
                paymentMethod = paymentMethod ?: throw com.squareup.moshi.internal.Util.missingProperty("paymentMethod",
                    "payment_info", reader)
            )
        } else {
            // Some defaults are needed; go through the synthetic defaults constructor.
            val localConstructor: java.lang.reflect.Constructor<CheckoutInfo> = this.constructorRef
                ?: CheckoutInfo::class.java.getDeclaredConstructor(
                    kotlin.Int::class.java, kotlin.Int::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                    kotlin.Boolean::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    kotlin.Int::class.java,
                    kotlin.String::class.java,
                    kotlin.Boolean::class.javaObjectType,
                    Notice::class.java,
                    PriceInfo::class.java,
                    kotlin.collections.List::class.java,
                    PointInfo::class.java,
                    kotlin.collections.List::class.java,
                    kotlin.Int::class.java,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the twenty values in constructor order, then mask0, whose
            // still-set bits make CheckoutInfo apply its own defaults at those positions, then
            // null for the marker slot. The reflected parameter list above must follow the same
            // order, so adding a property means updating that list, the options, the mask bits and
            // both constructor calls. Concurrent first calls may each look the constructor up, and
            // the last one is stored.
            return localConstructor.newInstance(
                cartId ?: throw com.squareup.moshi.internal.Util.missingProperty("cartId", "cart_id", reader),
                eduId ?: throw com.squareup.moshi.internal.Util.missingProperty("eduId", "edu_id", reader),
                userName ?: throw com.squareup.moshi.internal.Util.missingProperty("userName", "user_name", reader),
                userCellphone ?: throw com.squareup.moshi.internal.Util.missingProperty("userCellphone", "user_cellphone",
                    reader),
                reserveName,
                reserveCellphone,
                reserveMessage,
                isSafeCellPhone ?: throw com.squareup.moshi.internal.Util.missingProperty("isSafeCellPhone",
                    "is_safe_cell_phone", reader),
                eduTitle ?: throw com.squareup.moshi.internal.Util.missingProperty("eduTitle", "edu_title", reader),
                eduArtistName ?: throw com.squareup.moshi.internal.Util.missingProperty("eduArtistName", "edu_artist_name",
                    reader),
                eduDate ?: throw com.squareup.moshi.internal.Util.missingProperty("eduDate", "edu_date", reader),
                eduStartTime ?: throw com.squareup.moshi.internal.Util.missingProperty("eduStartTime", "edu_start_time",
                    reader),
                eduReservePerson ?: throw com.squareup.moshi.internal.Util.missingProperty("eduReservePerson",
                    "edu_reserve_person", reader),
                eduMainImgUrl,
                isAdult,
                noticeInfo,
                priceInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("priceInfo", "price_info", reader),
                couponInfo,
                pointInfo,
                paymentMethod ?: throw com.squareup.moshi.internal.Util.missingProperty("paymentMethod",
                    "payment_info", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes one object with all twenty keys in options order, using the same child adapters that
     * fromJson reads with.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CheckoutInfo?) {
        if (value_ == null) {
            // Generated adapters refuse null. A caller that needs to write null wraps this adapter
            // with nullSafe(), which handles null before this method is reached.
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cart_id")
        intAdapter.toJson(writer, value_.cartId)
        writer.name("edu_id")
        intAdapter.toJson(writer, value_.eduId)
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("user_cellphone")
        stringAdapter.toJson(writer, value_.userCellphone)
        writer.name("reserve_name")
        nullableStringAdapter.toJson(writer, value_.reserveName)
        writer.name("reserve_cellphone")
        nullableStringAdapter.toJson(writer, value_.reserveCellphone)
        writer.name("reserve_message")
        nullableStringAdapter.toJson(writer, value_.reserveMessage)
        writer.name("is_safe_cell_phone")
        booleanAdapter.toJson(writer, value_.isSafeCellPhone)
        writer.name("edu_title")
        stringAdapter.toJson(writer, value_.eduTitle)
        writer.name("edu_artist_name")
        stringAdapter.toJson(writer, value_.eduArtistName)
        writer.name("edu_date")
        stringAdapter.toJson(writer, value_.eduDate)
        writer.name("edu_start_time")
        stringAdapter.toJson(writer, value_.eduStartTime)
        writer.name("edu_reserve_person")
        intAdapter.toJson(writer, value_.eduReservePerson)
        writer.name("edu_main_img_url")
        nullableStringAdapter.toJson(writer, value_.eduMainImgUrl)
        writer.name("is_adult")
        // Nullable values go straight to their adapters, which write JSON null. Whether the key is
        // then kept depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.isAdult)
        writer.name("notice_info")
        nullableNoticeAdapter.toJson(writer, value_.noticeInfo)
        writer.name("price_info")
        priceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("coupon_info")
        nullableListOfCouponInfoAdapter.toJson(writer, value_.couponInfo)
        writer.name("point_info")
        nullablePointInfoAdapter.toJson(writer, value_.pointInfo)
        // As in fromJson, the paymentMethod list is stored under "payment_info".
        writer.name("payment_info")
        listOfPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.endObject()
    }
}
