/*
 * Converts LanteVikTargetArtist to and from a JSON object keyed id, uuid, name and
 * profile_image_url. A Long adapter and a single String adapter, both looked up once in init,
 * serve all four fields. fromJson keeps one local per key and builds the artist after endObject.
 * toJson writes every key in the same order, even when its value is null.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import app.bridge.GenericCallbackHolder

class LanteVikTargetArtistJsonAdapter(moshi: Moshi) : JsonAdapter<LanteVikTargetArtist>() {

    /**
     * fromJson relies on this index order, running from 0 for id to 3 for profile_image_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name", "profile_image_url")

    private val longAdapter: JsonAdapter<Long>

    private val stringAdapter: JsonAdapter<String>

    init {
        val emptySet = emptySet<Annotation>()
        longAdapter = moshi.adapter(Long::class.javaObjectType, emptySet, "artistId")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "artistUuid")
    }

    override fun fromJson(reader: JsonReader): LanteVikTargetArtist {
        var artistId: Long? = null
        reader.beginObject()
        var artistUuid: String? = null
        var artistName: String? = null
        var profileImageUrl: String? = null

        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier local, so the last occurrence wins;
            // keys that never appear stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> artistId = longAdapter.fromJson(reader)
                1 -> artistUuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                3 -> profileImageUrl = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return LanteVikTargetArtist(artistId, artistUuid, artistName, profileImageUrl)
    }

    override fun toJson(writer: JsonWriter2, value: LanteVikTargetArtist?) {
        if (value == null) {
            // A null artist is rejected here instead of being written as JSON null, and nothing is
            // written before the throw.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.artistId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("profile_image_url")
        stringAdapter.toJson(writer, value.profileImageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(47, "GeneratedJsonAdapter(LanteVikTargetArtist)")
    }
}
