/*
 * Converts ShortCutResponse to and from JSON, covering its own title and items plus four status
 * fields inherited from AbstractError. The own fields go through the constructor. Status, type,
 * message and code are read into locals, flagged as seen, and assigned to the built object
 * afterwards. Items are decoded through a List adapter whose elements are ShortCut, each handled
 * by whatever adapter Moshi resolves for that type.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

/**
 * GeneratedJsonAdapter for [ShortCutResponse].
 */
public class ShortCutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCutResponse>() {

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("ShortCutResponse").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("title", "items", "status", "type", "message", "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val listOfShortCutAdapter: JsonAdapter<List<ShortCut?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ShortCut::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): ShortCutResponse {
    var title: String? = null
    var items: List<ShortCut?>? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null

    // These flags tell a key that was absent apart from one present with a JSON null value, which
    // the nullable locals alone cannot do.
    var statusSet = false
    var typeSet = false
    var messageSet = false
    var codeSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> items = listOfShortCutAdapter.fromJson(reader)
        2 -> {
          strStatus = stringAdapter.fromJson(reader)
          statusSet = true
        }
        3 -> {
          errorType = stringAdapter.fromJson(reader)
          typeSet = true
        }
        4 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        5 -> {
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
    var result = ShortCutResponse(
        title = title,
        items = items
    )
    // Inherited fields are assigned only for keys that appeared. An absent status keeps whatever
    // AbstractError's constructor put there, while an explicit "status": null overwrites it with
    // null.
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

  override fun toJson(writer: JsonWriter, value: ShortCutResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written every time, including the four inherited ones, so a decoded
    // response re-encodes with its status fields.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("items")
    listOfShortCutAdapter.toJson(writer, value.items)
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
