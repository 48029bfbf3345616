/*
 * Converts BottomSheetRecommendResponse to and from a JSON object with keys title,
 * thumbnail_image_url and recommends. Both string keys share one String adapter. The recommends
 * list goes through a List adapter that Moshi builds for RecommendProduct, so nested groups are
 * read by whatever adapter Moshi holds for that type. A key that is missing or null leaves its
 * field null.
 */
package kr.zalnobex.me.idus.v2.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter

class BottomSheetRecommendResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BottomSheetRecommendResponse>() {

  /**
   * Positions 0 to 2 must match the branch numbers of the when in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "title",
          "thumbnail_image_url",
          "recommends")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val recommendListAdapter: JsonAdapter<List<RecommendProduct>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      RecommendProduct::class.java), emptySet(), "recommendList")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): BottomSheetRecommendResponse {
    reader.beginObject()

    var title: String? = null
    var productImage: String? = null
    var recommendList: List<RecommendProduct>? = null
    while (reader.hasNext()) {
      // An unmatched name returns -1 without being consumed, so both the name and its value are
      // skipped; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> productImage = stringAdapter.fromJson(reader)
        2 -> recommendList = recommendListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BottomSheetRecommendResponse(
        title = title,
        productImage = productImage,
        recommendList = recommendList)
  }

  override fun toJson(writer: JsonWriter,
      value_: BottomSheetRecommendResponse?) {
    // A null object is refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("thumbnail_image_url")
    stringAdapter.toJson(writer, value_.productImage)
    writer.name("recommends")
    recommendListAdapter.toJson(writer, value_.recommendList)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BottomSheetRecommendResponse").append(')')
    }
}
