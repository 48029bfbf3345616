/*
 * Converts between JSON objects and ProductInfoResponse for Moshi. The constructor asks the given
 * Moshi for one delegate adapter per distinct value type and keeps it in a property, so each
 * lookup happens once per adapter instance, and several keys share a delegate. fromJson runs each
 * key of the object through the options table and lets the matching delegate decode its value into
 * a nullable local. It skips unknown keys and hands all locals to the ProductInfoResponse
 * constructor at the end. toJson does the reverse: it writes all 52 keys in the options order with
 * the same delegates, so its output uses the key names fromJson expects.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.jalveren.iduscommon.v2.api.model.banner.Showroom
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Holds no state besides the delegate adapters, which are set once during construction. Nothing in
 * fromJson or toJson changes the adapter, so one instance can serve repeated calls.
 */
class ProductInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfoResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "created",
        "modified",
        "p_categories",
        "p_images",
        "p_info",
        "vip_only_showroom_product_label",
        "p_isonsale",
        "p_visible",
        "p_keywords",
        "p_productname",
        "p_pushtagkey",
        "p_target",
        "p_sortIdx",
        "p_recommend",
        "category_name",
        "keyword_list",
        "is_auth",
        "sales_policy",
        "favorite_count",
        "artistname",
        "userpicture",
        "s_useruuid",
        "is_vacation",
        "vacation_msg",
        "product_info_item",
        "point_info",
        "showrooms",
        "showrooms_coupon",
        "coupon_notice",
        "coupon_packages",
        "badges",
        "food-notice",
        "p_option_1",
        "p_option_2",
        "p_option_3",
        "p_option_4",
        "p_option_5",
        "p_option_6",
        "p_option_7",
        "p_option_8",
        "p_option_9",
        "p_option_10",
        "p_badge_images",
        "checkout_config",
        "artist_notice",
        "vip_nudging_info",
        "monopoly",
        "review_rate",
        "payment_promotion_list",
        "attribute",
        "log_property"
    )

    /**
     * One String delegate decodes and writes every plain text key: uuid, p_isonsale, p_visible,
     * p_keywords, p_productname, p_pushtagkey, p_sortIdx, p_recommend, category_name, is_auth,
     * favorite_count, artistname, s_useruuid, vacation_msg and log_property. The third argument to
     * moshi.adapter is a field label that Moshi uses in its error messages; here it names the
     * first field that needs this type.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Uses the boxed Long class, so the delegate's type is Long?. It serves both "created" and
     * "modified".
     */
    val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "created"
    )

    /**
     * List<String> delegate built from a parameterized type, shared by "p_categories" and
     * "keyword_list".
     */
    val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "categories"
    )

    /**
     * Decodes the "p_images" key, whose value is stored as productAllImages; "p_info" below goes
     * to productInfo.
     */
    val productAllImagesAdapter: JsonAdapter<ProductAllImages> = moshi.adapter(
        ProductAllImages::class.java, emptySet(), "productAllImages"
    )

    val productInfoAdapter: JsonAdapter<ProductInfo> = moshi.adapter(
        ProductInfo::class.java, emptySet(), "productInfo"
    )

    /**
     * Decodes "vip_only_showroom_product_label" as a list of DecoratedString, stored as
     * vipBannerLabel.
     */
    val vipBannerLabelAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DecoratedString::class.java
        ), emptySet(), "vipBannerLabel"
    )

    val productTargetAdapter: JsonAdapter<ProductTarget> = moshi.adapter(
        ProductTarget::class.java, emptySet(),
        "productTarget"
    )

    val salesPolicyAdapter: JsonAdapter<SalesPolicy> = moshi.adapter(
        SalesPolicy::class.java, emptySet(), "salesPolicy"
    )

    val userImageAdapter: JsonAdapter<Images> = moshi.adapter(
        Images::class.java, emptySet(), "userImage"
    )

    /**
     * Boxed Int delegate used only for "is_vacation", whose value ends up in the constructor's
     * _isVacation parameter.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "_isVacation"
    )

    /**
     * Handles the "product_info_item" key, whose value is stored as productNoticeInfo.
     */
    val productNoticeInfoAdapter: JsonAdapter<ProductNoticeInfo> = moshi.adapter(
        ProductNoticeInfo::class.java, emptySet(), "productNoticeInfo"
    )

    /**
     * Handles the "point_info" key, stored as productPointInfo.
     */
    val productPointInfoAdapter: JsonAdapter<ProductPointInfo> = moshi.adapter(
        ProductPointInfo::class.java, emptySet(), "productPointInfo"
    )

    /**
     * Showroom list delegate shared by "showrooms" and "showrooms_coupon". The two keys hold
     * separate lists of the same element type.
     */
    val listOfShowroomAdapter: JsonAdapter<List<Showroom>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Showroom::class.java
        ), emptySet(), "showrooms"
    )

    val couponNoticeAdapter: JsonAdapter<CouponNotice> = moshi.adapter(
        CouponNotice::class.java, emptySet(), "couponNotice"
    )

    val couponPackagesAdapter: JsonAdapter<CouponPackages> = moshi.adapter(
        CouponPackages::class.java, emptySet(), "couponPackages"
    )

    /**
     * Decodes "badges" only. The key "p_badge_images" holds a different list, of DealBadge, and
     * goes through listOfDealBadgeAdapter.
     */
    val listOfBadgeAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Badge::class.java
        ), emptySet(), "badges"
    )

    /**
     * Handles the hyphenated "food-notice" key, stored as foodNotice.
     */
    val foodNoticeAdapter: JsonAdapter<TitleAndDescription> = moshi.adapter(
        TitleAndDescription::class.java, emptySet(), "foodNotice"
    )

    /**
     * A single Option delegate serves all ten keys p_option_1 to p_option_10, which fill option1
     * to option10 in the same order.
     */
    val optionAdapter: JsonAdapter<Option> = moshi.adapter(
        Option::class.java, emptySet(), "option1"
    )

    val listOfDealBadgeAdapter: JsonAdapter<List<DealBadge>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DealBadge::class.java
        ), emptySet(), "dealBadge"
    )

    val checkoutConfigAdapter: JsonAdapter<CheckoutConfig> = moshi.adapter(
        CheckoutConfig::class.java, emptySet(), "checkOutConfig"
    )

    /**
     * Reads and writes the "artist_notice" key, whose value goes to the cyreNix field.
     */
    val cyreNixAdapter: JsonAdapter<CyreNix> = moshi.adapter(
        CyreNix::class.java, emptySet(), "cyreNix"
    )

    val vipNudgingInfoAdapter: JsonAdapter<VipNudgingInfo> = moshi.adapter(
        VipNudgingInfo::class.java, emptySet(), "vipNudgingInfo"
    )

    val monopolyNoticeAdapter: JsonAdapter<MonopolyNotice> = moshi.adapter(
        MonopolyNotice::class.java, emptySet(), "monopolyNotice"
    )

    val allReviewRateAdapter: JsonAdapter<AllReviewRate> = moshi.adapter(
        AllReviewRate::class.java, emptySet(), "allReviewRate"
    )

    /**
     * Decodes "payment_promotion_list" into paymentPromotions.
     */
    val listOfPaymentPromotionAdapter: JsonAdapter<List<PaymentPromotion>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PaymentPromotion::class.java),
        emptySet(),
        "paymentPromotions"
    )

    /**
     * Handles the "attribute" key, stored as attributeReport.
     */
    val attributeReportAdapter: JsonAdapter<AttributeReport> = moshi.adapter(
        AttributeReport::class.java, emptySet(),
        "attributeReport"
    )

    /**
     * Names the adapter for debugging. 41 is the builder's starting capacity and equals the
     * result's length: 21 characters for "GeneratedJsonAdapter(", 19 for "ProductInfoResponse" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ProductInfoResponse").append(')')
        }
    }

    /**
     * Expects the reader to be at a JSON object, and beginObject fails otherwise. Every key is
     * optional and no value is checked here, so for {} the constructor receives null for all 52
     * arguments. Exceptions from a delegate pass straight out, and no partial object is returned.
     */
    override fun fromJson(reader: JsonReader): ProductInfoResponse {
        reader.beginObject()

        // One nullable local per key, starting at null. A local stays null when its key is
        // missing, so the constructor cannot tell a missing key from one whose delegate returned
        // null.
        var uuid: String? = null
        var created: Long? = null
        var modified: Long? = null
        var categories: List<String>? = null
        var productAllImages: ProductAllImages? = null
        var productInfo: ProductInfo? = null
        var vipBannerLabel: List<DecoratedString>? = null
        var isOnSale: String? = null
        var isVisible: String? = null
        var productKeywords: String? = null
        var productName: String? = null
        var pushTagKey: String? = null
        var productTarget: ProductTarget? = null
        var sortIdx: String? = null
        var recommend: String? = null
        var categoryName: String? = null
        var keywordList: List<String>? = null
        var isAuth: String? = null
        var salesPolicy: SalesPolicy? = null
        var favoriteCount: String? = null
        var artistName: String? = null
        var userImage: Images? = null
        var artistUuid: String? = null
        var isVacation: Int? = null
        var vacationMsg: String? = null
        var productNoticeInfo: ProductNoticeInfo? = null
        var productPointInfo: ProductPointInfo? = null
        var showrooms: List<Showroom>? = null
        var couponShowrooms: List<Showroom>? = null
        var couponNotice: CouponNotice? = null
        var couponPackages: CouponPackages? = null
        var badges: List<Badge>? = null
        var foodNotice: TitleAndDescription? = null
        var option1: Option? = null
        var option2: Option? = null
        var option3: Option? = null
        var option4: Option? = null
        var option5: Option? = null
        var option6: Option? = null
        var option7: Option? = null
        var option8: Option? = null
        var option9: Option? = null
        var option10: Option? = null
        var dealBadge: List<DealBadge>? = null
        var checkOutConfig: CheckoutConfig? = null
        var cyreNix: CyreNix? = null
        var vipNudgingInfo: VipNudgingInfo? = null
        var monopolyNotice: MonopolyNotice? = null
        var allReviewRate: AllReviewRate? = null
        var paymentPromotions: List<PaymentPromotion>? = null
        var attributeReport: AttributeReport? = null
        var logProperty: String? = null

        // hasNext turns false at the object's closing brace. Each pass consumes exactly one name
        // and its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so the
                    // name must be skipped before its value. skipValue discards the whole value,
                    // nested objects and arrays included, so unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one, since each
                // branch is a plain assignment.
                0 -> uuid = stringAdapter.fromJson(reader)

                1 -> created = nullableLongAdapter.fromJson(reader)
                2 -> modified = nullableLongAdapter.fromJson(reader)
                3 -> categories = listOfStringAdapter.fromJson(reader)
                4 -> productAllImages = productAllImagesAdapter.fromJson(reader)
                5 -> productInfo = productInfoAdapter.fromJson(reader)
                6 -> vipBannerLabel = vipBannerLabelAdapter.fromJson(reader)
                7 -> isOnSale = stringAdapter.fromJson(reader)
                8 -> isVisible = stringAdapter.fromJson(reader)
                9 -> productKeywords = stringAdapter.fromJson(reader)
                10 -> productName = stringAdapter.fromJson(reader)
                11 -> pushTagKey = stringAdapter.fromJson(reader)
                12 -> productTarget = productTargetAdapter.fromJson(reader)
                13 -> sortIdx = stringAdapter.fromJson(reader)
                14 -> recommend = stringAdapter.fromJson(reader)
                15 -> categoryName = stringAdapter.fromJson(reader)
                16 -> keywordList = listOfStringAdapter.fromJson(reader)
                17 -> isAuth = stringAdapter.fromJson(reader)
                18 -> salesPolicy = salesPolicyAdapter.fromJson(reader)
                19 -> favoriteCount = stringAdapter.fromJson(reader)
                20 -> artistName = stringAdapter.fromJson(reader)
                21 -> userImage = userImageAdapter.fromJson(reader)
                22 -> artistUuid = stringAdapter.fromJson(reader)
                23 -> isVacation = nullableIntAdapter.fromJson(reader)
                24 -> vacationMsg = stringAdapter.fromJson(reader)
                25 -> productNoticeInfo = productNoticeInfoAdapter.fromJson(reader)
                26 -> productPointInfo = productPointInfoAdapter.fromJson(reader)
                27 -> showrooms = listOfShowroomAdapter.fromJson(reader)
                // Uses the same delegate as index 27, but the result is kept apart and later
                // passed as showroomsCoupon.
                28 -> couponShowrooms = listOfShowroomAdapter.fromJson(reader)
                29 -> couponNotice = couponNoticeAdapter.fromJson(reader)
                30 -> couponPackages = couponPackagesAdapter.fromJson(reader)
                31 -> badges = listOfBadgeAdapter.fromJson(reader)
                32 -> foodNotice = foodNoticeAdapter.fromJson(reader)
                33 -> option1 = optionAdapter.fromJson(reader)
                34 -> option2 = optionAdapter.fromJson(reader)
                35 -> option3 = optionAdapter.fromJson(reader)
                36 -> option4 = optionAdapter.fromJson(reader)
                37 -> option5 = optionAdapter.fromJson(reader)
                38 -> option6 = optionAdapter.fromJson(reader)
                39 -> option7 = optionAdapter.fromJson(reader)
                40 -> option8 = optionAdapter.fromJson(reader)
                41 -> option9 = optionAdapter.fromJson(reader)
                42 -> option10 = optionAdapter.fromJson(reader)
                43 -> dealBadge = listOfDealBadgeAdapter.fromJson(reader)
                44 -> checkOutConfig = checkoutConfigAdapter.fromJson(reader)
                45 -> cyreNix = cyreNixAdapter.fromJson(reader)
                46 -> vipNudgingInfo = vipNudgingInfoAdapter.fromJson(reader)
                47 -> monopolyNotice = monopolyNoticeAdapter.fromJson(reader)
                48 -> allReviewRate = allReviewRateAdapter.fromJson(reader)
                49 -> paymentPromotions = listOfPaymentPromotionAdapter.fromJson(reader)
                50 -> attributeReport = attributeReportAdapter.fromJson(reader)
                51 -> logProperty = stringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned after this object.
        reader.endObject()
        // Arguments are named, so their order here does not matter. Several locals are renamed on
        // the way in: isOnSale to isOnSaleString, isVisible to isProductVisibleString, pushTagKey
        // to productPushTagKey, recommend to productRecommend, isVacation to _isVacation,
        // vacationMsg to vacationMessage and couponShowrooms to showroomsCoupon.
        return ProductInfoResponse(
            uuid = uuid,
            created = created,
            modified = modified,
            categories = categories,
            productAllImages = productAllImages,
            productInfo = productInfo,
            vipBannerLabel = vipBannerLabel,
            isOnSaleString = isOnSale,
            isProductVisibleString = isVisible,
            productKeywords = productKeywords,
            productName = productName,
            productPushTagKey = pushTagKey,
            productTarget = productTarget,
            sortIdx = sortIdx,
            productRecommend = recommend,
            categoryName = categoryName,
            keywordList = keywordList,
            isAuth = isAuth,
            salesPolicy = salesPolicy,
            favoriteCount = favoriteCount,
            artistName = artistName,
            userImage = userImage,
            artistUuid = artistUuid,
            _isVacation = isVacation,
            vacationMessage = vacationMsg,
            productNoticeInfo = productNoticeInfo,
            productPointInfo = productPointInfo,
            showrooms = showrooms,
            showroomsCoupon = couponShowrooms,
            couponNotice = couponNotice,
            couponPackages = couponPackages,
            badges = badges,
            foodNotice = foodNotice,
            option1 = option1,
            option2 = option2,
            option3 = option3,
            option4 = option4,
            option5 = option5,
            option6 = option6,
            option7 = option7,
            option8 = option8,
            option9 = option9,
            option10 = option10,
            dealBadge = dealBadge,
            checkOutConfig = checkOutConfig,
            cyreNix = cyreNix,
            vipNudgingInfo = vipNudgingInfo,
            monopolyNotice = monopolyNotice,
            allReviewRate = allReviewRate,
            paymentPromotions = paymentPromotions,
            attributeReport = attributeReport,
            logProperty = logProperty
        )
    }

    /**
     * Writes all 52 keys on every call, in the same order as options. Each value goes through the
     * delegate fromJson uses for that key, so a value read by fromJson and written back keeps the
     * same key names.
     */
    override fun toJson(writer: JsonWriter, value: ProductInfoResponse?) {
        // A null top-level value is rejected rather than written as JSON null. Callers that need
        // null support wrap this adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value.created)
        writer.name("modified")
        nullableLongAdapter.toJson(writer, value.modified)
        writer.name("p_categories")
        listOfStringAdapter.toJson(writer, value.categories)
        writer.name("p_images")
        productAllImagesAdapter.toJson(writer, value.productAllImages)
        writer.name("p_info")
        productInfoAdapter.toJson(writer, value.productInfo)
        writer.name("vip_only_showroom_product_label")
        vipBannerLabelAdapter.toJson(writer, value.vipBannerLabel)
        writer.name("p_isonsale")
        stringAdapter.toJson(writer, value.isOnSaleString)
        writer.name("p_visible")
        stringAdapter.toJson(writer, value.isProductVisibleString)
        writer.name("p_keywords")
        stringAdapter.toJson(writer, value.productKeywords)
        writer.name("p_productname")
        stringAdapter.toJson(writer, value.productName)
        writer.name("p_pushtagkey")
        stringAdapter.toJson(writer, value.productPushTagKey)
        writer.name("p_target")
        productTargetAdapter.toJson(writer, value.productTarget)
        writer.name("p_sortIdx")
        stringAdapter.toJson(writer, value.sortIdx)
        writer.name("p_recommend")
        stringAdapter.toJson(writer, value.productRecommend)
        writer.name("category_name")
        stringAdapter.toJson(writer, value.categoryName)
        writer.name("keyword_list")
        listOfStringAdapter.toJson(writer, value.keywordList)
        writer.name("is_auth")
        stringAdapter.toJson(writer, value.isAuth)
        writer.name("sales_policy")
        salesPolicyAdapter.toJson(writer, value.salesPolicy)
        writer.name("favorite_count")
        stringAdapter.toJson(writer, value.favoriteCount)
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("userpicture")
        userImageAdapter.toJson(writer, value.userImage)
        writer.name("s_useruuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("is_vacation")
        nullableIntAdapter.toJson(writer, value._isVacation)
        writer.name("vacation_msg")
        stringAdapter.toJson(writer, value.vacationMessage)
        writer.name("product_info_item")
        productNoticeInfoAdapter.toJson(writer, value.productNoticeInfo)
        writer.name("point_info")
        productPointInfoAdapter.toJson(writer, value.productPointInfo)
        writer.name("showrooms")
        listOfShowroomAdapter.toJson(writer, value.showrooms)
        writer.name("showrooms_coupon")
        listOfShowroomAdapter.toJson(writer, value.showroomsCoupon)
        writer.name("coupon_notice")
        couponNoticeAdapter.toJson(writer, value.couponNotice)
        writer.name("coupon_packages")
        couponPackagesAdapter.toJson(writer, value.couponPackages)
        writer.name("badges")
        listOfBadgeAdapter.toJson(writer, value.badges)
        // "food-notice" is the only key with a hyphen. It must match the options entry exactly for
        // the written value to be read back.
        writer.name("food-notice")
        foodNoticeAdapter.toJson(writer, value.foodNotice)
        writer.name("p_option_1")
        optionAdapter.toJson(writer, value.option1)
        writer.name("p_option_2")
        optionAdapter.toJson(writer, value.option2)
        writer.name("p_option_3")
        optionAdapter.toJson(writer, value.option3)
        writer.name("p_option_4")
        optionAdapter.toJson(writer, value.option4)
        writer.name("p_option_5")
        optionAdapter.toJson(writer, value.option5)
        writer.name("p_option_6")
        optionAdapter.toJson(writer, value.option6)
        writer.name("p_option_7")
        optionAdapter.toJson(writer, value.option7)
        writer.name("p_option_8")
        optionAdapter.toJson(writer, value.option8)
        writer.name("p_option_9")
        optionAdapter.toJson(writer, value.option9)
        writer.name("p_option_10")
        optionAdapter.toJson(writer, value.option10)
        // "p_badge_images" is written from dealBadge, and "artist_notice" below from cyreNix.
        // These key names do not follow the property names.
        writer.name("p_badge_images")
        listOfDealBadgeAdapter.toJson(writer, value.dealBadge)
        writer.name("checkout_config")
        checkoutConfigAdapter.toJson(writer, value.checkOutConfig)
        writer.name("artist_notice")
        cyreNixAdapter.toJson(writer, value.cyreNix)
        writer.name("vip_nudging_info")
        vipNudgingInfoAdapter.toJson(writer, value.vipNudgingInfo)
        writer.name("monopoly")
        monopolyNoticeAdapter.toJson(writer, value.monopolyNotice)
        writer.name("review_rate")
        allReviewRateAdapter.toJson(writer, value.allReviewRate)
        writer.name("payment_promotion_list")
        listOfPaymentPromotionAdapter.toJson(writer, value.paymentPromotions)
        writer.name("attribute")
        attributeReportAdapter.toJson(writer, value.attributeReport)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        // Closes the object opened by beginObject. Each name above has been followed by exactly
        // one value, which the writer needs before it can close.
        writer.endObject()
    }
}
