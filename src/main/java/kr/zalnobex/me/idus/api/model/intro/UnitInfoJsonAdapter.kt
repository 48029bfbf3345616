/*
 * Maps a JSON object with a product_home key to and from UnitInfo, passing the nested value to the
 * Moshi adapter for ProductHome. Because productHome is nullable, an absent key leaves it null,
 * and the primary constructor is always used with no default mask.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

public class UnitInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnitInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_home")

  private val productHomeAdapter: JsonAdapter<ProductHome> = moshi.adapter(ProductHome::class.java,
      emptySet(), "productHome")

  public override fun fromJson(reader: JsonReader): UnitInfo {
    var productHome: ProductHome? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated product_home key overwrites the earlier value.
        0 -> productHome = productHomeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UnitInfo(
          productHome = productHome
    )
  }

  public override fun toJson(writer: JsonWriter2, value: UnitInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_home")
    // product_home is written even when productHome is null.
    productHomeAdapter.toJson(writer, value.productHome)
    writer.endObject()
  }

  /**
   * Capacity 30 is the length of GeneratedJsonAdapter(UnitInfo).
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UnitInfo").append(')') }
}
