/*
 * Converts ArtistHomeProfileResponse to and from a JSON object with eighteen keys. Each delegate
 * adapter is resolved from Moshi once, in the constructor; strings and booleans share one adapter
 * each, and nested objects and lists get their own. fromJson maps each key to a slot by its index
 * in options, skips unknown keys, and builds the response after the object closes. toJson writes
 * all eighteen keys under the names fromJson recognises. Adding a property means changing options,
 * the locals, the when branches, the constructor call and toJson together.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.loyalty.LoyalCustomer
import moshi.JsonWriter2
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice

class ArtistHomeProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistHomeProfileResponse>() {

    /**
     * Positions here are the indices selectName returns, and they must stay aligned with the when
     * branches in fromJson. For example, "tab_menu" sits at index 16, so its value lands in
     * drateViaMenus, and "notice" at 17 fills noticeBottomSheet. Inserting a key mid-list without
     * renumbering the branches would shift every later value into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "name",
        "profile_image_url",
        "background_image_url",
        "award_image_url",
        "introduce",
        "statistics",
        "statistic_texts",
        "is_followed",
        "is_vacation",
        "vacation_msg",
        "is_liquor",
        "coupon_notices",
        "order_threshold_display",
        "loyal_customer",
        "tab_menu",
        "notice",
    )

    /**
     * The boxed Long type is requested so the delegate's type matches the nullable Long? property
     * rather than a primitive long.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "id"
    )

    /**
     * Shared by all seven String properties, not only uuid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val statisticsAdapter: JsonAdapter<Statistics?> = moshi.adapter(
        Statistics::class.java,
        emptySet(),
        "statistics"
    )

    private val statisticTextsAdapter: JsonAdapter<StatisticTexts?> = moshi.adapter(
        StatisticTexts::class.java,
        emptySet(),
        "statisticTexts"
    )

    /**
     * Boxed Boolean, shared by isFollowed, isVacation and isLiquor.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isFollowed"
    )

    /**
     * Types.newParameterizedType builds List<CouponNotice>, so Moshi resolves an adapter for the
     * element type rather than for a raw List.
     */
    private val couponNoticesAdapter: JsonAdapter<List<CouponNotice>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CouponNotice::class.java
        ),
        emptySet(),
        "couponNotices"
    )

    private val nudgingInfoAdapter: JsonAdapter<NudgingInfo?> = moshi.adapter(
        NudgingInfo::class.java,
        emptySet(),
        "noticeMinOrderNudgingInfo"
    )

    private val loyalCustomerAdapter: JsonAdapter<LoyalCustomer?> = moshi.adapter(
        LoyalCustomer::class.java,
        emptySet(),
        "loyalCustomer"
    )

    private val tabMenusAdapter: JsonAdapter<List<DrateViaMenu>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DrateViaMenu::class.java
        ),
        emptySet(),
        "drateViaMenus"
    )

    private val noticeBottomSheetAdapter: JsonAdapter<NoticeBottomSheet?> = moshi.adapter(
        NoticeBottomSheet::class.java,
        emptySet(),
        "noticeBottomSheet"
    )

    override fun fromJson(reader: JsonReader): ArtistHomeProfileResponse? {
        reader.beginObject()

        // Every slot starts as null and stays null if its key never appears; a repeated key keeps
        // its last value.
        var id: Long? = null
        var uuid: String? = null
        var name: String? = null
        var profileImageUrl: String? = null
        var backgroundImageUrl: String? = null
        var awardImageUrl: String? = null
        var introduce: String? = null
        var statistics: Statistics? = null
        var statisticTexts: StatisticTexts? = null
        var isFollowed: Boolean? = null
        var isVacation: Boolean? = null
        var vacationMsg: String? = null
        var isLiquor: Boolean? = null
        var couponNotices: List<CouponNotice>? = null
        var noticeMinOrderNudgingInfo: NudgingInfo? = null
        var loyalCustomer: LoyalCustomer? = null
        var drateViaMenus: List<DrateViaMenu>? = null
        var noticeBottomSheet: NoticeBottomSheet? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so skipName must run
                    // before skipValue discards the value, including any nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> profileImageUrl = stringAdapter.fromJson(reader)
                4 -> backgroundImageUrl = stringAdapter.fromJson(reader)
                5 -> awardImageUrl = stringAdapter.fromJson(reader)
                6 -> introduce = stringAdapter.fromJson(reader)
                7 -> statistics = statisticsAdapter.fromJson(reader)
                8 -> statisticTexts = statisticTextsAdapter.fromJson(reader)
                // The three boolean branches share booleanAdapter; only the branch index decides
                // which property receives the value.
                9 -> isFollowed = booleanAdapter.fromJson(reader)
                10 -> isVacation = booleanAdapter.fromJson(reader)
                11 -> vacationMsg = stringAdapter.fromJson(reader)
                12 -> isLiquor = booleanAdapter.fromJson(reader)
                13 -> couponNotices = couponNoticesAdapter.fromJson(reader)
                14 -> noticeMinOrderNudgingInfo = nudgingInfoAdapter.fromJson(reader)
                15 -> loyalCustomer = loyalCustomerAdapter.fromJson(reader)
                16 -> drateViaMenus = tabMenusAdapter.fromJson(reader)
                17 -> noticeBottomSheet = noticeBottomSheetAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned after this
        // object in the enclosing stream.
        reader.endObject()
        // Arguments are positional and follow the data class's declaration order, which matches
        // the order of options.
        return ArtistHomeProfileResponse(
            id,
            uuid,
            name,
            profileImageUrl,
            backgroundImageUrl,
            awardImageUrl,
            introduce,
            statistics,
            statisticTexts,
            isFollowed,
            isVacation,
            vacationMsg,
            isLiquor,
            couponNotices,
            noticeMinOrderNudgingInfo,
            loyalCustomer,
            drateViaMenus,
            noticeBottomSheet,
        )
    }

    override fun toJson(writer: JsonWriter2, value: ArtistHomeProfileResponse?) {
        // The exception is thrown before beginObject, so nothing partial reaches the writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // name is called for every key whatever the property's value, and each name call is
        // followed by exactly one value from its delegate.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("profile_image_url")
        stringAdapter.toJson(writer, value.profileImageUrl)
        writer.name("background_image_url")
        stringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("award_image_url")
        stringAdapter.toJson(writer, value.awardImageUrl)
        writer.name("introduce")
        stringAdapter.toJson(writer, value.introduce)
        writer.name("statistics")
        statisticsAdapter.toJson(writer, value.statistics)
        writer.name("statistic_texts")
        statisticTextsAdapter.toJson(writer, value.statisticTexts)
        writer.name("is_followed")
        booleanAdapter.toJson(writer, value.isFollowed)
        writer.name("is_vacation")
        booleanAdapter.toJson(writer, value.isVacation)
        writer.name("vacation_msg")
        stringAdapter.toJson(writer, value.vacationMsg)
        writer.name("is_liquor")
        booleanAdapter.toJson(writer, value.isLiquor)
        writer.name("coupon_notices")
        couponNoticesAdapter.toJson(writer, value.couponNotices)
        // This key matches options index 14, so fromJson reads it back into
        // noticeMinOrderNudgingInfo.
        writer.name("order_threshold_display")
        nudgingInfoAdapter.toJson(writer, value.noticeMinOrderNudgingInfo)
        writer.name("loyal_customer")
        loyalCustomerAdapter.toJson(writer, value.loyalCustomer)
        writer.name("tab_menu")
        tabMenusAdapter.toJson(writer, value.drateViaMenus)
        writer.name("notice")
        noticeBottomSheetAdapter.toJson(writer, value.noticeBottomSheet)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the handled type, which identifies this adapter when it is
     * printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ArtistHomeProfileResponse)"
    }
}
