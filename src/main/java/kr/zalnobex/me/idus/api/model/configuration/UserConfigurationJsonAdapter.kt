/*
 * Converts between a JSON configuration object and UserConfiguration. fromJson matches each key
 * against options by index and decodes its value with one of three shared adapters, for
 * IconStatus, Boolean and String. It also clears one bit in a mask for every key it sees. The mask
 * then chooses between the primary constructor and Kotlin's defaults constructor, which is found
 * once by reflection and cached. toJson writes all 25 keys back in the same fixed order. Several
 * keys do not match their property names, so the key-to-property mapping exists only in options
 * and in toJson.
 */
package kr.zalnobex.me.idus.api.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.v2.api.model.configuration.IconStatus

/**
 * Uses the Moshi instance only to resolve the three value adapters during construction; the class
 * keeps no reference to it afterwards.
 */
class UserConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<UserConfiguration>() {

  /**
   * Each name's position here is the number selectName returns, the when branch in fromJson that
   * handles it, and the mask bit it clears (index n clears bit 1 shl n). Inserting or reordering a
   * name means renumbering the branches and bits together. For example,
   * "idus_shopping_support_point_icon_new" is index 3, feeds brireToIcon and clears 0x8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idus_referral_icon_new",
      "idus_event_icon_new", "idus_notice_icon_new", "idus_shopping_support_point_icon_new",
      "attendance_event_menu", "attendance_event_icon_new", "attendance_event_app_scheme",
      "idus_share_menu", "idus_share_icon_new", "idus_share_app_scheme",
      "idus_shopping_support_point_menu", "idus_gift_icon_new", "idus_gift_card_icon_new",
      "idus_recent_icon_new", "idus_order_key", "artist_cat_menu", "artist_cat_icon_new",
      "artist_cat_app_scheme", "dplus_membership_menu", "dplus_membership_app_scheme",
      "dplus_membership_icon_new", "anniversary_menu", "anniversary_icon_new", "trial_campaign_menu",
      "trial_campaign_icon_new")

  /**
   * Shared by every IconStatus property, such as the ones keyed "idus_event_icon_new" and
   * "trial_campaign_icon_new", so the field name given is just that of the first user.
   */
  private val referralIconAdapter: JsonAdapter<IconStatus?> =
    moshi.adapter(IconStatus::class.java, emptySet(),
        "referralIcon")

  /**
   * Shared by all Boolean properties. Asking for the boxed javaObjectType lets a JSON null come
   * through as null, where the primitive boolean adapter would fail.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isShowAttendanceEventMenu")

  /**
   * Shared by all five String properties: the attendance, share, artist cat and membership
   * schemes, and the order key.
   */
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "attendanceEventScheme")

  @Volatile
  private var constructorCache: Constructor<UserConfiguration>? = null

  /**
   * Fails through beginObject if the next token is not an object. A key repeated in the input
   * overwrites the earlier value. A key that never appears leaves its local at null with its mask
   * bit still set.
   */
  override fun fromJson(reader: JsonReader): UserConfiguration {
    reader.beginObject()
    var referralIcon: IconStatus? = null
    var eventIcon: IconStatus? = null
    var noticeIcon: IconStatus? = null
    var brireToIcon: IconStatus? = null
    var isShowAttendanceEventMenu: Boolean? = null
    var attendanceEventIcon: IconStatus? = null
    var attendanceEventScheme: String? = null
    var isShowShareMenu: Boolean? = null
    var shareIcon: IconStatus? = null
    var shareMenuScheme: String? = null
    var isShowBrireToMenu: Boolean? = null
    var giftIcon: Boolean? = null
    var giftCardIcon: Boolean? = null
    var recentlyViewedProductIcon: Boolean? = null
    var orderKey: String? = null
    var isShowArtistCatMenu: Boolean? = null
    var artistCatIcon: IconStatus? = null
    var artistCatScheme: String? = null
    var isShowDPlusMembershipMenu: Boolean? = null
    var dPlusMembershipMenuScheme: String? = null
    var dPlusMembershipIcon: IconStatus? = null
    var isShowAnniversaryMenu: Boolean? = null
    var anniversaryIcon: IconStatus? = null
    var isShowLanteVikMenu: Boolean? = null
    var lanteVikIcon: IconStatus? = null
    // -1 sets all 32 bits. Bits 0 to 24 stand for the 25 properties in options order, and each is
    // cleared once its key is read. Bits 25 to 31 are never touched, which is why the full-read
    // value compared below is 0xfe000000 and not 0.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The bit is cleared even when the JSON value is null. An explicit null is therefore
          // passed to the constructor as null instead of letting the property's default apply.
          referralIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
          continue
        }
        1 -> {
          eventIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
          continue
        }
        2 -> {
          noticeIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
          continue
        }
        3 -> {
          brireToIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
          continue
        }
        4 -> {
          isShowAttendanceEventMenu = booleanAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
          continue
        }
        5 -> {
          attendanceEventIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
          continue
        }
        6 -> {
          attendanceEventScheme = stringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
          continue
        }
        7 -> {
          isShowShareMenu = booleanAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
          continue
        }
        8 -> {
          shareIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
          continue
        }
        9 -> {
          shareMenuScheme = stringAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
          continue
        }
        10 -> {
          isShowBrireToMenu = booleanAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
          continue
        }
        11 -> {
          // Despite their "_icon_new" keys, the gift, gift card and recent flags are decoded with
          // the Boolean adapter, not as IconStatus.
          giftIcon = booleanAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
          continue
        }
        12 -> {
          giftCardIcon = booleanAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
          continue
        }
        13 -> {
          recentlyViewedProductIcon = booleanAdapter.fromJson(reader)
          mask = mask and 0x2000.inv()
          continue
        }
        14 -> {
          orderKey = stringAdapter.fromJson(reader)
          mask = mask and 0x4000.inv()
          continue
        }
        15 -> {
          isShowArtistCatMenu = booleanAdapter.fromJson(reader)
          mask = mask and 0x8000.inv()
          continue
        }
        16 -> {
          artistCatIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x10000.inv()
          continue
        }
        17 -> {
          artistCatScheme = stringAdapter.fromJson(reader)
          mask = mask and 0x20000.inv()
          continue
        }
        18 -> {
          isShowDPlusMembershipMenu = booleanAdapter.fromJson(reader)
          mask = mask and 0x40000.inv()
          continue
        }
        19 -> {
          dPlusMembershipMenuScheme = stringAdapter.fromJson(reader)
          mask = mask and 0x80000.inv()
          continue
        }
        20 -> {
          dPlusMembershipIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x100000.inv()
          continue
        }
        21 -> {
          isShowAnniversaryMenu = booleanAdapter.fromJson(reader)
          mask = mask and 0x200000.inv()
          continue
        }
        22 -> {
          anniversaryIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x400000.inv()
          continue
        }
        23 -> {
          isShowLanteVikMenu = booleanAdapter.fromJson(reader)
          mask = mask and 0x800000.inv()
          continue
        }
        24 -> {
          lanteVikIcon = referralIconAdapter.fromJson(reader)
          mask = mask and 0x1000000.inv()
          continue
        }
      }
    }
    // The loop ends only when hasNext is false at the closing brace, which this call then
    // consumes.
    reader.endObject()
    // All 25 properties were read: the primary constructor can be used directly,
    // otherwise the synthetic defaults constructor fills in the missing ones.
    if (mask == 0xfe000000.toInt()) {
      // Worked case: when every key is present, bits 0 to 24 are cleared. The mask becomes -1 and
      // 0x01ffffff.inv(), which is 0xfe000000, so all 25 locals, nulls included, go straight to
      // the primary constructor.
      return kr.zalnobex.me.idus.api.model.configuration.UserConfiguration(
          referralIcon = referralIcon,
          eventIcon = eventIcon,
          noticeIcon = noticeIcon,
          brireToIcon = brireToIcon,
          isShowAttendanceEventMenu = isShowAttendanceEventMenu,
          attendanceEventIcon = attendanceEventIcon,
          attendanceEventScheme = attendanceEventScheme,
          isShowShareMenu = isShowShareMenu,
          shareIcon = shareIcon,
          shareMenuScheme = shareMenuScheme,
          isShowBrireToMenu = isShowBrireToMenu,
          giftIcon = giftIcon,
          giftCardIcon = giftCardIcon,
          recentlyViewedProductIcon = recentlyViewedProductIcon,
          orderKey = orderKey,
          isShowArtistCatMenu = isShowArtistCatMenu,
          artistCatIcon = artistCatIcon,
          artistCatScheme = artistCatScheme,
          isShowDPlusMembershipMenu = isShowDPlusMembershipMenu,
          dPlusMembershipMenuScheme = dPlusMembershipMenuScheme,
          dPlusMembershipIcon = dPlusMembershipIcon,
          isShowAnniversaryMenu = isShowAnniversaryMenu,
          anniversaryIcon = anniversaryIcon,
          isShowLanteVikMenu = isShowLanteVikMenu,
          lanteVikIcon = lanteVikIcon
      )
    } else {
      // Example: a payload with only idus_referral_icon_new and idus_order_key leaves mask
      // 0xffffbffe. Bits 1 to 13 and 15 to 24 are still set, so the defaults constructor uses the
      // declared default for each of those parameters and takes the two values that were read as
      // given. The type list must follow UserConfiguration's parameter order, then Int for the
      // mask and the marker class. A change to the data class's parameters needs the same change
      // here, or the lookup throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserConfiguration> = this.constructorCache ?:
          UserConfiguration::class.java.getDeclaredConstructor(IconStatus::class.java,
              IconStatus::class.java, IconStatus::class.java, IconStatus::class.java,
              Boolean::class.javaObjectType, IconStatus::class.java, String::class.java,
              Boolean::class.javaObjectType, IconStatus::class.java, String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
              Boolean::class.javaObjectType, IconStatus::class.java, String::class.java,
              Boolean::class.javaObjectType, String::class.java, IconStatus::class.java,
              Boolean::class.javaObjectType, IconStatus::class.java, Boolean::class.javaObjectType,
              IconStatus::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // Arguments follow the same order as the type list above. The trailing null fills the
      // DefaultConstructorMarker slot, which only keeps this signature distinct from the primary
      // constructor.
      return localConstructor.newInstance(
          referralIcon,
          eventIcon,
          noticeIcon,
          brireToIcon,
          isShowAttendanceEventMenu,
          attendanceEventIcon,
          attendanceEventScheme,
          isShowShareMenu,
          shareIcon,
          shareMenuScheme,
          isShowBrireToMenu,
          giftIcon,
          giftCardIcon,
          recentlyViewedProductIcon,
          orderKey,
          isShowArtistCatMenu,
          artistCatIcon,
          artistCatScheme,
          isShowDPlusMembershipMenu,
          dPlusMembershipMenuScheme,
          dPlusMembershipIcon,
          isShowAnniversaryMenu,
          anniversaryIcon,
          isShowLanteVikMenu,
          lanteVikIcon,
          mask,
          null
      )
    }
  }

  /**
   * Rejects a null object instead of writing it. All 25 keys are written in options order, each
   * with its property's value, even when that value is null. Whether such nulls appear in the
   * output depends on the writer's serializeNulls setting. Renamed pairs are kept here too, for
   * example brireToIcon under "idus_shopping_support_point_icon_new" and isShowLanteVikMenu under
   * "trial_campaign_menu".
   */
  override fun toJson(writer: JsonWriter, value: UserConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idus_referral_icon_new")
    referralIconAdapter.toJson(writer, value.referralIcon)
    writer.name("idus_event_icon_new")
    referralIconAdapter.toJson(writer, value.eventIcon)
    writer.name("idus_notice_icon_new")
    referralIconAdapter.toJson(writer, value.noticeIcon)
    writer.name("idus_shopping_support_point_icon_new")
    referralIconAdapter.toJson(writer, value.brireToIcon)
    writer.name("attendance_event_menu")
    booleanAdapter.toJson(writer, value.isShowAttendanceEventMenu)
    writer.name("attendance_event_icon_new")
    referralIconAdapter.toJson(writer, value.attendanceEventIcon)
    writer.name("attendance_event_app_scheme")
    stringAdapter.toJson(writer, value.attendanceEventScheme)
    writer.name("idus_share_menu")
    booleanAdapter.toJson(writer, value.isShowShareMenu)
    writer.name("idus_share_icon_new")
    referralIconAdapter.toJson(writer, value.shareIcon)
    writer.name("idus_share_app_scheme")
    stringAdapter.toJson(writer, value.shareMenuScheme)
    writer.name("idus_shopping_support_point_menu")
    booleanAdapter.toJson(writer, value.isShowBrireToMenu)
    writer.name("idus_gift_icon_new")
    booleanAdapter.toJson(writer, value.giftIcon)
    writer.name("idus_gift_card_icon_new")
    booleanAdapter.toJson(writer, value.giftCardIcon)
    writer.name("idus_recent_icon_new")
    booleanAdapter.toJson(writer, value.recentlyViewedProductIcon)
    writer.name("idus_order_key")
    stringAdapter.toJson(writer, value.orderKey)
    writer.name("artist_cat_menu")
    booleanAdapter.toJson(writer, value.isShowArtistCatMenu)
    writer.name("artist_cat_icon_new")
    referralIconAdapter.toJson(writer, value.artistCatIcon)
    writer.name("artist_cat_app_scheme")
    stringAdapter.toJson(writer, value.artistCatScheme)
    writer.name("dplus_membership_menu")
    booleanAdapter.toJson(writer, value.isShowDPlusMembershipMenu)
    writer.name("dplus_membership_app_scheme")
    stringAdapter.toJson(writer, value.dPlusMembershipMenuScheme)
    writer.name("dplus_membership_icon_new")
    referralIconAdapter.toJson(writer, value.dPlusMembershipIcon)
    writer.name("anniversary_menu")
    booleanAdapter.toJson(writer, value.isShowAnniversaryMenu)
    writer.name("anniversary_icon_new")
    referralIconAdapter.toJson(writer, value.anniversaryIcon)
    writer.name("trial_campaign_menu")
    booleanAdapter.toJson(writer, value.isShowLanteVikMenu)
    writer.name("trial_campaign_icon_new")
    referralIconAdapter.toJson(writer, value.lanteVikIcon)
    writer.endObject()
  }

  override fun toString(): String = app.bridge.GenericCallbackHolder.concatWithCapacity(39,
      "GeneratedJsonAdapter(UserConfiguration)")
}
