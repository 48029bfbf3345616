/*
 * Converts RecommendProductInfo to and from a JSON object with keys uuid, name,
 * thumbnail_image_url, ad_type and artist_id. fromJson requires uuid to be present and non-null,
 * because the constructor takes a non-null String. The other four keys are optional and share one
 * nullable String adapter. toJson writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter

import sf.Util

class RecommendProductInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendProductInfo>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "uuid",
          "name",
          "thumbnail_image_url",
          "ad_type",
          "artist_id")

  /**
   * Kept apart from stringAdapter because its result feeds the non-null uuid, although both come
   * from the same String request to Moshi.
   */
  private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productName")

  override fun fromJson(reader: JsonReader): RecommendProductInfo {
    reader.beginObject()

    var uuid: String? = null
    var productName: String? = null
    var imageUrl: String? = null
    var adType: String? = null
    var artistId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for uuid yields null here and is rejected at once with the exception from
        // Util.unexpectedNull, so {"uuid": null} fails even though the key is present.
        0 -> uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)

        1 -> productName = stringAdapter.fromJson(reader)
        2 -> imageUrl = stringAdapter.fromJson(reader)
        3 -> adType = stringAdapter.fromJson(reader)
        4 -> artistId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If uuid never appeared, the loop leaves it null and Util.missingProperty supplies the
    // exception. For example, {"name":"x"} fails here, after the whole object has been read.
    return RecommendProductInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        productName = productName,
        imageUrl = imageUrl,
        adType = adType,
        artistId = artistId)
  }

  override fun toJson(writer: JsonWriter,
      value_: RecommendProductInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    uuidAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("thumbnail_image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("ad_type")
    stringAdapter.toJson(writer, value_.adType)
    writer.name("artist_id")
    stringAdapter.toJson(writer, value_.artistId)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RecommendProductInfo").append(')')
    }
}
