/*
 * Converts TemplateResponse to and from JSON, handling its four own fields and the four status
 * fields it inherits from AbstractError. fromJson walks the object once, routing each recognized
 * key to a String, Int or List adapter. It then constructs the response from the own fields and
 * afterwards assigns inherited fields only for keys that were present. toJson writes all eight
 * keys in a fixed order. The JSON key units maps to the items property, and
 * unit_interval_item_size maps to unitIntervalSize.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.v2.api.model.main.TemplateItem

/**
 * GeneratedJsonAdapter for [TemplateResponse].
 */
public class TemplateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateResponse>() {

  /**
   * 38 characters: GeneratedJsonAdapter (20), two parentheses and TemplateResponse (16).
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("TemplateResponse").append(')')
    }

  /**
   * Indices 0 to 3 are the response's own keys and 4 to 7 the inherited ones; the when branches in
   * fromJson rely on exactly this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("template_id", "segment_id", "unit_interval_item_size", "units", "status", "type", "message", "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "templateId")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "unitIntervalSize")

  /**
   * The element type is the TemplateItem imported from the v2 package, so each unit is decoded by
   * the adapter Moshi finds for that class.
   */
  private val listOfTemplateItemAdapter: JsonAdapter<List<TemplateItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TemplateItem::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): TemplateResponse {
    var templateId: String? = null
    var segmentId: String? = null
    var unitIntervalSize: Int? = null
    var units: List<TemplateItem>? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null

    var statusSet = false
    var typeSet = false
    var messageSet = false
    var codeSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> templateId = stringAdapter.fromJson(reader)
        1 -> segmentId = stringAdapter.fromJson(reader)
        2 -> unitIntervalSize = integerAdapter.fromJson(reader)
        3 -> units = listOfTemplateItemAdapter.fromJson(reader)
        4 -> {
          strStatus = stringAdapter.fromJson(reader)
          statusSet = true
        }
        5 -> {
          errorType = stringAdapter.fromJson(reader)
          typeSet = true
        }
        6 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        7 -> {
          strCode = stringAdapter.fromJson(reader)
          codeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result = TemplateResponse(
        templateId = templateId,
        segmentId = segmentId,
        unitIntervalSize = unitIntervalSize,
        items = units
    )
    // Example: input {"units": [], "message": null} sets messageSet, so message becomes null
    // whatever AbstractError initialized it to, while status, type and code keep their constructor
    // values.
    if (statusSet) {
      result.strStatus = strStatus
    }
    if (typeSet) {
      result.errorType = errorType
    }
    if (messageSet) {
      result.message = message
    }
    if (codeSet) {
      result.strCode = strCode
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: TemplateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template_id")
    stringAdapter.toJson(writer, value.templateId)
    writer.name("segment_id")
    stringAdapter.toJson(writer, value.segmentId)
    writer.name("unit_interval_item_size")
    integerAdapter.toJson(writer, value.unitIntervalSize)
    writer.name("units")
    listOfTemplateItemAdapter.toJson(writer, value.items)
    writer.name("status")
    stringAdapter.toJson(writer, value.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("code")
    stringAdapter.toJson(writer, value.strCode)
    writer.endObject()
  }
}
