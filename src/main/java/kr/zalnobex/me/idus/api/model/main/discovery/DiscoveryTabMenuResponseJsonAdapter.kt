/*
 * Converts DiscoveryTabMenuResponse between its properties and a JSON object with the keys title
 * and items. fromJson reads matching keys through a string delegate and a DiscoveryTabMenu list
 * delegate and skips all others. toJson writes both keys back in the same order. The items key
 * maps to the tabButtonList property in both directions.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

public class DiscoveryTabMenuResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryTabMenuResponse>() {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val tabButtonListAdapter: JsonAdapter<List<DiscoveryTabMenu>>

  init {
    // title selects branch 0 and items selects branch 1. The when in fromJson relies on this
    // order.
    options = JsonReader.Options.of("title", "items")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")
    // The property name tabButtonList is passed here although the wire key is items.
    tabButtonListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        DiscoveryTabMenu::class.java), emptySet(), "tabButtonList")
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("DiscoveryTabMenuResponse)") }

  public override fun fromJson(reader: JsonReader): DiscoveryTabMenuResponse {
    // Both locals are nullable and start null, so a missing title or items key reaches the
    // constructor as null.
    var title: String? = null
    var tabButtonList: List<DiscoveryTabMenu>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> tabButtonList = tabButtonListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscoveryTabMenuResponse(
        title = title,
        tabButtonList = tabButtonList
    )
  }

  public override fun toJson(writer: JsonWriter2, value_: DiscoveryTabMenuResponse?) {
    // A null value is refused outright; callers wanting null support need the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("items")
    tabButtonListAdapter.toJson(writer, value_.tabButtonList)
    writer.endObject()
  }
}
