/*
 * Converts a product-detail JSON object to and from a ProductInfoResponse through Moshi. The
 * constructor asks the given Moshi for one child adapter per value type, and both directions use
 * these adapters. fromJson matches each key against a fixed table of 72 names, hands the value to
 * the matching child adapter, and builds the response from whatever keys were present. toJson
 * walks the same keys in the same order and writes every one of them. The key table, the index
 * branches in fromJson and the literal names in toJson must stay in step, or values land in the
 * wrong property.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice
import kr.zalnobex.me.idus.api.model.banner.Showroom
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.event.EventInfo
import kr.zalnobex.me.idus.api.model.loyalty.LoyalCustomer
import kr.zalnobex.me.idus.api.model.membership.coupon.MembershipCouponNudging
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikBannerResponse
import kr.zalnobex.me.idus.api.model.video.VideoInfo
import un.l_2
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.product.CheckoutConfig
import kr.zalnobex.me.idus.v2.api.model.product.CouponPackages
import kr.zalnobex.me.idus.v2.api.model.product.Images
import kr.zalnobex.me.idus.v2.api.model.product.MonopolyNotice
import kr.zalnobex.me.idus.v2.api.model.product.PaymentPromotion
import kr.zalnobex.me.idus.v2.api.model.product.ProductAllImages
import kr.zalnobex.me.idus.v2.api.model.product.ProductPointInfo
import kr.zalnobex.me.idus.v2.api.model.product.ProductTarget
import kr.zalnobex.me.idus.v2.api.model.product.SalesPolicy

/**
 * Holds no mutable state once constructed, so one instance can serve any number of reads and
 * writes. Each call to fromJson keeps its values in locals.
 */
class ProductInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductInfoResponse>() {

    /**
     * Position in this list is the contract: fromJson's when branches use these indexes, so "id"
     * is 0, "p_option_1" is 36 and "log_property" is 71. Inserting a name shifts every later index
     * and must be matched by renumbering the branches. The JSON names often differ from the Kotlin
     * property names, and this table is the only place the read mapping lives.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "created", "modified", "p_categories", "p_images", "p_info", "vip_only_showroom_product_label",
        "p_isonsale", "p_visible", "p_keywords", "p_productname", "p_pushtagkey", "p_target", "p_sortIdx",
        "p_recommend", "category_uuid", "category_name", "keyword_list", "is_auth", "sales_policy",
        "favorite_count", "artistname", "userpicture", "s_useruuid", "is_vacation", "vacation_msg",
        "product_info_item", "point_info", "showrooms", "showrooms_coupon", "coupon_notice", "coupon_packages",
        "coupon_d_plus_nudging", "badges", "food-notice", "p_option_1", "p_option_2", "p_option_3", "p_option_4",
        "p_option_5", "p_option_6", "p_option_7", "p_option_8", "p_option_9", "p_option_10", "p_badge_images",
        "checkout_config", "artist_notice", "vip_nudging_info", "monopoly", "review_rate", "payment_promotion_list",
        "smart_pricing", "bundle_benefit_recommend", "bundle_benefit", "showroom_nudging_message", "event",
        "gift_packaging", "product_feature", "desired_ship_schedule", "shipment_prepare_info", "description_ep",
        "trustcenter", "product_clip", "desired_ship_info", "is_desired_ship_artist", "loyal_customer",
        "activity_mission", "ad_recommend_position", "trial_campaign", "log_property"
    )

    /**
     * Shared by every plain text key, including id, uuid, p_isonsale, p_visible, favorite_count,
     * description_ep, ad_recommend_position and log_property. The label passed last to
     * moshi.adapter only names the property in Moshi's lookup messages and does not limit where
     * the adapter is used.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Requested as the boxed java.lang.Long so that it matches the nullable Long locals for
     * created and modified rather than a primitive long.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "created")
    /**
     * Reused for both p_categories and keyword_list, which share the element type List<String>.
     */
    val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")
    val productAllImagesAdapter: JsonAdapter<ProductAllImages> = moshi.adapter(ProductAllImages::class.java, emptySet(), "productAllImages")
    val productInfoAdapter: JsonAdapter<ProductInfo> = moshi.adapter(ProductInfo::class.java, emptySet(), "productInfo")
    /**
     * Reads vip_only_showroom_product_label into vipBannerLabel. This is one of several keys whose
     * JSON name gives no hint of the property name.
     */
    val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "vipBannerLabel")
    val productTargetAdapter: JsonAdapter<ProductTarget> = moshi.adapter(ProductTarget::class.java, emptySet(), "productTarget")
    val salesPolicyAdapter: JsonAdapter<SalesPolicy> = moshi.adapter(SalesPolicy::class.java, emptySet(), "salesPolicy")
    val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, emptySet(), "userImage")
    /**
     * The boxed Integer type lets is_vacation be held in the nullable Int local. It is read as a
     * number, unlike the p_isonsale and p_visible flags, which go through the string adapter.
     */
    val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "_isVacation")
    val productNoticeInfoAdapter: JsonAdapter<ProductNoticeInfo> = moshi.adapter(ProductNoticeInfo::class.java, emptySet(), "productNoticeInfo")
    val productPointInfoAdapter: JsonAdapter<ProductPointInfo> = moshi.adapter(ProductPointInfo::class.java, emptySet(), "productPointInfo")
    /**
     * One adapter backs both showrooms and showrooms_coupon because they have the same
     * List<Showroom> type.
     */
    val showroomListAdapter: JsonAdapter<List<Showroom>> = moshi.adapter(Types.newParameterizedType(List::class.java, Showroom::class.java), emptySet(), "showrooms")
    /**
     * From here on the declared adapter types carry a nullable type argument, matching the
     * nullable properties they fill. The lookup itself is the same moshi.adapter call as for the
     * earlier ones.
     */
    val couponNoticeAdapter: JsonAdapter<CouponNotice?> = moshi.adapter(CouponNotice::class.java, emptySet(), "couponNotice")
    val couponPackagesAdapter: JsonAdapter<CouponPackages?> = moshi.adapter(CouponPackages::class.java, emptySet(), "couponPackages")
    val membershipCouponNudgingAdapter: JsonAdapter<MembershipCouponNudging?> = moshi.adapter(MembershipCouponNudging::class.java, emptySet(), "membershipNudging")
    val badgeListAdapter: JsonAdapter<List<Badge>> = moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")
    val titleAndDescriptionAdapter: JsonAdapter<TitleAndDescription?> = moshi.adapter(TitleAndDescription::class.java, emptySet(), "foodNotice")
    /**
     * A single Option adapter serves all ten keys p_option_1 to p_option_10, indexes 36 through
     * 45.
     */
    val optionAdapter: JsonAdapter<Option?> = moshi.adapter(Option::class.java, emptySet(), "option1")
    val dealBadgeListAdapter: JsonAdapter<List<DealBadge>> = moshi.adapter(Types.newParameterizedType(List::class.java, DealBadge::class.java), emptySet(), "dealBadge")
    val checkoutConfigAdapter: JsonAdapter<CheckoutConfig?> = moshi.adapter(CheckoutConfig::class.java, emptySet(), "checkOutConfig")
    /**
     * Bound to the JSON key "artist_notice", which is stored in the property cyreNix.
     */
    val cyreNixAdapter: JsonAdapter<CyreNix?> = moshi.adapter(CyreNix::class.java, emptySet(), "cyreNix")
    val vipNudgingInfoAdapter: JsonAdapter<VipNudgingInfo?> = moshi.adapter(VipNudgingInfo::class.java, emptySet(), "vipNudgingInfo")
    val monopolyNoticeAdapter: JsonAdapter<MonopolyNotice?> = moshi.adapter(MonopolyNotice::class.java, emptySet(), "monopolyNotice")
    val allReviewRateAdapter: JsonAdapter<AllReviewRate?> = moshi.adapter(AllReviewRate::class.java, emptySet(), "allReviewRate")
    /**
     * Unlike the nested-list adapter below, this one wraps a single parameterized
     * List<PaymentPromotion>.
     */
    val paymentPromotionListAdapter: JsonAdapter<List<PaymentPromotion>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentPromotion::class.java), emptySet(), "paymentPromotions")
    val smartPricingAdapter: JsonAdapter<SmartPricing?> = moshi.adapter(SmartPricing::class.java, emptySet(), "smartPricing")
    val bundleDiscountRecommendAdapter: JsonAdapter<BundleDiscountRecommend?> = moshi.adapter(BundleDiscountRecommend::class.java, emptySet(), "bundleDiscountRecommend")
    val bundleDiscountBannerAdapter: JsonAdapter<BundleDiscountBanner?> = moshi.adapter(BundleDiscountBanner::class.java, emptySet(), "bundleDiscountBanner")
    val exhibitionNudgingMessageInfoAdapter: JsonAdapter<ExhibitionNudgingMessageInfo?> = moshi.adapter(ExhibitionNudgingMessageInfo::class.java, emptySet(), "exhibitionNudgingMessageInfo")
    val eventInfoListAdapter: JsonAdapter<List<EventInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, EventInfo::class.java), emptySet(), "event")
    val giftPackagingAdapter: JsonAdapter<GiftPackaging?> = moshi.adapter(GiftPackaging::class.java, emptySet(), "giftPackaging")
    /**
     * Builds the type List<List<DecoratedString>> by nesting one parameterized type inside
     * another. A value like [[a,b],[c]] for product_feature therefore stays a list of rows.
     */
    val productFeatureListAdapter: JsonAdapter<List<List<DecoratedString>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, DecoratedString::class.java)), emptySet(), "productFeatures")
    val desiredShipScheduleAdapter: JsonAdapter<DesiredShipSchedule?> = moshi.adapter(DesiredShipSchedule::class.java, emptySet(), "desiredShipSchedule")
    val shipmentPrepareInfoAdapter: JsonAdapter<ShipmentPrepareInfo?> = moshi.adapter(ShipmentPrepareInfo::class.java, emptySet(), "shipmentPrepareInfo")
    val trustCenterAdapter: JsonAdapter<TrustCenter?> = moshi.adapter(TrustCenter::class.java, emptySet(), "trustCenter")
    val videoInfoAdapter: JsonAdapter<VideoInfo?> = moshi.adapter(VideoInfo::class.java, emptySet(), "productClip")
    val desiredShipInfoAdapter: JsonAdapter<ProductDesiredShipInfo?> = moshi.adapter(ProductDesiredShipInfo::class.java, emptySet(), "desiredShipInfo")
    /**
     * The boxed Boolean type lets is_desired_ship_artist come through as a nullable Boolean.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDesiredShipArtist")
    val loyalCustomerAdapter: JsonAdapter<LoyalCustomer?> = moshi.adapter(LoyalCustomer::class.java, emptySet(), "loyalCustomer")
    val activityMissionAdapter: JsonAdapter<ActivityMission?> = moshi.adapter(ActivityMission::class.java, emptySet(), "activityMission")
    /**
     * Bound to the JSON key "trial_campaign", which is stored in the property lanteVik.
     */
    val lanteVikBannerResponseAdapter: JsonAdapter<LanteVikBannerResponse?> = moshi.adapter(LanteVikBannerResponse::class.java, emptySet(), "lanteVik")

    /**
     * Reads one JSON object field by field and returns a ProductInfoResponse whose properties are
     * null for every key that was absent. A key that appears twice keeps its last value, because
     * each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ProductInfoResponse? {
        // The reader must be positioned at an object. beginObject and the matching endObject
        // bracket the loop, so on return the reader sits after this object's closing brace.
        reader.beginObject()
        // Every local starts as null. Nothing is required, so an empty object {} yields a response
        // with all 72 properties null.
        var productId: String? = null
        var uuid: String? = null
        var created: Long? = null
        var modified: Long? = null
        var categories: List<String>? = null
        var productAllImages: ProductAllImages? = null
        var productInfo: ProductInfo? = null
        var vipBannerLabel: List<DecoratedString>? = null
        var isOnSaleString: String? = null
        var isProductVisibleString: String? = null
        var productKeywords: String? = null
        var productName: String? = null
        var productPushTagKey: String? = null
        var productTarget: ProductTarget? = null
        var sortIdx: String? = null
        var productRecommend: String? = null
        var categoryUuid: String? = null
        var categoryName: String? = null
        var keywordList: List<String>? = null
        var isAuth: String? = null
        var salesPolicy: SalesPolicy? = null
        var favoriteCount: String? = null
        var artistName: String? = null
        var userImage: Images? = null
        var artistUuid: String? = null
        // Named isVacation here but passed on as _isVacation when the response is built.
        var isVacation: Int? = null
        var vacationMessage: String? = null
        var productNoticeInfo: ProductNoticeInfo? = null
        var productPointInfo: ProductPointInfo? = null
        var showrooms: List<Showroom>? = null
        var showroomsCoupon: List<Showroom>? = null
        var couponNotice: CouponNotice? = null
        var couponPackages: CouponPackages? = null
        var membershipNudging: MembershipCouponNudging? = null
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
        var dealBadges: List<DealBadge>? = null
        var checkOutConfig: CheckoutConfig? = null
        var cyreNix: CyreNix? = null
        var vipNudgingInfo: VipNudgingInfo? = null
        var monopolyNotice: MonopolyNotice? = null
        var allReviewRate: AllReviewRate? = null
        var paymentPromotions: List<PaymentPromotion>? = null
        var smartPricing: SmartPricing? = null
        var bundleDiscountRecommend: BundleDiscountRecommend? = null
        var bundleDiscountBanner: BundleDiscountBanner? = null
        var exhibitionNudgingMessageInfo: ExhibitionNudgingMessageInfo? = null
        var events: List<EventInfo>? = null
        var giftPackaging: GiftPackaging? = null
        var productFeatures: List<List<DecoratedString>>? = null
        var desiredShipSchedule: DesiredShipSchedule? = null
        var shipmentPrepareInfo: ShipmentPrepareInfo? = null
        var descriptionUrl: String? = null
        var trustCenter: TrustCenter? = null
        var productClip: VideoInfo? = null
        var desiredShipInfo: ProductDesiredShipInfo? = null
        var isDesiredShipArtist: Boolean? = null
        var loyalCustomer: LoyalCustomer? = null
        var activityMission: ActivityMission? = null
        // Receives the JSON key "ad_recommend_position".
        var weldaTroPosition: String? = null
        var lanteVik: LanteVikBannerResponse? = null
        var logProperty: String? = null
        // Runs once per key/value pair until the object's end, whatever order the keys arrive in.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table. For {"id":"7","p_option_3":{},"extra":1} it returns 0, then 38, then -1.
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> created = longAdapter.fromJson(reader)
                3 -> modified = longAdapter.fromJson(reader)
                4 -> categories = stringListAdapter.fromJson(reader)
                5 -> productAllImages = productAllImagesAdapter.fromJson(reader)
                6 -> productInfo = productInfoAdapter.fromJson(reader)
                7 -> vipBannerLabel = decoratedStringListAdapter.fromJson(reader)
                // p_isonsale and p_visible are kept as the raw strings from the JSON. No
                // conversion to Boolean happens in this adapter.
                8 -> isOnSaleString = stringAdapter.fromJson(reader)
                9 -> isProductVisibleString = stringAdapter.fromJson(reader)
                10 -> productKeywords = stringAdapter.fromJson(reader)
                11 -> productName = stringAdapter.fromJson(reader)
                12 -> productPushTagKey = stringAdapter.fromJson(reader)
                13 -> productTarget = productTargetAdapter.fromJson(reader)
                14 -> sortIdx = stringAdapter.fromJson(reader)
                15 -> productRecommend = stringAdapter.fromJson(reader)
                16 -> categoryUuid = stringAdapter.fromJson(reader)
                17 -> categoryName = stringAdapter.fromJson(reader)
                18 -> keywordList = stringListAdapter.fromJson(reader)
                19 -> isAuth = stringAdapter.fromJson(reader)
                20 -> salesPolicy = salesPolicyAdapter.fromJson(reader)
                21 -> favoriteCount = stringAdapter.fromJson(reader)
                22 -> artistName = stringAdapter.fromJson(reader)
                23 -> userImage = imagesAdapter.fromJson(reader)
                24 -> artistUuid = stringAdapter.fromJson(reader)
                // The only key read through the Int adapter.
                25 -> isVacation = integerAdapter.fromJson(reader)
                26 -> vacationMessage = stringAdapter.fromJson(reader)
                27 -> productNoticeInfo = productNoticeInfoAdapter.fromJson(reader)
                28 -> productPointInfo = productPointInfoAdapter.fromJson(reader)
                // Indexes 29 and 30 decode with the same adapter into two separate locals.
                29 -> showrooms = showroomListAdapter.fromJson(reader)
                30 -> showroomsCoupon = showroomListAdapter.fromJson(reader)
                31 -> couponNotice = couponNoticeAdapter.fromJson(reader)
                32 -> couponPackages = couponPackagesAdapter.fromJson(reader)
                33 -> membershipNudging = membershipCouponNudgingAdapter.fromJson(reader)
                34 -> badges = badgeListAdapter.fromJson(reader)
                35 -> foodNotice = titleAndDescriptionAdapter.fromJson(reader)
                // The ten option keys sit at consecutive indexes 36 to 45, so option N is index 35
                // + N.
                36 -> option1 = optionAdapter.fromJson(reader)
                37 -> option2 = optionAdapter.fromJson(reader)
                38 -> option3 = optionAdapter.fromJson(reader)
                39 -> option4 = optionAdapter.fromJson(reader)
                40 -> option5 = optionAdapter.fromJson(reader)
                41 -> option6 = optionAdapter.fromJson(reader)
                42 -> option7 = optionAdapter.fromJson(reader)
                43 -> option8 = optionAdapter.fromJson(reader)
                44 -> option9 = optionAdapter.fromJson(reader)
                45 -> option10 = optionAdapter.fromJson(reader)
                46 -> dealBadges = dealBadgeListAdapter.fromJson(reader)
                47 -> checkOutConfig = checkoutConfigAdapter.fromJson(reader)
                // Index 48 is "artist_notice" in options.
                48 -> cyreNix = cyreNixAdapter.fromJson(reader)
                49 -> vipNudgingInfo = vipNudgingInfoAdapter.fromJson(reader)
                50 -> monopolyNotice = monopolyNoticeAdapter.fromJson(reader)
                51 -> allReviewRate = allReviewRateAdapter.fromJson(reader)
                52 -> paymentPromotions = paymentPromotionListAdapter.fromJson(reader)
                53 -> smartPricing = smartPricingAdapter.fromJson(reader)
                54 -> bundleDiscountRecommend = bundleDiscountRecommendAdapter.fromJson(reader)
                55 -> bundleDiscountBanner = bundleDiscountBannerAdapter.fromJson(reader)
                56 -> exhibitionNudgingMessageInfo = exhibitionNudgingMessageInfoAdapter.fromJson(reader)
                57 -> events = eventInfoListAdapter.fromJson(reader)
                58 -> giftPackaging = giftPackagingAdapter.fromJson(reader)
                59 -> productFeatures = productFeatureListAdapter.fromJson(reader)
                60 -> desiredShipSchedule = desiredShipScheduleAdapter.fromJson(reader)
                61 -> shipmentPrepareInfo = shipmentPrepareInfoAdapter.fromJson(reader)
                62 -> descriptionUrl = stringAdapter.fromJson(reader)
                63 -> trustCenter = trustCenterAdapter.fromJson(reader)
                64 -> productClip = videoInfoAdapter.fromJson(reader)
                65 -> desiredShipInfo = desiredShipInfoAdapter.fromJson(reader)
                66 -> isDesiredShipArtist = booleanAdapter.fromJson(reader)
                67 -> loyalCustomer = loyalCustomerAdapter.fromJson(reader)
                68 -> activityMission = activityMissionAdapter.fromJson(reader)
                // Index 69 is "ad_recommend_position", and index 70 on the next branch is
                // "trial_campaign".
                69 -> weldaTroPosition = stringAdapter.fromJson(reader)
                70 -> lanteVik = lanteVikBannerResponseAdapter.fromJson(reader)
                71 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // On -1, Moshi leaves the unmatched name unread, so skipName must run before
                    // skipValue. The value can be nested to any depth and skipValue discards all
                    // of it. This is how unknown keys such as "extra" are ignored without failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Without it, a caller reading an enclosing array or object
        // would be left inside this one.
        reader.endObject()
        // Named arguments map each local to its property, which is where renamed pairs are joined,
        // for example isVacation to _isVacation, dealBadges to dealBadge and events to event.
        return ProductInfoResponse(
            productId = productId,
            uuid = uuid,
            created = created,
            modified = modified,
            categories = categories,
            productAllImages = productAllImages,
            productInfo = productInfo,
            vipBannerLabel = vipBannerLabel,
            isOnSaleString = isOnSaleString,
            isProductVisibleString = isProductVisibleString,
            productKeywords = productKeywords,
            productName = productName,
            productPushTagKey = productPushTagKey,
            productTarget = productTarget,
            sortIdx = sortIdx,
            productRecommend = productRecommend,
            categoryUuid = categoryUuid,
            categoryName = categoryName,
            keywordList = keywordList,
            isAuth = isAuth,
            salesPolicy = salesPolicy,
            favoriteCount = favoriteCount,
            artistName = artistName,
            userImage = userImage,
            artistUuid = artistUuid,
            _isVacation = isVacation,
            vacationMessage = vacationMessage,
            productNoticeInfo = productNoticeInfo,
            productPointInfo = productPointInfo,
            showrooms = showrooms,
            showroomsCoupon = showroomsCoupon,
            couponNotice = couponNotice,
            couponPackages = couponPackages,
            membershipNudging = membershipNudging,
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
            dealBadge = dealBadges,
            checkOutConfig = checkOutConfig,
            cyreNix = cyreNix,
            vipNudgingInfo = vipNudgingInfo,
            monopolyNotice = monopolyNotice,
            allReviewRate = allReviewRate,
            paymentPromotions = paymentPromotions,
            smartPricing = smartPricing,
            bundleDiscountRecommend = bundleDiscountRecommend,
            bundleDiscountBanner = bundleDiscountBanner,
            exhibitionNudgingMessageInfo = exhibitionNudgingMessageInfo,
            event = events,
            giftPackaging = giftPackaging,
            productFeatures = productFeatures,
            desiredShipSchedule = desiredShipSchedule,
            shipmentPrepareInfo = shipmentPrepareInfo,
            descriptionUrl = descriptionUrl,
            trustCenter = trustCenter,
            productClip = productClip,
            desiredShipInfo = desiredShipInfo,
            isDesiredShipArtist = isDesiredShipArtist,
            loyalCustomer = loyalCustomer,
            activityMission = activityMission,
            weldaTroPosition = weldaTroPosition,
            lanteVik = lanteVik,
            logProperty = logProperty
        )
    }

    /**
     * Writes value_ as one JSON object containing all 72 keys in the same order as options.
     * Properties that are null are still handed to their adapter under their key rather than left
     * out.
     */
    override fun toJson(writer: l_2, value_: ProductInfoResponse?) {
        // Rejects a null response up front, since a null response cannot be written as an object
        // here. The exception message points callers to nullSafe() for values that may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call below must be followed by exactly one value write from a child adapter.
        // That keeps names and values paired inside the object.
        writer.beginObject()
        // These literal key names repeat the strings in options rather than reading them from it.
        // Renaming a key means changing both places, or a written object will no longer read back
        // into the same properties.
        writer.name("id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("modified")
        longAdapter.toJson(writer, value_.modified)
        writer.name("p_categories")
        stringListAdapter.toJson(writer, value_.categories)
        writer.name("p_images")
        productAllImagesAdapter.toJson(writer, value_.productAllImages)
        writer.name("p_info")
        productInfoAdapter.toJson(writer, value_.productInfo)
        writer.name("vip_only_showroom_product_label")
        decoratedStringListAdapter.toJson(writer, value_.vipBannerLabel)
        writer.name("p_isonsale")
        stringAdapter.toJson(writer, value_.isOnSaleString)
        writer.name("p_visible")
        stringAdapter.toJson(writer, value_.isProductVisibleString)
        writer.name("p_keywords")
        stringAdapter.toJson(writer, value_.productKeywords)
        writer.name("p_productname")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("p_pushtagkey")
        stringAdapter.toJson(writer, value_.productPushTagKey)
        writer.name("p_target")
        productTargetAdapter.toJson(writer, value_.productTarget)
        writer.name("p_sortIdx")
        stringAdapter.toJson(writer, value_.sortIdx)
        writer.name("p_recommend")
        stringAdapter.toJson(writer, value_.productRecommend)
        writer.name("category_uuid")
        stringAdapter.toJson(writer, value_.categoryUuid)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("keyword_list")
        stringListAdapter.toJson(writer, value_.keywordList)
        writer.name("is_auth")
        stringAdapter.toJson(writer, value_.isAuth)
        writer.name("sales_policy")
        salesPolicyAdapter.toJson(writer, value_.salesPolicy)
        writer.name("favorite_count")
        stringAdapter.toJson(writer, value_.favoriteCount)
        writer.name("artistname")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("userpicture")
        imagesAdapter.toJson(writer, value_.userImage)
        writer.name("s_useruuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("is_vacation")
        // Writes the _isVacation property under "is_vacation" with the Int adapter, mirroring
        // index 25 on the read side.
        integerAdapter.toJson(writer, value_._isVacation)
        writer.name("vacation_msg")
        stringAdapter.toJson(writer, value_.vacationMessage)
        writer.name("product_info_item")
        productNoticeInfoAdapter.toJson(writer, value_.productNoticeInfo)
        writer.name("point_info")
        productPointInfoAdapter.toJson(writer, value_.productPointInfo)
        writer.name("showrooms")
        showroomListAdapter.toJson(writer, value_.showrooms)
        writer.name("showrooms_coupon")
        // Written with the same list adapter as "showrooms" just above.
        showroomListAdapter.toJson(writer, value_.showroomsCoupon)
        writer.name("coupon_notice")
        couponNoticeAdapter.toJson(writer, value_.couponNotice)
        writer.name("coupon_packages")
        couponPackagesAdapter.toJson(writer, value_.couponPackages)
        writer.name("coupon_d_plus_nudging")
        membershipCouponNudgingAdapter.toJson(writer, value_.membershipNudging)
        writer.name("badges")
        badgeListAdapter.toJson(writer, value_.badges)
        writer.name("food-notice")
        titleAndDescriptionAdapter.toJson(writer, value_.foodNotice)
        writer.name("p_option_1")
        optionAdapter.toJson(writer, value_.option1)
        writer.name("p_option_2")
        optionAdapter.toJson(writer, value_.option2)
        writer.name("p_option_3")
        optionAdapter.toJson(writer, value_.option3)
        writer.name("p_option_4")
        optionAdapter.toJson(writer, value_.option4)
        writer.name("p_option_5")
        optionAdapter.toJson(writer, value_.option5)
        writer.name("p_option_6")
        optionAdapter.toJson(writer, value_.option6)
        writer.name("p_option_7")
        optionAdapter.toJson(writer, value_.option7)
        writer.name("p_option_8")
        optionAdapter.toJson(writer, value_.option8)
        writer.name("p_option_9")
        optionAdapter.toJson(writer, value_.option9)
        writer.name("p_option_10")
        optionAdapter.toJson(writer, value_.option10)
        writer.name("p_badge_images")
        // Writes the dealBadge property under "p_badge_images", the reverse of read index 46.
        dealBadgeListAdapter.toJson(writer, value_.dealBadge)
        writer.name("checkout_config")
        checkoutConfigAdapter.toJson(writer, value_.checkOutConfig)
        writer.name("artist_notice")
        // Writes the cyreNix property back under "artist_notice".
        cyreNixAdapter.toJson(writer, value_.cyreNix)
        writer.name("vip_nudging_info")
        vipNudgingInfoAdapter.toJson(writer, value_.vipNudgingInfo)
        writer.name("monopoly")
        monopolyNoticeAdapter.toJson(writer, value_.monopolyNotice)
        writer.name("review_rate")
        allReviewRateAdapter.toJson(writer, value_.allReviewRate)
        writer.name("payment_promotion_list")
        paymentPromotionListAdapter.toJson(writer, value_.paymentPromotions)
        writer.name("smart_pricing")
        smartPricingAdapter.toJson(writer, value_.smartPricing)
        writer.name("bundle_benefit_recommend")
        bundleDiscountRecommendAdapter.toJson(writer, value_.bundleDiscountRecommend)
        writer.name("bundle_benefit")
        bundleDiscountBannerAdapter.toJson(writer, value_.bundleDiscountBanner)
        writer.name("showroom_nudging_message")
        exhibitionNudgingMessageInfoAdapter.toJson(writer, value_.exhibitionNudgingMessageInfo)
        writer.name("event")
        eventInfoListAdapter.toJson(writer, value_.event)
        writer.name("gift_packaging")
        giftPackagingAdapter.toJson(writer, value_.giftPackaging)
        writer.name("product_feature")
        productFeatureListAdapter.toJson(writer, value_.productFeatures)
        writer.name("desired_ship_schedule")
        desiredShipScheduleAdapter.toJson(writer, value_.desiredShipSchedule)
        writer.name("shipment_prepare_info")
        shipmentPrepareInfoAdapter.toJson(writer, value_.shipmentPrepareInfo)
        writer.name("description_ep")
        stringAdapter.toJson(writer, value_.descriptionUrl)
        writer.name("trustcenter")
        trustCenterAdapter.toJson(writer, value_.trustCenter)
        writer.name("product_clip")
        videoInfoAdapter.toJson(writer, value_.productClip)
        writer.name("desired_ship_info")
        desiredShipInfoAdapter.toJson(writer, value_.desiredShipInfo)
        writer.name("is_desired_ship_artist")
        booleanAdapter.toJson(writer, value_.isDesiredShipArtist)
        writer.name("loyal_customer")
        loyalCustomerAdapter.toJson(writer, value_.loyalCustomer)
        writer.name("activity_mission")
        activityMissionAdapter.toJson(writer, value_.activityMission)
        writer.name("ad_recommend_position")
        // Writes weldaTroPosition under "ad_recommend_position", and the next pair writes lanteVik
        // under "trial_campaign".
        stringAdapter.toJson(writer, value_.weldaTroPosition)
        writer.name("trial_campaign")
        lanteVikBannerResponseAdapter.toJson(writer, value_.lanteVik)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        // Closes the object opened by beginObject. Every name/value pair above sits between these
        // two calls.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type, for logging and debugging.
     */
    override fun toString(): String {
        // The capacity 41 equals the label's length: "GeneratedJsonAdapter" is 20 characters, "("
        // brings it to 21, "ProductInfoResponse" adds 19 for 40, and ")" makes 41. The builder
        // therefore needs no regrowth.
        return buildString(41) {
            append("GeneratedJsonAdapter(ProductInfoResponse)")
        }
    }
}
