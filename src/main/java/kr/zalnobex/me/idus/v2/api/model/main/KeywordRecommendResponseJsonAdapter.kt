/*
 * Converts KeywordRecommendResponse to and from JSON with Moshi. fromJson matches each key against
 * options and routes its value to a per-type child adapter, holding the results in locals. It then
 * builds the response from the seven body fields and only afterwards assigns those of the four
 * inherited error fields that were present. toJson writes all eleven keys in a fixed order.
 * Unknown keys are skipped, and absent body keys stay null.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "unused", "RedundantVisibilityModifier")
public class KeywordRecommendResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KeywordRecommendResponse>() {
  /**
   * Index order here is what selectName returns, so it must match the when branches in fromJson: 0
   * is model_type, 7 is code and 10 is status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model_type", "is_survey", "title",
      "query", "keywords", "products", "is_default", "code", "errorType", "message", "status")

  /**
   * One nullable String adapter serves all six string keys, including errorType and message; the
   * last argument only names the property in error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "modelType")

  private val keywordsAdapter: JsonAdapter<List<Keyword>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Keyword::class.java), emptySet(),
      "keywords")

  private val itemsAdapter: JsonAdapter<List<Product>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Product::class.java), emptySet(), "items")

  /**
   * javaObjectType asks for the boxed type, so a JSON null decodes to null instead of failing; the
   * Int adapter below does the same.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefaultRecommend")

  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  public override fun fromJson(reader: JsonReader): KeywordRecommendResponse {
    var modelType: String? = null
    var isSurvey: String? = null
    var title: String? = null
    var query: String? = null
    var keywords: List<Keyword>? = null
    var items: List<Product>? = null
    var isDefaultRecommend: Boolean? = null
    var code: Int? = null
    var errorType: String? = null
    var message: String? = null
    var status: Int? = null
    // These flags tell an absent key apart from an explicit null. An absent error key leaves the
    // property as AbstractError initialises it, while "code": null still overwrites it with null.
    var code_isSet = false
    var errorType_isSet = false
    var message_isSet = false
    var status_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and the later value wins.
      when (reader.selectName(options)) {
        0 -> modelType = stringAdapter.fromJson(reader)
        1 -> isSurvey = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> query = stringAdapter.fromJson(reader)
        4 -> keywords = keywordsAdapter.fromJson(reader)
        5 -> items = itemsAdapter.fromJson(reader)
        6 -> isDefaultRecommend = booleanAdapter.fromJson(reader)
        7 -> {
          code = integerAdapter.fromJson(reader)
          code_isSet = true
        }
        8 -> {
          errorType = stringAdapter.fromJson(reader)
          errorType_isSet = true
        }
        9 -> {
          message = stringAdapter.fromJson(reader)
          message_isSet = true
        }
        10 -> {
          status = integerAdapter.fromJson(reader)
          status_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: selectName returning -1 leaves the name unread, so skipping
          // only the value would misalign the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor takes only the body fields; code, errorType, message and status are mutable
    // AbstractError properties and are set below.
    val result = KeywordRecommendResponse(
        modelType = modelType,
        isSurvey = isSurvey,
        title = title,
        query = query,
        keywords = keywords,
        items = items,
        isDefaultRecommend = isDefaultRecommend
    )
    if (code_isSet) {
      result.code = code
    }
    if (errorType_isSet) {
      result.errorType = errorType
    }
    if (message_isSet) {
      result.message = message
    }
    if (status_isSet) {
      result.status = status
    }
    return result
  }

  /**
   * Keys follow options order; whether null values appear depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value_: KeywordRecommendResponse?) {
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
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("keywords")
    keywordsAdapter.toJson(writer, value_.keywords)
    writer.name("products")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("is_default")
    booleanAdapter.toJson(writer, value_.isDefaultRecommend)
    writer.name("code")
    integerAdapter.toJson(writer, value_.code)
    writer.name("errorType")
    stringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("status")
    integerAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 46 is the exact length of GeneratedJsonAdapter(KeywordRecommendResponse): 21 + 24 + 1
   * characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("KeywordRecommendResponse").append(')')
      }
}
