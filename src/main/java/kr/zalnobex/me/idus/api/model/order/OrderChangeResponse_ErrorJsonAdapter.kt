/*
 * Reads and writes OrderChangeResponse.Error as a JSON object with code, message and
 * error_user_msg. Every property is nullable and has no default, so fromJson simply fills locals,
 * skips unknown keys and passes null for absent ones. toJson rejects a null value rather than
 * writing a JSON null.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.bridge.GenericCallbackHolder

class OrderChangeResponse_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<OrderChangeResponse.Error>() {
	private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "error_user_msg")

	/**
	 * The boxed Int type is requested because the code property is nullable.
	 */
	private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

	override fun fromJson(reader: JsonReader): OrderChangeResponse.Error {
		reader.beginObject()
		var code: Int? = null
		var message: String? = null
		var errorUserMsg: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> code = integerAdapter.fromJson(reader)
				1 -> message = stringAdapter.fromJson(reader)
				// The same String adapter reads both message and error_user_msg; a key repeated in
				// the input keeps its last value.
				2 -> errorUserMsg = stringAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return OrderChangeResponse.Error(
			code = code,
			message = message,
			errorUserMsg = errorUserMsg,
		)
	}

	override fun toJson(writer: JsonWriter, value_: OrderChangeResponse.Error?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		integerAdapter.toJson(writer, value_.code)
		writer.name("message")
		stringAdapter.toJson(writer, value_.message)
		writer.name("error_user_msg")
		stringAdapter.toJson(writer, value_.errorUserMsg)
		writer.endObject()
	}

	override fun toString(): String = GenericCallbackHolder.concatWithCapacity(47, "GeneratedJsonAdapter(OrderChangeResponse.Error)")
}
