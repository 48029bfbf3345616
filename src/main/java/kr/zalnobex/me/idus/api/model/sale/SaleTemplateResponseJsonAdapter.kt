/*
 * Maps SaleTemplateResponse to and from a JSON object. It has one list adapter for units and one
 * shared string adapter for the four error keys. fromJson builds the object from units, then
 * applies each error string only if its key appeared. toJson always writes all five keys in order.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

internal class SaleTemplateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaleTemplateResponse>() {
  /**
   * Index 0 is units and indices 1 to 4 are the error keys, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("units", "status", "type",
      "message", "code")

  /**
   * Each element of the units array is decoded by the SaleTemplateUnit adapter.
   */
  private val unitsAdapter: JsonAdapter<List<SaleTemplateUnit>?> = moshi.adapter<List<SaleTemplateUnit>>(
      Types.newParameterizedType(List::class.java, SaleTemplateUnit::class.java), emptySet(), "units")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "strStatus")

  public override fun fromJson(reader: JsonReader): SaleTemplateResponse {
    var units: List<SaleTemplateUnit>? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // True only after the key was read. An explicit null therefore still replaces the default, but
    // an absent key does not.
    var strStatusSet = false
    var errorTypeSet = false
    var messageSet = false
    var strCodeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> units = unitsAdapter.fromJson(reader)
        1 -> {
          val set = stringAdapter.fromJson(reader)
          strStatus = set
          strStatusSet = true
        }
        2 -> {
          val set = stringAdapter.fromJson(reader)
          errorType = set
          errorTypeSet = true
        }
        3 -> {
          val set = stringAdapter.fromJson(reader)
          message = set
          messageSet = true
        }
        4 -> {
          val set = stringAdapter.fromJson(reader)
          strCode = set
          strCodeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Fails if the reader is not at the end of the object.
    reader.endObject()
    return SaleTemplateResponse(
        units = units
    ).apply {
      if (strStatusSet) {
        this.strStatus = strStatus
      }
      if (errorTypeSet) {
        this.errorType = errorType
      }
      if (messageSet) {
        this.message = message
      }
      if (strCodeSet) {
        this.strCode = strCode
      }
    }
  }

  override fun toJson(writer: JsonWriter2, value_: SaleTemplateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("units")
    unitsAdapter.toJson(writer, value_.units)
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
   * 42 = 21 (prefix) + 20 (class name) + 1 (closing parenthesis).
   */
  public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SaleTemplateResponse)") }
}
