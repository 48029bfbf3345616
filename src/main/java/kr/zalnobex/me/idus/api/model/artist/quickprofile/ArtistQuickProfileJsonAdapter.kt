/*
 * Converts ArtistQuickProfile to and from JSON. Reading walks the object once, matches each key
 * against a fixed name table by index, stores the decoded value in a local, and then builds the
 * model from those locals. Writing emits all nineteen keys in one fixed order, handing each value
 * to a per-type adapter that is fetched from Moshi when the adapter is constructed. The name
 * table, the when branches in fromJson and the writer.name calls in toJson must stay aligned with
 * the @Json names on the model, so adding a property means changing all three.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.loyalty.LoyalCustomer
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice

public class ArtistQuickProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArtistQuickProfile>() {
  /**
   * selectName returns the position of the matched key in this list, and fromJson dispatches on
   * that position. For example, tooltip is at index 17 and branch 17 assigns couponTooltip.
   * Reordering this list without renumbering the branches would store values in the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "user_type",
      "name", "profile_image_url", "background_image_url", "award_image_url", "introduce",
      "statistics", "statistic_texts", "weekly_artists", "is_followed", "is_vacation", "is_liquor",
      "vacation_msg", "is_show_tooltip_nudging", "coupon_notices", "tooltip", "loyal_customer")

  /**
   * Looks up the boxed Long type, so the adapter is typed Long? rather than primitive long.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * A single String adapter serves all seven String properties, even though it was requested under
   * the name uuid.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val userTypeAdapter: JsonAdapter<UserType?> = moshi.adapter(UserType::class.java,
      emptySet(), "userType")

  private val statisticsAdapter: JsonAdapter<Statistics?> = moshi.adapter(Statistics::class.java,
      emptySet(), "statistics")

  private val statisticTextsAdapter: JsonAdapter<StatisticTexts?> =
      moshi.adapter(StatisticTexts::class.java, emptySet(), "statisticTexts")

  /**
   * Builds the parameterized List<SolveVia> type so that the lookup returns a list adapter that
   * decodes each element as SolveVia rather than as an untyped value.
   */
  private val weeklyArtistsAdapter: JsonAdapter<List<SolveVia>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SolveVia::class.java),
      emptySet(), "weeklyArtists")

  /**
   * Shared by the four Boolean properties: isFollowed, isVacation, isLiquor and hasCouponNotice.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollowed")

  /**
   * The element type is the v2 CouponNotice imported above, so this list is not decoded by
   * CouponNoticeJsonAdapter from this package.
   */
  private val couponNoticesAdapter: JsonAdapter<List<CouponNotice>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponNotice::class.java),
      emptySet(), "couponNotices")

  private val couponTooltipAdapter: JsonAdapter<CouponTooltip?> =
      moshi.adapter(CouponTooltip::class.java, emptySet(), "couponTooltip")

  private val loyalCustomerAdapter: JsonAdapter<LoyalCustomer?> =
      moshi.adapter(LoyalCustomer::class.java, emptySet(), "loyalCustomer")

  /**
   * Keys may arrive in any order. Each recognised key overwrites its local, so if a key repeats,
   * the last value wins. A key absent from the object leaves its local null, and the model is
   * built from whatever was found, so no key is required.
   */
  public override fun fromJson(reader: JsonReader): ArtistQuickProfile {
    var id: Long? = null
    var uuid: String? = null
    var userType: UserType? = null
    var name: String? = null
    var profileImageUrl: String? = null
    var backgroundImageUrl: String? = null
    var awardImageUrl: String? = null
    var introduce: String? = null
    var statistics: Statistics? = null
    var statisticTexts: StatisticTexts? = null
    var weeklyArtists: List<SolveVia>? = null
    var isFollowed: Boolean? = null
    var isVacation: Boolean? = null
    var isLiquor: Boolean? = null
    var vacationMsg: String? = null
    var hasCouponNotice: Boolean? = null
    var couponNotices: List<CouponNotice>? = null
    var couponTooltip: CouponTooltip? = null
    var loyalCustomer: LoyalCustomer? = null
    // beginObject throws if the next token is not an object, so a non-object payload fails here
    // instead of producing an empty model.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> uuid = stringAdapter.fromJson(reader)
        2 -> userType = userTypeAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> profileImageUrl = stringAdapter.fromJson(reader)
        5 -> backgroundImageUrl = stringAdapter.fromJson(reader)
        6 -> awardImageUrl = stringAdapter.fromJson(reader)
        7 -> introduce = stringAdapter.fromJson(reader)
        8 -> statistics = statisticsAdapter.fromJson(reader)
        9 -> statisticTexts = statisticTextsAdapter.fromJson(reader)
        10 -> weeklyArtists = weeklyArtistsAdapter.fromJson(reader)
        11 -> isFollowed = booleanAdapter.fromJson(reader)
        12 -> isVacation = booleanAdapter.fromJson(reader)
        13 -> isLiquor = booleanAdapter.fromJson(reader)
        14 -> vacationMsg = stringAdapter.fromJson(reader)
        15 -> hasCouponNotice = booleanAdapter.fromJson(reader)
        16 -> couponNotices = couponNoticesAdapter.fromJson(reader)
        17 -> couponTooltip = couponTooltipAdapter.fromJson(reader)
        18 -> loyalCustomer = loyalCustomerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key, and skipValue discards its
          // whole value, including nested objects or arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArtistQuickProfile(
        id = id,
        uuid = uuid,
        userType = userType,
        name = name,
        profileImageUrl = profileImageUrl,
        backgroundImageUrl = backgroundImageUrl,
        awardImageUrl = awardImageUrl,
        introduce = introduce,
        statistics = statistics,
        statisticTexts = statisticTexts,
        weeklyArtists = weeklyArtists,
        isFollowed = isFollowed,
        isVacation = isVacation,
        isLiquor = isLiquor,
        vacationMsg = vacationMsg,
        hasCouponNotice = hasCouponNotice,
        couponNotices = couponNotices,
        couponTooltip = couponTooltip,
        loyalCustomer = loyalCustomer
    )
  }

  /**
   * Key strings here are identical to the options table, so output from this method is matched key
   * for key when fromJson reads it back.
   */
  public override fun toJson(writer: JsonWriter2, value: ArtistQuickProfile?) {
    if (value == null) {
      // A null model is rejected outright, so callers that may pass null must use the nullSafe
      // wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("user_type")
    userTypeAdapter.toJson(writer, value.userType)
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
    writer.name("weekly_artists")
    weeklyArtistsAdapter.toJson(writer, value.weeklyArtists)
    writer.name("is_followed")
    booleanAdapter.toJson(writer, value.isFollowed)
    writer.name("is_vacation")
    booleanAdapter.toJson(writer, value.isVacation)
    writer.name("is_liquor")
    booleanAdapter.toJson(writer, value.isLiquor)
    writer.name("vacation_msg")
    stringAdapter.toJson(writer, value.vacationMsg)
    writer.name("is_show_tooltip_nudging")
    booleanAdapter.toJson(writer, value.hasCouponNotice)
    writer.name("coupon_notices")
    couponNoticesAdapter.toJson(writer, value.couponNotices)
    writer.name("tooltip")
    couponTooltipAdapter.toJson(writer, value.couponTooltip)
    writer.name("loyal_customer")
    loyalCustomerAdapter.toJson(writer, value.loyalCustomer)
    writer.endObject()
  }

  /**
   * Capacity 40 equals the length of the produced text: 21 characters for the prefix, 18 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ArtistQuickProfile").append(')') }
}
