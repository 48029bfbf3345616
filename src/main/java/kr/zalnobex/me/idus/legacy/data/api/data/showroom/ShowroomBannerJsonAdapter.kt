/*
 * Reads and writes a ShowroomBanner as a JSON object of seven string properties under snake_case
 * keys. fromJson reads each recognised key into a local and clears that key's bit in mask0. If
 * every key appeared, it calls the primary constructor; otherwise it passes the mask to the
 * default-argument constructor, which is looked up by reflection and cached in constructorRef.
 * toJson writes all seven keys in options order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ShowroomBannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowroomBanner>() {

  @Volatile
  var constructorRef: Constructor<ShowroomBanner>? = null

  /**
   * Each name's position is both its case number in fromJson and the bit it clears in mask0, so
   * these three must change together.
   */
  val options = JsonReader.Options.of(
      "id",
      "ad_bg_color",
      "track_key",
      "target",
      "banner_url",
      "bg_url",
      "share_url"
  )

  val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): ShowroomBanner {
    var id: String? = null
    var adBgColor: String? = null
    var trackKey: String? = null
    var target: String? = null
    var bannerUrl: String? = null
    var bgUrl: String? = null
    var shareUrl: String? = null
    // One cleared bit per property that was read; set bits mark properties left to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          adBgColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          trackKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          target = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          bannerUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          bgUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          shareUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing seven bits from -1 gives -128, so this holds only when every key appeared, even if
    // its value was null. For example, with only id and target present, -1 loses bits 0 and 3 and
    // becomes -10, which takes the reflective path.
    if (mask0 == -128) {
      return ShowroomBanner(
          id = id,
          adBgColor = adBgColor,
          trackKey = trackKey,
          target = target,
          bannerUrl = bannerUrl,
          bgUrl = bgUrl,
          shareUrl = shareUrl
      )
    }
    // Some properties were missing: use the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<ShowroomBanner> = this.constructorRef
        ?: ShowroomBanner::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The final null fills the DefaultConstructorMarker slot, and each bit still set in mask0
    // tells the constructor to use that parameter's default instead of the null passed here.
    return localConstructor.newInstance(
        id,
        adBgColor,
        trackKey,
        target,
        bannerUrl,
        bgUrl,
        shareUrl,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ShowroomBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("ad_bg_color")
    stringAdapter.toJson(writer, value.adBgColor)
    writer.name("track_key")
    stringAdapter.toJson(writer, value.trackKey)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("banner_url")
    stringAdapter.toJson(writer, value.bannerUrl)
    writer.name("bg_url")
    stringAdapter.toJson(writer, value.bgUrl)
    writer.name("share_url")
    stringAdapter.toJson(writer, value.shareUrl)
    writer.endObject()
  }

  /**
   * 36 is exactly the finished length: 21 for the prefix, 14 for the name and 1 for the bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ShowroomBanner").append(')')
  }
}
