/*
 * Converts SaleTemplateUnit to and from a JSON object keyed description, type, path, url and sort.
 * Reading gathers each recognized key into a local and builds the data class once the object
 * closes, so absent keys stay null and the constructor derives unitType from the read type string.
 * Writing emits only the five raw fields; unitType is never written.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaleTemplateUnitJsonAdapter(moshi: Moshi) : JsonAdapter<SaleTemplateUnit>() {
	/**
	 * selectName returns 0 to 4 in this order, and the branches in fromJson depend on it, so
	 * reordering the names would send values to the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("description", "type", "path", "url", "sort")

	private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

	/**
	 * Uses the boxed Integer type so sort can hold a JSON null.
	 */
	private val intNullableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sort")

	override fun toJson(writer: JsonWriter, value: SaleTemplateUnit?) {
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("description")
		stringNullableAdapter.toJson(writer, value.description)
		writer.name("type")
		stringNullableAdapter.toJson(writer, value.type)
		writer.name("path")
		stringNullableAdapter.toJson(writer, value.path)
		writer.name("url")
		stringNullableAdapter.toJson(writer, value.url)
		writer.name("sort")
		intNullableAdapter.toJson(writer, value.sort)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): SaleTemplateUnit {
		var description: String? = null
		var type: String? = null
		var path: String? = null
		var url: String? = null
		var sort: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// A key that appears twice keeps its later value, because each branch overwrites the
			// local.
			when (reader.selectName(options)) {
				0 -> description = stringNullableAdapter.fromJson(reader)
				1 -> type = stringNullableAdapter.fromJson(reader)
				2 -> path = stringNullableAdapter.fromJson(reader)
				3 -> url = stringNullableAdapter.fromJson(reader)
				4 -> sort = intNullableAdapter.fromJson(reader)
				-1 -> {
					// Unknown names return -1 and are skipped with their whole value.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return SaleTemplateUnit(
			description = description,
			type = type,
			path = path,
			url = url,
			sort = sort
		)
	}

	/**
	 * The 38 only sets the builder's initial capacity; the result is
	 * GeneratedJsonAdapter(SaleTemplateUnit).
	 */
	override fun toString(): String = (38).let { builtString ->
		StringBuilder(builtString).append("GeneratedJsonAdapter").append('(').append("SaleTemplateUnit").append(')').toString()
	}
}
