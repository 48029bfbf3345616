/*
 * Converts DiscoveryTabMenu to and from a JSON object keyed label, type, is_default and path.
 * fromJson fills nullable locals as keys arrive, in any order, and builds the tab when the object
 * ends. toJson writes the four keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter

/**
 * Moshi에 의해서 자동 생성된 파일입니다.
 */
class DiscoveryTabMenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoveryTabMenu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "type", "is_default",
      "path")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "label")
  /**
   * javaObjectType requests the boxed Boolean adapter, so a JSON null for is_default reads as null
   * instead of failing as a primitive boolean would.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDefault")

  override fun fromJson(reader: JsonReader): DiscoveryTabMenu? {
    var isDefault: Boolean? = null
    var label: String? = null
    var type: String? = null
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        // A missing is_default stays null rather than becoming false, so null and false remain
        // distinguishable.
        2 -> isDefault = booleanAdapter.fromJson(reader)
        3 -> path = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscoveryTabMenu(isDefault = isDefault, label = label, type = type, path = path)
  }

  override fun toJson(writer: JsonWriter, value: DiscoveryTabMenu?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_default")
    booleanAdapter.toJson(writer, value.isDefault)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.endObject()
  }

  /**
   * Capacity 38 is the length of GeneratedJsonAdapter(DiscoveryTabMenu): 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("DiscoveryTabMenu").append(')') 
  }
}
