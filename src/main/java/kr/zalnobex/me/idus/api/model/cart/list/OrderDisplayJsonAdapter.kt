/*
 * Converts OrderDisplay to and from a JSON object with 25 known keys. fromJson reads keys in any
 * order into local variables, picks the target field by the key's index in options, skips unknown
 * keys and then builds one OrderDisplay. toJson writes all 25 names in a fixed order, each
 * followed by its value. Values are read and written by adapters fetched once from the Moshi
 * instance in the constructor. Each adapter is shared by every property of its type. The position
 * of each key in options must stay in step with the numbered branches in fromJson.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.order.DiscountPriceInfo
import kr.zalnobex.me.idus.api.model.product.Badge

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class OrderDisplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDisplay>() {
    /**
     * selectName returns a key's zero-based position in this list, so "display_style" is 0,
     * "description" is 12 and "delivery_price_label" is 24. Inserting or reordering a name here
     * without renumbering the when branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("display_style", "total_price_label",
        "total_discount_label", "total_price_badges",
        "artist_discount_label", "artist_coupon_discount_label",
        "auto_selected_coupon_label", "idus_coupon_discount_label",
        "delivery_charge_label", "vip_discount_delivery_charge_label",
        "show_vip_badge", "payment_price_label", "description",
        "vip_nudging_message", "nudging_message", "up_selling_message",
        "up_selling_page_info", "bundle_discount", "instant_discount",
            "dplus_nudging_button", "is_idus_coupon_nudging_button_on",
            "idus_coupon_nudging_button_title", "idus_coupon_nudging_button_description",
            "total_price_description", "delivery_price_label"
        )

    /**
     * javaObjectType asks for java.lang.Integer rather than primitive int, so the adapter is typed
     * Int? and matches the nullable displayStyle property. The last argument names only the first
     * property this adapter serves.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "displayStyle")
    /**
     * One String adapter handles all eleven string properties, from totalProductPriceLabel through
     * deliveryPriceLabel.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "totalProductPriceLabel")
    /**
     * newParameterizedType builds the List<Badge> type so Moshi can supply an adapter for the
     * whole list that reads each element as a Badge.
     */
    private val listOfBadgeAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "totalPriceBadges")
    /**
     * Shared by all six List<DecoratedString> properties, including deliveryChargeLabel, the three
     * nudging or up-selling message lists and totalPriceDescription.
     */
    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "instantDiscountLabel")

    /**
     * Boxed Boolean for the same reason as the integer adapter; it serves showVipBadge and
     * hasCouponMasterButton.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "showVipBadge")
    private val upSellDetailAdapter: JsonAdapter<UpSellDetail?> = moshi.adapter(
        UpSellDetail::class.java, emptySet(), "upSellDetailInfo")
    /**
     * Serves both bundleDiscount and instantDiscount, since both properties share the
     * DiscountPriceInfo type.
     */
    private val discountPriceInfoAdapter: JsonAdapter<DiscountPriceInfo?> = moshi.adapter(
        DiscountPriceInfo::class.java, emptySet(), "bundleDiscount")
    private val membershipBannerAdapter: JsonAdapter<MembershipBanner?> = moshi.adapter(
            kr.zalnobex.me.idus.api.model.membership.MembershipBanner::class.java, emptySet(), "membershipBanner")

    /**
     * Expects the reader to be positioned at the start of an object. A key missing from the input
     * leaves its local variable null. If a key appears twice, the later value overwrites the
     * earlier one, because each branch simply assigns.
     */
    override fun fromJson(reader: JsonReader): OrderDisplay? {
        reader.beginObject()
        // Locals start as null so that absent keys pass straight through as null properties; no
        // required-field check follows, since every constructor parameter accepts null.
        var displayStyle: Int? = null
        var totalProductPriceLabel: String? = null
        var totalDiscountLabel: String? = null
        var totalPriceBadges: List<Badge>? = null
        var instantDiscountLabel: List<DecoratedString>? = null
        var couponDiscountLabel: String? = null
        var autoSelectedCouponLabel: String? = null
        var idusCouponDiscountLabel: String? = null
        var deliveryChargeLabel: List<DecoratedString>? = null
        var vipDiscountDeliveryChargeLabel: String? = null
        var showVipBadge: Boolean? = null
        var paymentPriceLabel: String? = null
        var deliveryDescription: String? = null
        var vipNudgingMessage: List<DecoratedString>? = null
        var freeDeliveryNudgingMessage: List<DecoratedString>? = null
        var bundleDeliveryMessage: List<DecoratedString>? = null
        var upSellDetailInfo: UpSellDetail? = null
        var bundleDiscount: DiscountPriceInfo? = null
        var instantDiscount: DiscountPriceInfo? = null
        var membershipBanner : MembershipBanner? = null
        var hasCouponMasterButton: Boolean? = null
        var couponMasterButtonTitle: String? = null
        var couponMasterButtonDescription: String? = null
        var totalPriceDescription: List<DecoratedString>? = null
        var deliveryPriceLabel: String? = null

        // Loops until the current object has no more names. Each pass consumes exactly one name
        // and its value, either through a field adapter or through the skip branch.
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and the matching adapter then reads the
            // value that follows. For example, "show_vip_badge" yields 10 and booleanAdapter reads
            // its value.
            when (reader.selectName(options)) {
                0 -> displayStyle = integerAdapter.fromJson(reader)
                1 -> totalProductPriceLabel = stringAdapter.fromJson(reader)
                2 -> totalDiscountLabel = stringAdapter.fromJson(reader)
                3 -> totalPriceBadges = listOfBadgeAdapter.fromJson(reader)
                4 -> instantDiscountLabel = listOfDecoratedStringAdapter.fromJson(reader)
                5 -> couponDiscountLabel = stringAdapter.fromJson(reader)
                6 -> autoSelectedCouponLabel = stringAdapter.fromJson(reader)
                7 -> idusCouponDiscountLabel = stringAdapter.fromJson(reader)
                8 -> deliveryChargeLabel = listOfDecoratedStringAdapter.fromJson(reader)
                9 -> vipDiscountDeliveryChargeLabel = stringAdapter.fromJson(reader)
                10 -> showVipBadge = booleanAdapter.fromJson(reader)
                11 -> paymentPriceLabel = stringAdapter.fromJson(reader)
                12 -> deliveryDescription = stringAdapter.fromJson(reader)
                13 -> vipNudgingMessage = listOfDecoratedStringAdapter.fromJson(reader)
                14 -> freeDeliveryNudgingMessage = listOfDecoratedStringAdapter.fromJson(reader)
                15 -> bundleDeliveryMessage = listOfDecoratedStringAdapter.fromJson(reader)
                16 -> upSellDetailInfo = upSellDetailAdapter.fromJson(reader)
                17 -> bundleDiscount = discountPriceInfoAdapter.fromJson(reader)
                18 -> instantDiscount = discountPriceInfoAdapter.fromJson(reader)
                19 -> membershipBanner = membershipBannerAdapter.fromJson(reader)
                20 -> hasCouponMasterButton = booleanAdapter.fromJson(reader)
                21 -> couponMasterButtonTitle = stringAdapter.fromJson(reader)
                22 -> couponMasterButtonDescription = stringAdapter.fromJson(reader)
                23 -> totalPriceDescription = listOfDecoratedStringAdapter.fromJson(reader)
                24 -> deliveryPriceLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On a miss, selectName returns -1 without consuming the name. skipName must
                    // therefore run before skipValue, or the reader would stay on the unmatched
                    // name.
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the reader is left positioned after it for whatever parent adapter
        // is reading.
        reader.endObject()
        // Named arguments tie each local to its parameter, so this call does not depend on the
        // order of the constructor's parameters.
        return OrderDisplay(
            displayStyle = displayStyle,
            totalProductPriceLabel = totalProductPriceLabel,
            totalDiscountLabel = totalDiscountLabel,
            totalPriceBadges = totalPriceBadges,
            instantDiscountLabel = instantDiscountLabel,
            couponDiscountLabel = couponDiscountLabel,
            autoSelectedCouponLabel = autoSelectedCouponLabel,
            idusCouponDiscountLabel = idusCouponDiscountLabel,
            deliveryChargeLabel = deliveryChargeLabel,
            vipDiscountDeliveryChargeLabel = vipDiscountDeliveryChargeLabel,
            showVipBadge = showVipBadge,
            paymentPriceLabel = paymentPriceLabel,
            deliveryDescription = deliveryDescription,
            vipNudgingMessage = vipNudgingMessage,
            freeDeliveryNudgingMessage = freeDeliveryNudgingMessage,
            bundleDeliveryMessage = bundleDeliveryMessage,
            upSellDetailInfo = upSellDetailInfo,
            bundleDiscount = bundleDiscount,
            instantDiscount = instantDiscount,
            membershipBanner = membershipBanner,
            hasCouponMasterButton = hasCouponMasterButton,
            couponMasterButtonTitle = couponMasterButtonTitle,
            couponMasterButtonDescription = couponMasterButtonDescription,
            totalPriceDescription = totalPriceDescription,
            deliveryPriceLabel = deliveryPriceLabel
        )
    }

    /**
     * Writes keys in the same order as options, and writes every key whether or not its property
     * holds a value.
     */
    override fun toJson(writer: JsonWriter, value: OrderDisplay?) {
        if (value == null) {
            // A null top-level value is rejected here; callers that need nulls written use the
            // nullSafe() wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_style")
        integerAdapter.toJson(writer, value.displayStyle)
        writer.name("total_price_label")
        stringAdapter.toJson(writer, value.totalProductPriceLabel)
        writer.name("total_discount_label")
        stringAdapter.toJson(writer, value.totalDiscountLabel)
        writer.name("total_price_badges")
        listOfBadgeAdapter.toJson(writer, value.totalPriceBadges)
        writer.name("artist_discount_label")
        listOfDecoratedStringAdapter.toJson(writer, value.instantDiscountLabel)
        writer.name("artist_coupon_discount_label")
        stringAdapter.toJson(writer, value.couponDiscountLabel)
        writer.name("auto_selected_coupon_label")
        stringAdapter.toJson(writer, value.autoSelectedCouponLabel)
        writer.name("idus_coupon_discount_label")
        stringAdapter.toJson(writer, value.idusCouponDiscountLabel)
        writer.name("delivery_charge_label")
        listOfDecoratedStringAdapter.toJson(writer, value.deliveryChargeLabel)
        writer.name("vip_discount_delivery_charge_label")
        stringAdapter.toJson(writer, value.vipDiscountDeliveryChargeLabel)
        writer.name("show_vip_badge")
        booleanAdapter.toJson(writer, value.showVipBadge)
        writer.name("payment_price_label")
        stringAdapter.toJson(writer, value.paymentPriceLabel)
        writer.name("description")
        stringAdapter.toJson(writer, value.deliveryDescription)
        writer.name("vip_nudging_message")
        listOfDecoratedStringAdapter.toJson(writer, value.vipNudgingMessage)
        writer.name("nudging_message")
        listOfDecoratedStringAdapter.toJson(writer, value.freeDeliveryNudgingMessage)
        writer.name("up_selling_message")
        listOfDecoratedStringAdapter.toJson(writer, value.bundleDeliveryMessage)
        writer.name("up_selling_page_info")
        upSellDetailAdapter.toJson(writer, value.upSellDetailInfo)
        writer.name("bundle_discount")
        discountPriceInfoAdapter.toJson(writer, value.bundleDiscount)
        writer.name("instant_discount")
        discountPriceInfoAdapter.toJson(writer, value.instantDiscount)
        writer.name("dplus_nudging_button")
        membershipBannerAdapter.toJson(writer, value.membershipBanner)
        writer.name("is_idus_coupon_nudging_button_on")
        booleanAdapter.toJson(writer, value.hasCouponMasterButton)
        writer.name("idus_coupon_nudging_button_title")
        stringAdapter.toJson(writer, value.couponMasterButtonTitle)
        writer.name("idus_coupon_nudging_button_description")
        stringAdapter.toJson(writer, value.couponMasterButtonDescription)
        writer.name("total_price_description")
        listOfDecoratedStringAdapter.toJson(writer, value.totalPriceDescription)
        writer.name("delivery_price_label")
        stringAdapter.toJson(writer, value.deliveryPriceLabel)
        writer.endObject()
    }

    /**
     * The capacity 34 equals the output length: "GeneratedJsonAdapter(" has 21 characters,
     * "OrderDisplay" has 12 and ")" has 1.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("OrderDisplay").append(')') }
}
