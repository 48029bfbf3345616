/*
 * Reads and writes BottomSheetRecommendResponse as a JSON object, handing each property to a
 * delegate adapter that is fetched from Moshi once, at construction. fromJson collects values into
 * locals while scanning keys in any order, skips keys it does not know, and builds the response
 * after the object closes. toJson emits the four keys in a fixed order. Nested values go through
 * the list and Event adapters, so their rules apply inside this object.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.product.userrecommend.RecommendProduct

class BottomSheetRecommendResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BottomSheetRecommendResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "thumbnail_image_url", "recommends", "popup")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Built from a parameterized List<RecommendProduct> type so that each element is decoded by an
   * adapter for RecommendProduct.
   */
  private val recommendsAdapter: JsonAdapter<List<RecommendProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendProduct::class.java),
      emptySet(), "recommendList")

  private val eventAdapter: JsonAdapter<Event?> = moshi.adapter(Event::class.java, emptySet(),
      "event")

  override fun toString(): String = "GeneratedJsonAdapter(BottomSheetRecommendResponse)"

  override fun fromJson(reader: JsonReader): BottomSheetRecommendResponse? {
    var title: String? = null
    var thumbnailImageUrl: String? = null
    var recommendList: List<RecommendProduct>? = null
    var event: Event? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        // The JSON key thumbnail_image_url fills productImage, so the JSON name and the Kotlin
        // name differ both here and in toJson.
        1 -> thumbnailImageUrl = stringAdapter.fromJson(reader)
        2 -> recommendList = recommendsAdapter.fromJson(reader)
        3 -> event = eventAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BottomSheetRecommendResponse(
        title = title,
        productImage = thumbnailImageUrl,
        recommendList = recommendList,
        event = event
    )
  }

  override fun toJson(writer: JsonWriter2, value_: BottomSheetRecommendResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("thumbnail_image_url")
    stringAdapter.toJson(writer, value_.productImage)
    writer.name("recommends")
    recommendsAdapter.toJson(writer, value_.recommendList)
    writer.name("popup")
    eventAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
