/*
 * Converts KeywordRecommendResponse to and from a JSON object that mixes the eight constructor
 * properties with four error properties inherited from AbstractError. fromJson reads known keys
 * into locals and skips the rest. After the object closes, it builds the response from the first
 * eight values and then assigns each error property only if its key was present. toJson writes all
 * twelve keys in table order, including the inherited ones, and one String adapter serves every
 * string field.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.v2.api.model.main.Keyword

class KeywordRecommendResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeywordRecommendResponse>() {

  /**
   * Indices 0 to 7 are constructor properties, and 8 to 11 ("status", "type", "message", "code")
   * are inherited fields; the when branches in fromJson rely on this numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model_type",
      "is_survey",
      "title",
      "unit_header",
      "query",
      "keywords",
      "products",
      "is_default",
      "status",
      "type",
      "message",
      "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "modelType")

  private val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java,
      emptySet(), "unitHeader")

  /**
   * Keyword here is the type imported from the v2 package, matching the import in
   * KeywordRecommendResponse.
   */
  private val keywordListAdapter: JsonAdapter<List<Keyword>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Keyword::class.java), emptySet(), "keywords")

  private val productListAdapter: JsonAdapter<List<Product>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "items")

  private val isDefaultAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDefaultRecommend")

  override fun fromJson(reader: JsonReader): KeywordRecommendResponse {
    reader.beginObject()
    var modelType: String? = null
    var isSurvey: String? = null
    var title: String? = null
    var unitHeader: UnitHeader? = null
    var query: String? = null
    var keywords: List<Keyword>? = null
    var items: List<Product>? = null
    var isDefaultRecommend: Boolean? = null
    // The four error values are not constructor parameters, so they are held here until the object
    // exists.
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // Each flag records that its key was seen, even when the JSON value was null; without the
    // flag, a present null could not be told apart from an absent key.
    var strStatus_set = false
    var errorType_set = false
    var message_set = false
    var strCode_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> modelType = stringAdapter.fromJson(reader)
        1 -> isSurvey = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> unitHeader = unitHeaderAdapter.fromJson(reader)
        4 -> query = stringAdapter.fromJson(reader)
        5 -> keywords = keywordListAdapter.fromJson(reader)
        6 -> items = productListAdapter.fromJson(reader)
        7 -> isDefaultRecommend = isDefaultAdapter.fromJson(reader)
        8 -> {
          strStatus = stringAdapter.fromJson(reader)
          strStatus_set = true
        }
        9 -> {
          errorType = stringAdapter.fromJson(reader)
          errorType_set = true
        }
        10 -> {
          message = stringAdapter.fromJson(reader)
          message_set = true
        }
        11 -> {
          strCode = stringAdapter.fromJson(reader)
          strCode_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the eight constructor properties go here, so the error fields start with whatever
    // AbstractError gives them.
    val result = KeywordRecommendResponse(
        modelType = modelType,
        isSurvey = isSurvey,
        title = title,
        unitHeader = unitHeader,
        query = query,
        keywords = keywords,
        items = items,
        isDefaultRecommend = isDefaultRecommend)
    // An absent key leaves the inherited value untouched. For example, an object without "code"
    // keeps strCode at its AbstractError value, while "code": null sets strCode to null.
    if (strStatus_set) {
      result.strStatus = strStatus
    }
    if (errorType_set) {
      result.errorType = errorType
    }
    if (message_set) {
      result.message = message
    }
    if (strCode_set) {
      result.strCode = strCode
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: KeywordRecommendResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model_type")
    stringAdapter.toJson(writer, value_.modelType)

    writer.name("is_survey")
    stringAdapter.toJson(writer, value_.isSurvey)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("unit_header")
    unitHeaderAdapter.toJson(writer, value_.unitHeader)

    writer.name("query")
    stringAdapter.toJson(writer, value_.query)

    writer.name("keywords")
    keywordListAdapter.toJson(writer, value_.keywords)

    writer.name("products")
    productListAdapter.toJson(writer, value_.items)

    writer.name("is_default")
    isDefaultAdapter.toJson(writer, value_.isDefaultRecommend)

    // The inherited error fields are written under the same names fromJson reads, so a written
    // object reads back with status, type, message and code restored.
    writer.name("status")
    stringAdapter.toJson(writer, value_.strStatus)

    writer.name("type")
    stringAdapter.toJson(writer, value_.errorType)

    writer.name("message")
    stringAdapter.toJson(writer, value_.message)

    writer.name("code")
    stringAdapter.toJson(writer, value_.strCode)

    writer.endObject()
  }

  /**
   * 46 is exactly the length of "GeneratedJsonAdapter(KeywordRecommendResponse)".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("KeywordRecommendResponse").append(')')
  }
}
