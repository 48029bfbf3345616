/*
 * Converts AddressInfo to and from JSON with Moshi. Reading matches each key to its position in a
 * prebuilt options table, and writing emits the same three keys in that order. One shared string
 * adapter handles every field, and keys the reader does not recognise are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.address.AddressInfo

class AddressInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressInfo>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zipNo", "lnmAdres", "rnAdres")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String>(String::class.java, emptySet(), "zipCode")

    public override fun fromJson(reader: JsonReader): AddressInfo {
        reader.beginObject()
        var _zipCode: String? = null
        var _roadNameAddress: String? = null
        var _lotNumberAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _zipCode = stringAdapter.fromJson(reader)
                1 -> _roadNameAddress = stringAdapter.fromJson(reader)
                2 -> _lotNumberAddress = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1; skipping both its name and its value keeps the
                    // reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the input leaves its field null.
        return AddressInfo(
            zipCode = _zipCode,
            roadNameAddress = _roadNameAddress,
            lotNumberAddress = _lotNumberAddress
        )
    }

    public override fun toJson(writer: JsonWriter, value: AddressInfo?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("zipNo")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("lnmAdres")
        stringAdapter.toJson(writer, value.roadNameAddress)
        writer.name("rnAdres")
        stringAdapter.toJson(writer, value.lotNumberAddress)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: a 21-character prefix, 11 characters for AddressInfo and
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter(").append("AddressInfo").append(')')
    }
}
