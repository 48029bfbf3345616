/*
 * Reads and writes CouponArtistFollow as a JSON object with one optional "is_followed" key.
 * fromJson records in bit 0 of a mask whether the key was present. It then either calls the
 * constructor directly or, when the key was absent, uses a reflectively found defaults constructor
 * cached in constructorRef. Because the declared default is null, an absent key and an explicit
 * null both produce isFollowed = null.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CouponArtistFollowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponArtistFollow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_followed")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isFollowed")

  @Volatile
  private var constructorRef: Constructor<CouponArtistFollow>? = null

  override fun fromJson(reader: JsonReader): CouponArtistFollow {
    var isFollowed: Boolean? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isFollowed = booleanAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // If the key was read, only bit 0 is cleared from -1, leaving 0xfffffffe; that is a Long
    // literal, hence toInt(). If the key was absent, mask stays -1, and the reflective path below
    // passes it so the default applies.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters match the call to the full constructor, use the  constructor
      // directly
      return CouponArtistFollow(
          isFollowed = isFollowed
      )
    }
    val localConstructor: Constructor<CouponArtistFollow>? = this.constructorRef
    if (localConstructor == null) {
      // Lookup the constructor ONCE and cache it.
      this.constructorRef = CouponArtistFollow::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType, Integer.TYPE, DefaultConstructorMarker::class.java)
    }
    val result = this.constructorRef!!.newInstance(isFollowed, mask, null)
    return result
  }

  override fun toJson(writer: JsonWriter, value: CouponArtistFollow?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_followed")
    booleanAdapter.toJson(writer, value.isFollowed)
    writer.endObject()
  }

  /**
   * The capacity of 40 is 21 prefix characters, plus 18 for CouponArtistFollow, plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CouponArtistFollow").append(')')
  }
}
