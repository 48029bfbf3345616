/*
 * Converts CouponArtistFollow to and from a JSON object with the single key "is_followed".
 * fromJson keeps the last value read for that key, skips all other keys, and yields null when the
 * key is absent. toJson always writes the key.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class CouponArtistFollowJsonAdapter(moshi: Moshi) : JsonAdapter<CouponArtistFollow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_followed")

  /**
   * javaObjectType asks Moshi for the boxed Boolean type, which matches the nullable property,
   * rather than the primitive boolean.
   */
  private val isFollowedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFollowed")

  /**
   * Capacity 40 matches "GeneratedJsonAdapter(CouponArtistFollow)": 21 + 18 + 1 characters.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CouponArtistFollow").append(')') }

  public override fun fromJson(reader: JsonReader): CouponArtistFollow {
    var isFollowed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isFollowed = isFollowedAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponArtistFollow(
        isFollowed = isFollowed
    )
  }

  public override fun toJson(writer: JsonWriter, value: CouponArtistFollow?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_followed")
    isFollowedAdapter.toJson(writer, value.isFollowed)
    writer.endObject()
  }
}
