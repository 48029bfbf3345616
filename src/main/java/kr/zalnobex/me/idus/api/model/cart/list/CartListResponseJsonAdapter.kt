/*
 * Converts a cart list JSON object to and from CartListResponse with Moshi. fromJson matches each
 * key against the options table and passes its value to the sub-adapter for that key's type. It
 * keeps each result in a local, then builds the response through the constructor once the object
 * closes. After that it assigns the four error fields (status, type, message, code), which are not
 * constructor parameters. toJson walks the same keys in the same order and writes each property
 * back. The sub-adapters are created once per instance from the Moshi passed in, and fields of the
 * same type share one.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.user.UserInfo

/**
 * @see [CartListResponse]
 */
class CartListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartListResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order. For example "status" is at 24 and "is_user_vip" is at
     * 28. Inserting a name shifts every later index, and each of those branches must then be
     * renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_info",
        "is_user_certificated",
        "is_user_adult",
        "is_user_auth_required",
        "is_user_cellphone_exists",
        "is_auto_coupon_enabled",
        "show_favorite_product_list",
        "total_shopping_bag_count",
        "active_shopping_bag_count",
        "selected_shopping_bag_count",
        "is_all_shopping_bag_selected",
        "cancel_artist_coupon_user_id_list",
        "cancel_artist_coupon_message",
        "artist_group_list",
        "inactive_product_list",
        "total",
        "display",
        "dplus_nudging_button",
        "dplus_nudging_price",
        "selected_idus_coupon_id",
        "selected_idus_coupon_user_id",
        "is_manual_idus_coupon",
        "is_selected_maximum_coupon",
        "is_desired_ship_artist",
        "status",
        "type",
        "message",
        "code",
        "is_user_vip",
        "is_coupon_enabled",
        "coupon_info",
        "delivery_info",
        "is_gift_enabled",
        "is_point_enabled",
        "is_coupon_downloadable",
        "is_installment_enabled",
        "is_event_applied",
    )

    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")

    /**
     * One adapter serves every nullable Boolean key, not just is_user_certificated. javaObjectType
     * asks for the boxed Boolean, so a JSON null reads as null instead of failing. A non-boolean
     * value such as a string makes Moshi throw JsonDataException.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUserCertificated")

    /**
     * Uses the boxed type for the same reason and serves all three count keys. A number with a
     * fraction, such as 2.5, is rejected by Moshi's int reading rather than truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCartItemCount")

    /**
     * Types.newParameterizedType builds List<String> at runtime, because a class literal alone
     * loses the element type. Moshi then supplies its collection adapter, which reads a JSON null
     * as null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "cancelCoupons")

    /**
     * Shared by cancel_artist_coupon_message, both selected coupon id keys, and the four error
     * keys status, type, message and code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cancelCouponMessage")

    /**
     * The element type CartItem comes from the parameterized type, so each array entry is read by
     * whatever adapter Moshi resolves for CartItem.
     */
    private val nullableListOfNullableCartItemAdapter: JsonAdapter<List<CartItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartItem::class.java),
            emptySet(), "cartItems")

    private val nullableListOfNullableCartProductInfoAdapter: JsonAdapter<List<CartProductInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartProductInfo::class.java),
            emptySet(), "notPurchasableProducts")

    private val nullableCartTotalPriceInfoAdapter: JsonAdapter<CartTotalPriceInfo?> =
        moshi.adapter(CartTotalPriceInfo::class.java, emptySet(), "totalPriceInfo")

    private val nullableOrderDisplayAdapter: JsonAdapter<OrderDisplay?> =
        moshi.adapter(OrderDisplay::class.java, emptySet(), "totalPriceDisplay")

    private val nullableMembershipBannerAdapter: JsonAdapter<MembershipBanner?> =
        moshi.adapter(MembershipBanner::class.java, emptySet(), "membershipBanner")

    /** For the fields whose shape no code reads (coupon_info, delivery_info): Moshi's Object adapter. */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "couponInfo")

    private val nullableDPlusMembershipNudgingPriceAdapter: JsonAdapter<DPlusMembershipNudgingPrice?> =
        moshi.adapter(DPlusMembershipNudgingPrice::class.java, emptySet(), "membershipNudging")

    /**
     * Every key is optional: a key that never appears leaves its local null, and because every
     * field is nullable, no missing-key check follows the loop. If a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CartListResponse {
        var userInfo: UserInfo? = null
        var isUserCertificated: Boolean? = null
        var isUserAdult: Boolean? = null
        var isUserAuthRequired: Boolean? = null
        var isUserCellphoneExists: Boolean? = null
        var isAutoCouponEnabled: Boolean? = null
        var showFavoriteProductList: Boolean? = null
        var totalShoppingBagCount: Int? = null
        var activeShoppingBagCount: Int? = null
        var selectedShoppingBagCount: Int? = null
        var isAllShoppingBagSelected: Boolean? = null
        var cancelArtistCouponUserIdList: List<String>? = null
        var cancelArtistCouponMessage: String? = null
        var artistGroupList: List<CartItem>? = null
        var inactiveProductList: List<CartProductInfo>? = null
        var total: CartTotalPriceInfo? = null
        var display: OrderDisplay? = null
        var dplusNudgingButton: MembershipBanner? = null
        var dplusNudgingPrice: DPlusMembershipNudgingPrice? = null
        var selectedIdusCouponId: String? = null
        var selectedIdusCouponUserId: String? = null
        var isManualIdusCoupon: Boolean? = null
        var isSelectedMaximumCoupon: Boolean? = null
        var isDesiredShipArtist: Boolean? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        var isVip: Boolean? = null
        var isCouponEnabled: Boolean? = null
        var couponInfo: Any? = null
        var deliveryInfo: Any? = null
        var isGiftEnabled: Boolean? = null
        var isPointEnabled: Boolean? = null
        var isCouponDownloadable: Boolean? = null
        var isInstallmentEnabled: Boolean? = null
        var isEventApplied: Boolean? = null
        // These flags record whether status, type, message or code appeared at all, even with a
        // JSON null. Only keys that were actually present then overwrite the values the
        // AbstractError base already holds after construction.
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var strCodeSet = false

        // The reader must be positioned at the start of an object; a JSON array or a bare value
        // makes beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name within options, or -1 when the key
            // is not listed there.
            when (reader.selectName(options)) {
                0 -> userInfo = nullableUserInfoAdapter.fromJson(reader)
                1 -> isUserCertificated = nullableBooleanAdapter.fromJson(reader)
                2 -> isUserAdult = nullableBooleanAdapter.fromJson(reader)
                3 -> isUserAuthRequired = nullableBooleanAdapter.fromJson(reader)
                4 -> isUserCellphoneExists = nullableBooleanAdapter.fromJson(reader)
                5 -> isAutoCouponEnabled = nullableBooleanAdapter.fromJson(reader)
                6 -> showFavoriteProductList = nullableBooleanAdapter.fromJson(reader)
                7 -> totalShoppingBagCount = nullableIntAdapter.fromJson(reader)
                8 -> activeShoppingBagCount = nullableIntAdapter.fromJson(reader)
                9 -> selectedShoppingBagCount = nullableIntAdapter.fromJson(reader)
                10 -> isAllShoppingBagSelected = nullableBooleanAdapter.fromJson(reader)
                11 -> cancelArtistCouponUserIdList = nullableListOfStringAdapter.fromJson(reader)
                12 -> cancelArtistCouponMessage = nullableStringAdapter.fromJson(reader)
                // artist_group_list fills cartItems and inactive_product_list fills
                // notPurchasableProducts. The locals follow the JSON keys, while the constructor
                // uses the model's own names.
                13 -> artistGroupList = nullableListOfNullableCartItemAdapter.fromJson(reader)
                14 -> inactiveProductList = nullableListOfNullableCartProductInfoAdapter.fromJson(reader)
                15 -> total = nullableCartTotalPriceInfoAdapter.fromJson(reader)
                16 -> display = nullableOrderDisplayAdapter.fromJson(reader)
                17 -> dplusNudgingButton = nullableMembershipBannerAdapter.fromJson(reader)
                18 -> dplusNudgingPrice = nullableDPlusMembershipNudgingPriceAdapter.fromJson(reader)
                19 -> selectedIdusCouponId = nullableStringAdapter.fromJson(reader)
                20 -> selectedIdusCouponUserId = nullableStringAdapter.fromJson(reader)
                21 -> isManualIdusCoupon = nullableBooleanAdapter.fromJson(reader)
                22 -> isSelectedMaximumCoupon = nullableBooleanAdapter.fromJson(reader)
                23 -> isDesiredShipArtist = nullableBooleanAdapter.fromJson(reader)

                // These four keys have no constructor parameter, so each value is held alongside a
                // flag until the object is built.
                24 -> {
                    strStatus = nullableStringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                25 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                26 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                27 -> {
                    strCode = nullableStringAdapter.fromJson(reader)
                    strCodeSet = true
                }

                28 -> isVip = nullableBooleanAdapter.fromJson(reader)
                29 -> isCouponEnabled = nullableBooleanAdapter.fromJson(reader)
                // couponInfo and deliveryInfo become plain maps, lists, strings, Doubles or
                // Booleans through Moshi's Object adapter. A JSON number such as 3 comes back as
                // 3.0.
                30 -> couponInfo = nullableAnyAdapter.fromJson(reader)
                31 -> deliveryInfo = nullableAnyAdapter.fromJson(reader)
                32 -> isGiftEnabled = nullableBooleanAdapter.fromJson(reader)
                33 -> isPointEnabled = nullableBooleanAdapter.fromJson(reader)
                34 -> isCouponDownloadable = nullableBooleanAdapter.fromJson(reader)
                35 -> isInstallmentEnabled = nullableBooleanAdapter.fromJson(reader)
                36 -> isEventApplied = nullableBooleanAdapter.fromJson(reader)

                // Unknown name, skip it.
                -1 -> {
                    // skipName drops the unmatched key and skipValue discards its whole value,
                    // nested objects and arrays included. Keys not listed in options therefore
                    // never stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object and leaves the reader just past it, ready for an enclosing adapter.
        reader.endObject()

        // Named arguments map the JSON-named locals to the model's names. For example,
        // isUserCellphoneExists goes to isExistUserPhoneNumber and total goes to totalPriceInfo.
        return CartListResponse(
            userInfo = userInfo,
            isUserCertificated = isUserCertificated,
            isUserAdult = isUserAdult,
            isUserAuthRequired = isUserAuthRequired,
            isExistUserPhoneNumber = isUserCellphoneExists,
            isEnabledAutoCoupon = isAutoCouponEnabled,
            isShowFavoriteProducts = showFavoriteProductList,
            totalCartItemCount = totalShoppingBagCount,
            availableCartItemCount = activeShoppingBagCount,
            selectedCartItemCount = selectedShoppingBagCount,
            selectedProductAll = isAllShoppingBagSelected,
            cancelCoupons = cancelArtistCouponUserIdList,
            cancelCouponMessage = cancelArtistCouponMessage,
            cartItems = artistGroupList,
            notPurchasableProducts = inactiveProductList,
            totalPriceInfo = total,
            totalPriceDisplay = display,
            membershipBanner = dplusNudgingButton,
            membershipNudging = dplusNudgingPrice,
            selectedIdusCouponId = selectedIdusCouponId,
            selectedIdusCouponUserId = selectedIdusCouponUserId,
            isManualIdusCoupon = isManualIdusCoupon,
            isSelectedMaximumCoupon = isSelectedMaximumCoupon,
            isLegacyDesiredShipArtist = isDesiredShipArtist,
            isVip = isVip,
            isCouponEnabled = isCouponEnabled,
            couponInfo = couponInfo,
            deliveryInfo = deliveryInfo,
            isGiftEnabled = isGiftEnabled,
            isPointEnabled = isPointEnabled,
            isCouponDownloadable = isCouponDownloadable,
            isInstallmentEnabled = isInstallmentEnabled,
            isEventApplied = isEventApplied,
        ).apply {
            // These are assigned inside apply after construction because they are properties of
            // the AbstractError base, not parameters. An absent key leaves the base's own value
            // untouched, while a present JSON null writes null.
            if (strStatusSet) this.strStatus = strStatus
            if (errorTypeSet) this.errorType = errorType
            if (messageSet) this.message = message
            if (strCodeSet) this.strCode = strCode
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartListResponse?
    ) {
        // A null value is refused here. Callers that need null output wrap this adapter with
        // nullSafe(), which writes JSON null itself and only delegates non-null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Moshi's JsonWriter by default drops a name whose value is null, so null properties are
        // left out of the output unless serializeNulls is enabled on the writer.
        writer.beginObject()
        writer.name("user_info")
        nullableUserInfoAdapter.toJson(writer, value.userInfo)

        writer.name("is_user_certificated")
        nullableBooleanAdapter.toJson(writer, value.isUserCertificated)

        writer.name("is_user_adult")
        nullableBooleanAdapter.toJson(writer, value.isUserAdult)

        writer.name("is_user_auth_required")
        nullableBooleanAdapter.toJson(writer, value.isUserAuthRequired)

        writer.name("is_user_cellphone_exists")
        nullableBooleanAdapter.toJson(writer, value.isExistUserPhoneNumber)

        writer.name("is_auto_coupon_enabled")
        nullableBooleanAdapter.toJson(writer, value.isEnabledAutoCoupon)

        writer.name("show_favorite_product_list")
        nullableBooleanAdapter.toJson(writer, value.isShowFavoriteProducts)

        writer.name("total_shopping_bag_count")
        nullableIntAdapter.toJson(writer, value.totalCartItemCount)

        writer.name("active_shopping_bag_count")
        nullableIntAdapter.toJson(writer, value.availableCartItemCount)

        writer.name("selected_shopping_bag_count")
        nullableIntAdapter.toJson(writer, value.selectedCartItemCount)

        writer.name("is_all_shopping_bag_selected")
        nullableBooleanAdapter.toJson(writer, value.selectedProductAll)

        writer.name("cancel_artist_coupon_user_id_list")
        nullableListOfStringAdapter.toJson(writer, value.cancelCoupons)

        writer.name("cancel_artist_coupon_message")
        nullableStringAdapter.toJson(writer, value.cancelCouponMessage)

        writer.name("artist_group_list")
        nullableListOfNullableCartItemAdapter.toJson(writer, value.cartItems)

        writer.name("inactive_product_list")
        nullableListOfNullableCartProductInfoAdapter.toJson(writer, value.notPurchasableProducts)

        writer.name("total")
        nullableCartTotalPriceInfoAdapter.toJson(writer, value.totalPriceInfo)

        writer.name("display")
        nullableOrderDisplayAdapter.toJson(writer, value.totalPriceDisplay)

        writer.name("dplus_nudging_button")
        nullableMembershipBannerAdapter.toJson(writer, value.membershipBanner)

        writer.name("dplus_nudging_price")
        nullableDPlusMembershipNudgingPriceAdapter.toJson(writer, value.membershipNudging)

        writer.name("selected_idus_coupon_id")
        nullableStringAdapter.toJson(writer, value.selectedIdusCouponId)

        writer.name("selected_idus_coupon_user_id")
        nullableStringAdapter.toJson(writer, value.selectedIdusCouponUserId)

        writer.name("is_manual_idus_coupon")
        nullableBooleanAdapter.toJson(writer, value.isManualIdusCoupon)

        writer.name("is_selected_maximum_coupon")
        nullableBooleanAdapter.toJson(writer, value.isSelectedMaximumCoupon)

        writer.name("is_desired_ship_artist")
        nullableBooleanAdapter.toJson(writer, value.isLegacyDesiredShipArtist)

        // The four error fields are read from the AbstractError properties. They are written
        // between is_desired_ship_artist and is_user_vip, matching their place in options.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.strStatus)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value.strCode)

        writer.name("is_user_vip")
        nullableBooleanAdapter.toJson(writer, value.isVip)

        writer.name("is_coupon_enabled")
        nullableBooleanAdapter.toJson(writer, value.isCouponEnabled)

        writer.name("coupon_info")
        // The Object adapter writes the stored value by looking up its runtime class, so whatever
        // map or list fromJson produced is written back in the same shape.
        nullableAnyAdapter.toJson(writer, value.couponInfo)

        writer.name("delivery_info")
        nullableAnyAdapter.toJson(writer, value.deliveryInfo)

        writer.name("is_gift_enabled")
        nullableBooleanAdapter.toJson(writer, value.isGiftEnabled)

        writer.name("is_point_enabled")
        nullableBooleanAdapter.toJson(writer, value.isPointEnabled)

        writer.name("is_coupon_downloadable")
        nullableBooleanAdapter.toJson(writer, value.isCouponDownloadable)

        writer.name("is_installment_enabled")
        nullableBooleanAdapter.toJson(writer, value.isInstallmentEnabled)

        writer.name("is_event_applied")
        nullableBooleanAdapter.toJson(writer, value.isEventApplied)

        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 characters of prefix, 16 for
     * "CartListResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("CartListResponse")
            append(')')
        }
    }
}
