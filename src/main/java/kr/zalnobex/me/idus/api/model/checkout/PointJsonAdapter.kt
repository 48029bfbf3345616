/*
 * Maps Point to and from a JSON object with the keys "available", "used" and "have", all handled
 * by one nullable Int adapter from Moshi. fromJson accepts the keys in any order, skips unknown
 * ones and leaves missing ones null. toJson writes all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class PointJsonAdapter(moshi: Moshi) : JsonAdapter<Point>() {

	private val options: JsonReader.Options = JsonReader.Options.of("available", "used", "have")

	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "available")

	override fun fromJson(reader: JsonReader): Point? {
		reader.beginObject()

		var available: Int? = null
		var used: Int? = null
		var have: Int? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> available = intAdapter.fromJson(reader)
				1 -> used = intAdapter.fromJson(reader)
				2 -> have = intAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return Point(
				available,
				used,
				have
		)
	}

	override fun toJson(writer: JsonWriter2, value: Point?) {
		// Passing null throws, so nullable values need the nullSafe wrapper.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("available")
		intAdapter.toJson(writer, value.available)
		writer.name("used")
		intAdapter.toJson(writer, value.used)
		writer.name("have")
		intAdapter.toJson(writer, value.have)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(Point)"
}
