/*
 * Reads and writes AddressResponse JSON, covering both its own fields and the four error fields it
 * inherits. Parsing walks the object once, stores each recognized value in a local and skips
 * unknown keys. After the object closes, it builds the response from the three declared fields and
 * then sets error fields onto it. Writing emits all seven keys in a fixed order, nulls included.
 */
package kr.zalnobex.me.idus.api.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The inherited error fields (type, message, code, status) are only assigned
 * when they were present in the JSON, so the defaults of the base class stay otherwise.
 */
class AddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddressResponse>() {

	/**
	 * Positions 0 to 2 are the response's own fields and 3 to 6 are the error fields, and the when
	 * in fromJson relies on this order.
	 */
	private val options = JsonReader.Options.of(
		"items", "total", "current",
		"type", "message", "code", "status"
	)
	private val itemsAdapter: JsonAdapter<List<AddressInfo>> = moshi.adapter(
		Types.newParameterizedType(List::class.java, AddressInfo::class.java),
		emptySet(),
		"items"
	)
	private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
		Int::class.javaObjectType,
		emptySet(),
		"total"
	)
	/**
	 * One nullable string adapter serves all four error fields, and the JSON key type is stored in
	 * errorType.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorType")

	override fun fromJson(reader: JsonReader): AddressResponse {
		var items: List<AddressInfo>? = null
		var total: Int? = null
		var current: Int? = null
		var errorType: String? = null
		var message: String? = null
		var code: String? = null
		var status: String? = null
		// These flags tell an explicit JSON null apart from an absent key: a key sent as null
		// still overwrites the base value, while an absent key does not.
		var errorTypeSet = false
		var messageSet = false
		var codeSet = false
		var statusSet = false

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> items = itemsAdapter.fromJson(reader)
				1 -> total = integerAdapter.fromJson(reader)
				2 -> current = integerAdapter.fromJson(reader)
				3 -> {
					errorType = stringAdapter.fromJson(reader)
					errorTypeSet = true
				}
				4 -> {
					message = stringAdapter.fromJson(reader)
					messageSet = true
				}
				5 -> {
					code = stringAdapter.fromJson(reader)
					codeSet = true
				}
				6 -> {
					status = stringAdapter.fromJson(reader)
					statusSet = true
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// The error fields are not constructor parameters, so they can only be assigned after the
		// instance exists.
		val instance = AddressResponse(
			total = total,
			current = current,
			items = items
		)
		if (errorTypeSet) instance.errorType = errorType
		if (messageSet) instance.message = message
		if (codeSet) instance.code = code
		if (statusSet) instance.status = status
		return instance
	}

	override fun toJson(writer: JsonWriter, value_: AddressResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("items")
		itemsAdapter.toJson(writer, value_.items)
		writer.name("total")
		integerAdapter.toJson(writer, value_.total)
		writer.name("current")
		integerAdapter.toJson(writer, value_.current)
		// errorType is written under the key type, matching index 3 on read.
		writer.name("type")
		stringAdapter.toJson(writer, value_.errorType)
		writer.name("message")
		stringAdapter.toJson(writer, value_.message)
		writer.name("code")
		stringAdapter.toJson(writer, value_.code)
		writer.name("status")
		stringAdapter.toJson(writer, value_.status)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(AddressResponse)"
}
