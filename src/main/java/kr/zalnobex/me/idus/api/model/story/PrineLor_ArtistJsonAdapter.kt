/*
 * Converts between a JSON object and PrineLor.Artist. fromJson reads keys in any order, matches
 * each one to an index in options and passes its value to the shared Int or String adapter. toJson
 * always writes all five keys in a fixed order. A key missing from the input leaves its field
 * null.
 */
package kr.zalnobex.me.idus.api.model.story

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PrineLor_ArtistJsonAdapter(moshi: Moshi) : JsonAdapter<PrineLor.Artist>() {
	/**
	 * The position of each name here is the when branch that handles it in fromJson, so reordering
	 * this list means renumbering those branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "user_picture_url", "user_profile_image_url", "uuid")

	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

	override fun fromJson(reader: JsonReader): PrineLor.Artist {
		var id: Int? = null
		var name: String? = null
		var userPictureUrl: String? = null
		var userProfileImageUrl: String? = null
		var uuid: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> id = intAdapter.fromJson(reader)
				1 -> name = stringAdapter.fromJson(reader)
				2 -> userPictureUrl = stringAdapter.fromJson(reader)
				3 -> userProfileImageUrl = stringAdapter.fromJson(reader)
				4 -> uuid = stringAdapter.fromJson(reader)
				-1 -> {
					// selectName returned -1 for a key not in options, so the name and its whole
					// value, nested or not, are discarded.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PrineLor.Artist(id, name, userPictureUrl, userProfileImageUrl, uuid)
	}

	override fun toJson(writer: JsonWriter, value_: PrineLor.Artist?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value_.id)

		writer.name("name")
		stringAdapter.toJson(writer, value_.name)

		writer.name("user_picture_url")
		stringAdapter.toJson(writer, value_.userPictureUrl)

		writer.name("user_profile_image_url")
		stringAdapter.toJson(writer, value_.userProfileImageUrl)

		writer.name("uuid")
		stringAdapter.toJson(writer, value_.uuid)

		writer.endObject()
	}

	/**
	 * 40 is only the builder's starting capacity, not a limit.
	 */
	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("PrineLor.Artist").append(')')
	}
}
