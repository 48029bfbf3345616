/*
 * Reads and writes UuidsRequest JSON with a single required key, product_uuid_list, holding a set
 * of strings. fromJson throws when that key is missing or null rather than building a partial
 * value. Unknown keys are skipped. toJson writes the set through the same set adapter.
 */
package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UuidsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UuidsRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("product_uuid_list")

  private val stringSetAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "productsUuid")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UuidsRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): UuidsRequest {
      var productUuidList: Set<String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          // An explicit null fails here through unexpectedNull. If the key appears twice, the last
          // value wins.
          0 -> productUuidList = this.stringSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productsUuid", "product_uuid_list", reader)
          -1 -> {
            // Unknown: Skip the name, then skip the value
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Arriving here without a value means the key never appeared, as in {}, which fails through
      // missingProperty.
      return UuidsRequest(
          productsUuid = if (productUuidList != null) productUuidList else throw Util.missingProperty("productsUuid", "product_uuid_list", reader)
      )
    }

  override fun toJson(writer: JsonWriter, value_: UuidsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
    writer.name("product_uuid_list")
    this.stringSetAdapter.toJson(writer, value_.productsUuid)
        writer.endObject()
  }
}
