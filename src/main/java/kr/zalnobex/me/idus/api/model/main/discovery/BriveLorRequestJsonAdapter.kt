/*
 * Reads and writes BriveLorRequest as a JSON object with the keys next, recent_product_uuids and
 * page. fromJson loops over the object's keys and dispatches each through the option table to a
 * string, string-list or integer delegate. It then builds the request from whatever was found.
 * toJson always emits all three keys in that order, passing each value to its delegate.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

public class BriveLorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BriveLorRequest>() {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String?>

  private val stringListAdapter: JsonAdapter<List<String>?>

  private val integerAdapter: JsonAdapter<Int?>

  init {
    // A key's position here is its branch number: "page" in the input selects index 2 and fills
    // page.
    options = JsonReader.Options.of("next", "recent_product_uuids", "page")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "next")
    stringListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "seedUuidList")
    // javaObjectType asks for the boxed Integer adapter, so a nullable Int? page can be read and
    // written.
    integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "page")
  }

  /**
   * The 42 is only the starting buffer size; the 37-character name fits within it.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("BriveLorRequest)") }

  public override fun fromJson(reader: JsonReader): BriveLorRequest {
    // These locals stay null for any key the JSON omits, and the request is built with those
    // nulls.
    var next: String? = null
    var seedUuidList: List<String>? = null
    var page: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> next = stringAdapter.fromJson(reader)
        1 -> seedUuidList = stringListAdapter.fromJson(reader)
        2 -> page = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BriveLorRequest(
        next = next,
        seedUuidList = seedUuidList,
        page = page
    )
  }

  public override fun toJson(writer: JsonWriter2, value_: BriveLorRequest?) {
    // The caller must pass a non-null request or wrap this adapter with nullSafe, as the message
    // says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    stringAdapter.toJson(writer, value_.next)
    writer.name("recent_product_uuids")
    stringListAdapter.toJson(writer, value_.seedUuidList)
    writer.name("page")
    integerAdapter.toJson(writer, value_.page)
    writer.endObject()
  }
}
