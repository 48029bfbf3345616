/*
 * Converts DiscoveryTabMenuResponse to and from JSON with keys title and items. Decoding each tab
 * is delegated to the list adapter that Moshi resolves for List<DiscoveryTabMenu>. This adapter
 * only routes the two keys and assembles the response.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import rf.Types

/**
 * Moshi에 의해서 자동 생성된 파일입니다.
 */
class DiscoveryTabMenuResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoveryTabMenuResponse>() {
  /**
   * Index 0 is title and index 1 is items, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")
  private val tabMenuListAdapter: JsonAdapter<List<DiscoveryTabMenu>?> =
      moshi.adapter<List<DiscoveryTabMenu>?>(Types.newParameterizedType(List::class.java,
          DiscoveryTabMenu::class.java), emptySet(), "tabButtonList")

  override fun fromJson(reader: JsonReader): DiscoveryTabMenuResponse? {
    var title: String? = null
    var tabButtonList: List<DiscoveryTabMenu>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        // An absent items key leaves tabButtonList null, while "items": [] yields an empty list,
        // so the two cases can be told apart.
        1 -> tabButtonList = tabMenuListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscoveryTabMenuResponse(title = title, tabButtonList = tabButtonList)
  }

  override fun toJson(writer: JsonWriter, value: DiscoveryTabMenuResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("items")
    tabMenuListAdapter.toJson(writer, value.tabButtonList)
    writer.endObject()
  }

  /**
   * Capacity 46 is the length of GeneratedJsonAdapter(DiscoveryTabMenuResponse): 21 + 24 + 1
   * characters.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("DiscoveryTabMenuResponse").append(')') 
  }
}
