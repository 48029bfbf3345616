/*
 * Converts RecommendProductInfo to and from JSON, treating uuid as required and the other four
 * strings as optional. Two String adapters are fetched from Moshi: a non-null-typed one for uuid
 * and a nullable one for the rest. fromJson checks uuid twice, once when its value reads as null
 * and once after the object closes if the key never appeared, so any instance it builds holds a
 * uuid. toJson writes the five keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import com.squareup.moshi.internal.Util

class RecommendProductInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendProductInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name",
      "thumbnail_image_url", "ad_type", "artist_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productName")

  override fun toString(): String = "GeneratedJsonAdapter(RecommendProductInfo)"

  override fun fromJson(reader: JsonReader): RecommendProductInfo? {
    // uuid is held as String? only until the loop ends; the missingProperty check below turns it
    // into a String.
    var uuid: String? = null
    var productName: String? = null
    var thumbnailImageUrl: String? = null
    var adType: String? = null
    var artistId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails at once, naming both the Kotlin property and the JSON key, rather
        // than being kept until construction.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> productName = nullableStringAdapter.fromJson(reader)
        2 -> thumbnailImageUrl = nullableStringAdapter.fromJson(reader)
        3 -> adType = nullableStringAdapter.fromJson(reader)
        4 -> artistId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendProductInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        productName = productName,
        imageUrl = thumbnailImageUrl,
        adType = adType,
        artistId = artistId
    )
  }

  override fun toJson(writer: JsonWriter2, value_: RecommendProductInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("thumbnail_image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("ad_type")
    nullableStringAdapter.toJson(writer, value_.adType)
    writer.name("artist_id")
    nullableStringAdapter.toJson(writer, value_.artistId)
    writer.endObject()
  }
}
