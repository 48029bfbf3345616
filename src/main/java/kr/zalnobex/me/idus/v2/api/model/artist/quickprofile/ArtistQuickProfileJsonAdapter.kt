/*
 * Converts ArtistQuickProfile to and from JSON with one child adapter per value type, each
 * obtained once from the supplied Moshi instance. fromJson keeps one nullable local per property
 * and reads the object's keys in a single pass. It dispatches each key by its index in options,
 * skips keys that are not listed, then builds the profile from the locals. toJson writes all
 * eighteen keys in the same order as options, and it requires a non-null root.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArtistQuickProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArtistQuickProfile>() {
  /**
   * The when branches in fromJson depend on this order: index 0 is "id" and index 17 is "tooltip".
   * Adding a key here requires a new branch, a new local and a matching write in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "user_type", "name",
      "profile_image_url", "background_image_url", "award_image_url", "introduce", "statistics",
      "statistic_texts", "weekly_artists", "is_followed", "is_vacation", "is_liquor", "vacation_msg",
      "is_show_tooltip_nudging", "coupon_notices", "tooltip")

  /**
   * javaObjectType requests the boxed Long, so the adapter's type can carry a null id.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by all seven string properties: uuid, name, the three image URLs, introduce and
   * vacationMsg.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  private val userTypeAdapter: JsonAdapter<UserType?> = moshi.adapter(UserType::class.java,
      emptySet(), "userType")

  private val statisticsAdapter: JsonAdapter<Statistics?> =
      moshi.adapter(Statistics::class.java, emptySet(), "statistics")

  private val statisticTextsAdapter: JsonAdapter<StatisticTexts?> =
      moshi.adapter(StatisticTexts::class.java, emptySet(), "statisticTexts")

  private val weeklyArtistsListAdapter: JsonAdapter<List<SolveVia>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SolveVia::class.java),
      emptySet(), "weeklyArtists")

  /**
   * Shared by the four flags: isFollowed, isVacation, isLiquor and hasCouponNotice. The boxed
   * Boolean type keeps a missing flag distinct from false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFollowed")

  private val couponNoticesListAdapter: JsonAdapter<List<CouponNotice>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponNotice::class.java),
      emptySet(), "couponNotices")

  private val couponTooltipAdapter: JsonAdapter<CouponTooltip?> =
      moshi.adapter(CouponTooltip::class.java, emptySet(), "couponTooltip")

  override fun fromJson(reader: JsonReader): ArtistQuickProfile {
    // Each local starts as null, so any key absent from the input produces a null property rather
    // than a default.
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
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the current key against options. A repeated key overwrites the earlier
      // value, so the last occurrence wins.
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
        10 -> weeklyArtists = weeklyArtistsListAdapter.fromJson(reader)
        11 -> isFollowed = booleanAdapter.fromJson(reader)
        12 -> isVacation = booleanAdapter.fromJson(reader)
        13 -> isLiquor = booleanAdapter.fromJson(reader)
        14 -> vacationMsg = stringAdapter.fromJson(reader)
        // The key "is_show_tooltip_nudging" (index 15) fills hasCouponNotice.
        15 -> hasCouponNotice = booleanAdapter.fromJson(reader)
        16 -> couponNotices = couponNoticesListAdapter.fromJson(reader)
        // The key "tooltip" (index 17) fills couponTooltip.
        17 -> couponTooltip = couponTooltipAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is checked for presence before construction, so a JSON object of {} yields a
    // profile with every field null.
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
        couponTooltip = couponTooltip
    )
  }

  override fun toJson(writer: JsonWriter, value: ArtistQuickProfile?) {
    // Writing a null root is rejected; nullable root values need the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. Null properties are passed through to their
    // adapters, so the writer's null setting decides whether they appear.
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
    weeklyArtistsListAdapter.toJson(writer, value.weeklyArtists)
    writer.name("is_followed")
    booleanAdapter.toJson(writer, value.isFollowed)
    writer.name("is_vacation")
    booleanAdapter.toJson(writer, value.isVacation)
    writer.name("is_liquor")
    booleanAdapter.toJson(writer, value.isLiquor)
    writer.name("vacation_msg")
    stringAdapter.toJson(writer, value.vacationMsg)
    // The reverse of the read mapping: hasCouponNotice goes out under "is_show_tooltip_nudging",
    // and a round trip keeps that key.
    writer.name("is_show_tooltip_nudging")
    booleanAdapter.toJson(writer, value.hasCouponNotice)
    writer.name("coupon_notices")
    couponNoticesListAdapter.toJson(writer, value.couponNotices)
    writer.name("tooltip")
    couponTooltipAdapter.toJson(writer, value.couponTooltip)
    writer.endObject()
  }

  /**
   * The capacity of 40 is the length of "GeneratedJsonAdapter(ArtistQuickProfile)": 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ArtistQuickProfile").append(')') }
}
