/*
 * Converts OrderButton to and from a JSON object with five keys. fromJson collects each known key
 * into a local, skips unknown ones and builds the button from whatever was found, so any absent
 * key yields null. The enum values buttonType and buttonStyle are then derived by the OrderButton
 * constructor itself. toJson writes only the five raw fields, so those derived enums are never
 * serialized.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.bridge.GenericCallbackHolder

class OrderButtonJsonAdapter(moshi: Moshi) : JsonAdapter<OrderButton>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
		"id",
		"label",
		"style",
		"scheme",
		"is_enabled",
	)

	/**
	 * One String adapter serves all four string keys: id, label, style and scheme.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderButtonTypeStr")

	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnabled")

	override fun fromJson(reader: JsonReader): OrderButton {
		reader.beginObject()
		var isEnabled: Boolean? = null
		var orderButtonType: String? = null
		var label: String? = null
		var style: String? = null
		var scheme: String? = null

		while (reader.hasNext()) {
			// selectName returns the key's position in options, or -1 for a name not listed; a
			// repeated key keeps its last value.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> orderButtonType = stringAdapter.fromJson(reader)
				1 -> label = stringAdapter.fromJson(reader)
				2 -> style = stringAdapter.fromJson(reader)
				3 -> scheme = stringAdapter.fromJson(reader)
				4 -> isEnabled = booleanAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return OrderButton(
			isEnabled = isEnabled,
			orderButtonTypeStr = orderButtonType,
			label = label,
			orderButtonStyleStr = style,
			scheme = scheme,
		)
	}

	override fun toJson(writer: JsonWriter, value_: OrderButton?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.orderButtonTypeStr)
		writer.name("label")
		stringAdapter.toJson(writer, value_.label)
		writer.name("style")
		stringAdapter.toJson(writer, value_.orderButtonStyleStr)
		writer.name("scheme")
		stringAdapter.toJson(writer, value_.scheme)
		writer.name("is_enabled")
		booleanAdapter.toJson(writer, value_.isEnabled)
		writer.endObject()
	}

	override fun toString(): String = GenericCallbackHolder.concatWithCapacity(33, "GeneratedJsonAdapter(OrderButton)")
}
