/*
 * Converts UserConfiguration to and from a JSON object with 31 snake_case keys, using one shared
 * adapter per value type (IconStatus, Boolean, String) obtained from the Moshi instance at
 * construction. fromJson matches each key against options and stores its value in a local. It also
 * clears that key's bit in an Int mask. After the object ends, the mask decides between calling
 * the primary constructor directly and calling a reflectively found constructor that also takes
 * the mask. toJson writes the same keys in the same order as options, and the cached constructor
 * is the only state kept between calls.
 */
package kr.zalnobex.me.idus.v2.api.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("UNCHECKED_CAST")
class UserConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<UserConfiguration>() {
    /**
     * Order matters here. selectName returns a key's position in this list, and each position is
     * tied to one when branch and to bit 1 shl index of the mask, so inserting a key shifts every
     * later branch and bit. With 31 names the indexes run 0 to 30, and bit 31 is never cleared.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idus_referral_icon_new",
        "idus_event_icon_new", "idus_notice_icon_new", "vip_menu", "idus_vip_club_icon_new",
        "vip_app_scheme", "idus_shopping_support_point_icon_new", "attendance_event_menu",
        "attendance_event_icon_new", "attendance_event_app_scheme", "idus_subscription_icon_new",
        "coupon_limited_icon_new", "handmade_food_icon_new", "discovery_icon_new",
        "idus_share_menu", "idus_share_icon_new", "idus_share_app_scheme",
        "idus_shopping_support_point_menu", "bulk_order_inquiry_menu",
        "bulk_order_inquiry_icon_new", "bulk_order_inquiry_url", "idus_gift_icon_new",
        "idus_gift_card_icon_new", "idus_recent_icon_new", "idus_order_key", "team_vip_menu",
        "team_vip_icon_new", "team_vip_app_scheme", "artist_cat_menu", "artist_cat_icon_new",
        "artist_cat_app_scheme")

    /**
     * This one adapter serves all 13 IconStatus fields, not only referralIcon; the trailing name
     * is only a label handed to Moshi for the lookup.
     */
    private val referralIconAdapter: JsonAdapter<IconStatus> = moshi.adapter(IconStatus::class.java,
        emptySet(), "referralIcon")

    /**
     * Obtained once for Boolean::class.java and reused for all 11 Boolean flags, both when reading
     * and when writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isShowVipMenu")

    /**
     * Shared by all seven String fields: the app schemes, the bulk-order URL and the order key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vipScheme")

    @Volatile
    private var constructorRef: Constructor<UserConfiguration>? = null

    /**
     * Fields may arrive in any order and unknown keys are ignored. A key that appears twice keeps
     * its last value. The object is built only after endObject, so malformed JSON throws from the
     * reader before any UserConfiguration is created.
     */
    override fun fromJson(reader: JsonReader): UserConfiguration {
        // Starts with all 32 bits set. A bit that is still set at the end means the matching
        // constructor parameter was never read from JSON.
        var mask = -1
        // Every local starts as null, so an absent key leaves null here. Whether that null or a
        // declared default reaches the object is decided by the mask, not by these values.
        var referralIcon: IconStatus? = null
        var eventIcon: IconStatus? = null
        var noticeIcon: IconStatus? = null
        var isShowVipMenu: Boolean? = null
        var vipClubIcon: IconStatus? = null
        var vipScheme: String? = null
        var brireToIcon: IconStatus? = null
        var isShowAttendanceEventMenu: Boolean? = null
        var attendanceEventIcon: IconStatus? = null
        var attendanceEventScheme: String? = null
        var subscriptionIcon: IconStatus? = null
        var daltaRaIcon: IconStatus? = null
        var homeFoodCategoryIcon: IconStatus? = null
        var discoveryIcon: Boolean? = null
        var isShowShareMenu: Boolean? = null
        var shareIcon: IconStatus? = null
        var shareMenuScheme: String? = null
        var isShowBrireToMenu: Boolean? = null
        var isShowBulkOrderInquiryMenu: Boolean? = null
        var bulkOrderInquiryIcon: IconStatus? = null
        var bulkOrderInquiryUrl: String? = null
        var giftIcon: Boolean? = null
        var giftCardIcon: Boolean? = null
        var recentlyViewedProductIcon: Boolean? = null
        var orderKey: String? = null
        var isShowTeamVipMenu: Boolean? = null
        var teamVipClubIcon: IconStatus? = null
        var teamVipScheme: String? = null
        var isShowArtistCatMenu: Boolean? = null
        var artistCatIcon: IconStatus? = null
        var artistCatScheme: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, including nested objects or arrays, so the
                    // loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    referralIcon = this.referralIconAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, whatever the adapter
                    // returns. An explicit JSON value, even null, is therefore passed as given;
                    // only a missing key keeps its bit and can fall back to a default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    eventIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    noticeIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    isShowVipMenu = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    vipClubIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    vipScheme = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    brireToIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isShowAttendanceEventMenu = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    attendanceEventIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    attendanceEventScheme = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    subscriptionIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    daltaRaIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    homeFoodCategoryIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    discoveryIcon = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    isShowShareMenu = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    shareIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    shareMenuScheme = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    isShowBrireToMenu = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    isShowBulkOrderInquiryMenu = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    bulkOrderInquiryIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    bulkOrderInquiryUrl = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    giftIcon = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
                22 -> {
                    giftCardIcon = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }
                23 -> {
                    recentlyViewedProductIcon = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }
                24 -> {
                    orderKey = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x1000000.inv()
                }
                25 -> {
                    isShowTeamVipMenu = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x2000000.inv()
                }
                26 -> {
                    teamVipClubIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x4000000.inv()
                }
                27 -> {
                    teamVipScheme = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x8000000.inv()
                }
                28 -> {
                    isShowArtistCatMenu = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x10000000.inv()
                }
                29 -> {
                    artistCatIcon = this.referralIconAdapter.fromJson(reader)
                    mask = mask and 0x20000000.inv()
                }
                30 -> {
                    artistCatScheme = this.stringAdapter.fromJson(reader)
                    // Index 30 is the last key, so 0x40000000 is the highest bit any branch
                    // clears.
                    mask = mask and 0x40000000.inv()
                }
            }
        }
        reader.endObject()
        // 0x80000000 is a Long literal, so toInt() is needed and yields Int.MIN_VALUE. Only the
        // unused bit 31 is left when all 31 keys were seen. For example, if every key except
        // vip_app_scheme (index 5) is present, mask ends as 0x80000000 or 0x20, which is
        // 0x80000020. That fails this check and routes to the reflective path with only bit 5 set.
        if (mask == 0x80000000.toInt()) {
            // All parameters match the call to the full constructor, use the  constructor
            // directly
            return UserConfiguration(referralIcon = referralIcon,
                eventIcon = eventIcon,
                noticeIcon = noticeIcon,
                isShowVipMenu = isShowVipMenu,
                vipClubIcon = vipClubIcon,
                vipScheme = vipScheme,
                brireToIcon = brireToIcon,
                isShowAttendanceEventMenu = isShowAttendanceEventMenu,
                attendanceEventIcon = attendanceEventIcon,
                attendanceEventScheme = attendanceEventScheme,
                subscriptionIcon = subscriptionIcon,
                daltaRaIcon = daltaRaIcon,
                homeFoodCategoryIcon = homeFoodCategoryIcon,
                discoveryIcon = discoveryIcon,
                isShowShareMenu = isShowShareMenu,
                shareIcon = shareIcon,
                shareMenuScheme = shareMenuScheme,
                isShowBrireToMenu = isShowBrireToMenu,
                isShowBulkOrderInquiryMenu = isShowBulkOrderInquiryMenu,
                bulkOrderInquiryIcon = bulkOrderInquiryIcon,
                bulkOrderInquiryUrl = bulkOrderInquiryUrl,
                giftIcon = giftIcon,
                giftCardIcon = giftCardIcon,
                recentlyViewedProductIcon = recentlyViewedProductIcon,
                orderKey = orderKey,
                isShowTeamVipMenu = isShowTeamVipMenu,
                teamVipClubIcon = teamVipClubIcon,
                teamVipScheme = teamVipScheme,
                isShowArtistCatMenu = isShowArtistCatMenu,
                artistCatIcon = artistCatIcon,
                artistCatScheme = artistCatScheme)
        }
        val localConstructor: Constructor<UserConfiguration>? = this.constructorRef
        // The reflective path handles any missing key. Kotlin's synthetic defaults constructor
        // takes the 31 values in declaration order, then the mask, then a
        // DefaultConstructorMarker, and a set bit makes it ignore that argument and use the
        // parameter's default. The types listed here must match the primary constructor exactly,
        // with Boolean as the boxed javaObjectType, or getDeclaredConstructor throws
        // NoSuchMethodException.
        if (localConstructor == null) {
            // Lookup the constructor ONCE and cache it.
            this.constructorRef = UserConfiguration::class.java.getDeclaredConstructor(
                IconStatus::class.java, IconStatus::class.java, IconStatus::class.java,
                Boolean::class.javaObjectType, IconStatus::class.java, String::class.java,
                IconStatus::class.java, Boolean::class.javaObjectType, IconStatus::class.java,
                String::class.java, IconStatus::class.java, IconStatus::class.java,
                IconStatus::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, IconStatus::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                IconStatus::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, IconStatus::class.java, String::class.java,
                Boolean::class.javaObjectType, IconStatus::class.java, String::class.java,
                Integer.TYPE, DefaultConstructorMarker::class.java)
        }
        // Arguments must follow the same order as the type list above. The trailing null fills the
        // marker slot, and mask tells the constructor which of the earlier values to discard. Any
        // exception thrown inside the constructor arrives wrapped in InvocationTargetException.
        val result = this.constructorRef!!.newInstance(referralIcon, eventIcon, noticeIcon,
            isShowVipMenu, vipClubIcon, vipScheme, brireToIcon, isShowAttendanceEventMenu,
            attendanceEventIcon, attendanceEventScheme, subscriptionIcon, daltaRaIcon,
            homeFoodCategoryIcon, discoveryIcon, isShowShareMenu, shareIcon, shareMenuScheme,
            isShowBrireToMenu, isShowBulkOrderInquiryMenu, bulkOrderInquiryIcon,
            bulkOrderInquiryUrl, giftIcon, giftCardIcon, recentlyViewedProductIcon, orderKey,
            isShowTeamVipMenu, teamVipClubIcon, teamVipScheme, isShowArtistCatMenu, artistCatIcon,
            artistCatScheme, mask, null)
        return result
    }

    /**
     * Writes all 31 keys in options order, so output that keeps every key reads back through the
     * direct-constructor branch. Each key is named before its adapter writes the value. For a null
     * property, whether the key appears depends on how that adapter handles null and on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserConfiguration?) {
        // A null value is rejected here rather than written as JSON null; callers that must write
        // null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable "
                    + "values.")
        }
        writer.beginObject()
        writer.name("idus_referral_icon_new")
        this.referralIconAdapter.toJson(writer, value.referralIcon)
        writer.name("idus_event_icon_new")
        this.referralIconAdapter.toJson(writer, value.eventIcon)
        writer.name("idus_notice_icon_new")
        this.referralIconAdapter.toJson(writer, value.noticeIcon)
        writer.name("vip_menu")
        this.booleanAdapter.toJson(writer, value.isShowVipMenu)
        writer.name("idus_vip_club_icon_new")
        this.referralIconAdapter.toJson(writer, value.vipClubIcon)
        writer.name("vip_app_scheme")
        this.stringAdapter.toJson(writer, value.vipScheme)
        writer.name("idus_shopping_support_point_icon_new")
        this.referralIconAdapter.toJson(writer, value.brireToIcon)
        writer.name("attendance_event_menu")
        this.booleanAdapter.toJson(writer, value.isShowAttendanceEventMenu)
        writer.name("attendance_event_icon_new")
        this.referralIconAdapter.toJson(writer, value.attendanceEventIcon)
        writer.name("attendance_event_app_scheme")
        this.stringAdapter.toJson(writer, value.attendanceEventScheme)
        writer.name("idus_subscription_icon_new")
        this.referralIconAdapter.toJson(writer, value.subscriptionIcon)
        writer.name("coupon_limited_icon_new")
        this.referralIconAdapter.toJson(writer, value.daltaRaIcon)
        writer.name("handmade_food_icon_new")
        this.referralIconAdapter.toJson(writer, value.homeFoodCategoryIcon)
        writer.name("discovery_icon_new")
        this.booleanAdapter.toJson(writer, value.discoveryIcon)
        writer.name("idus_share_menu")
        this.booleanAdapter.toJson(writer, value.isShowShareMenu)
        writer.name("idus_share_icon_new")
        this.referralIconAdapter.toJson(writer, value.shareIcon)
        writer.name("idus_share_app_scheme")
        this.stringAdapter.toJson(writer, value.shareMenuScheme)
        writer.name("idus_shopping_support_point_menu")
        this.booleanAdapter.toJson(writer, value.isShowBrireToMenu)
        writer.name("bulk_order_inquiry_menu")
        this.booleanAdapter.toJson(writer, value.isShowBulkOrderInquiryMenu)
        writer.name("bulk_order_inquiry_icon_new")
        this.referralIconAdapter.toJson(writer, value.bulkOrderInquiryIcon)
        writer.name("bulk_order_inquiry_url")
        this.stringAdapter.toJson(writer, value.bulkOrderInquiryUrl)
        writer.name("idus_gift_icon_new")
        this.booleanAdapter.toJson(writer, value.giftIcon)
        writer.name("idus_gift_card_icon_new")
        this.booleanAdapter.toJson(writer, value.giftCardIcon)
        writer.name("idus_recent_icon_new")
        this.booleanAdapter.toJson(writer, value.recentlyViewedProductIcon)
        writer.name("idus_order_key")
        this.stringAdapter.toJson(writer, value.orderKey)
        writer.name("team_vip_menu")
        this.booleanAdapter.toJson(writer, value.isShowTeamVipMenu)
        writer.name("team_vip_icon_new")
        this.referralIconAdapter.toJson(writer, value.teamVipClubIcon)
        writer.name("team_vip_app_scheme")
        this.stringAdapter.toJson(writer, value.teamVipScheme)
        writer.name("artist_cat_menu")
        this.booleanAdapter.toJson(writer, value.isShowArtistCatMenu)
        writer.name("artist_cat_icon_new")
        this.referralIconAdapter.toJson(writer, value.artistCatIcon)
        writer.name("artist_cat_app_scheme")
        this.stringAdapter.toJson(writer, value.artistCatScheme)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 is exactly the length of the result: 21 characters for the prefix, 17
        // for UserConfiguration and 1 for the closing parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("UserConfiguration").append(')')
        return sb.toString()
    }
}
