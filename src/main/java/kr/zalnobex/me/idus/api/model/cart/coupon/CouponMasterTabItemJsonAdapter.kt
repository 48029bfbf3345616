/*
 * Reads and writes CouponMasterTabItem as a JSON object with id and label keys, using one shared
 * nullable string adapter for both. A missing key leaves its field null, unknown keys are skipped,
 * and writing a null item throws.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

/**
 * @see CouponMasterTabItem
 */
class CouponMasterTabItemJsonAdapter(moshi: Moshi) : JsonAdapter<CouponMasterTabItem>() {
  /**
   * Index 0 is id and index 1 is label, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String {
    return "GeneratedJsonAdapter(CouponMasterTabItem)"
  }

  override fun fromJson(reader: JsonReader): CouponMasterTabItem {
    var id: String? = null
    var label: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Skips an unrecognised key and its value so later keys still parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponMasterTabItem(id = id, label = label)
  }

  override fun toJson(writer: JsonWriter, value: CouponMasterTabItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
