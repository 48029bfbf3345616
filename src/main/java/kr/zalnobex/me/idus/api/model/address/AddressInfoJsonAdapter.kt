/*
 * Converts AddressInfo to and from a JSON object by hand, matching keys by their position in a
 * fixed option list. Reading fills three local strings as keys appear, in any order, and builds
 * the object only after the JSON object closes. Writing always emits all three keys, with null for
 * values that are missing.
 */
package kr.zalnobex.me.idus.api.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AddressInfo>() {

	/**
	 * The when in fromJson depends on this order: zipNo is 0, lnmAdres is 1 and rnAdres is 2, so
	 * reordering these keys breaks the mapping.
	 */
	private val options = JsonReader.Options.of("zipNo", "lnmAdres", "rnAdres")
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "zipCode")

	override fun fromJson(reader: JsonReader): AddressInfo {
		var zipCode: String? = null
		var roadNameAddress: String? = null
		var lotNumberAddress: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> zipCode = stringAdapter.fromJson(reader)
				1 -> roadNameAddress = stringAdapter.fromJson(reader)
				2 -> lotNumberAddress = stringAdapter.fromJson(reader)
				-1 -> {
					// An unknown key is skipped along with its value so parsing can go on, and a
					// key absent from the JSON leaves its field null.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		return AddressInfo(
			zipCode = zipCode,
			roadNameAddress = roadNameAddress,
			lotNumberAddress = lotNumberAddress
		)
	}

	override fun toJson(writer: JsonWriter, value_: AddressInfo?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("zipNo")
		stringAdapter.toJson(writer, value_.zipCode)
		writer.name("lnmAdres")
		stringAdapter.toJson(writer, value_.roadNameAddress)
		writer.name("rnAdres")
		stringAdapter.toJson(writer, value_.lotNumberAddress)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(AddressInfo)"
}
