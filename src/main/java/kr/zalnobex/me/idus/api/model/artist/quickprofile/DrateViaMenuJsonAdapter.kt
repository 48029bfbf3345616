/*
 * Reads and writes DrateViaMenu JSON with three keys. The derived tab is never serialized; it is
 * recomputed from typeStr each time fromJson constructs the model.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

public class DrateViaMenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrateViaMenu>() {
  /**
   * Branch numbers in fromJson follow this order: type is 0, name is 1 and is_new is 2. The key
   * type fills typeStr.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "is_new")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "typeStr")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNew")

  /**
   * Skips unknown keys with their values and leaves absent ones null. The named constructor
   * arguments make their order irrelevant, and constructing the model is what evaluates tab.
   */
  public override fun fromJson(reader: JsonReader): DrateViaMenu {
    var typeStr: String? = null
    var name: String? = null
    var isNew: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> typeStr = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> isNew = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrateViaMenu(
        isNew = isNew,
        typeStr = typeStr,
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter2, value: DrateViaMenu?) {
    if (value == null) {
      // Rejects a null model, so nullable values must go through nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.typeStr)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("is_new")
    booleanAdapter.toJson(writer, value.isNew)
    // Only the three constructor properties are written. tab is omitted and is restored from
    // typeStr when this output is read back.
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length of "GeneratedJsonAdapter(DrateViaMenu)".
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DrateViaMenu").append(')') }
}
