/*
 * Reads and writes a GiftOrder as a JSON object with the keys "id" and "taker_name", the latter
 * carried in the recipient property. fromJson walks the object once, matching each key by its
 * index in options, skipping unknown keys and leaving absent ones null. toJson emits both keys in
 * a fixed order.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.bridge.GenericCallbackHolder

class GiftOrderJsonAdapter(moshi: Moshi) : JsonAdapter<GiftOrder>() {
	/**
	 * Index 0 and index 1 are the cases matched in fromJson, so reordering these names means
	 * changing those cases too; a repeated key keeps its last value.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "taker_name")

	private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

	private val recipientAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "recipient")

	override fun fromJson(reader: JsonReader): GiftOrder {
		reader.beginObject()
		var id: Long? = null
		var takerName: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> id = idAdapter.fromJson(reader)
				1 -> takerName = recipientAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return GiftOrder(
			recipient = takerName,
			id = id,
		)
	}

	override fun toJson(writer: JsonWriter, value_: GiftOrder?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		idAdapter.toJson(writer, value_.id)
		writer.name("taker_name")
		recipientAdapter.toJson(writer, value_.recipient)
		writer.endObject()
	}

	override fun toString(): String = GenericCallbackHolder.concatWithCapacity(31, "GeneratedJsonAdapter(GiftOrder)")
}
