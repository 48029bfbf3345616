/*
 * Converts Artist to and from JSON objects by hand with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table and hands the value to a per-type delegate
 * adapter. Each result is held in a local that starts as null, and the Artist is built only once
 * the object has closed. toJson writes the same twelve keys in a fixed order, so its output uses
 * exactly the names fromJson expects. The Story list delegate comes from the Moshi instance, which
 * can resolve Story through its generated-style StoryJsonAdapter.
 */
package kr.jalveren.clazz.offline.client.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtistJsonAdapter(moshi: Moshi) : JsonAdapter<Artist>() {
    /**
     * selectName returns positions in this list, so the order must stay in step with the when
     * branches in fromJson; for example, index 11 is artist_story.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "uuid", "artistname", "picture_url", "vacation_msg", "award_image_url",
            "profile_bg_image_url", "profile_name", "profile_desc", "is_loved", "avg_rate",
            "artist_story"
    )

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * One string delegate serves all nine string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLoved")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "avgRate")

    /**
     * Reads artist_story as a JSON array of Story objects.
     */
    private val storyListAdapter: JsonAdapter<List<Story>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Story::class.java),
            emptySet(), "prineLor"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Artist)"

    /**
     * Keys may arrive in any order; a repeated key overwrites the earlier value, and an absent
     * nullable key leaves its property null.
     */
    override fun fromJson(reader: JsonReader): Artist {
        var id: Int? = null
        var uuid: String? = null
        var artistName: String? = null
        var pictureUrl: String? = null
        var vacationMsg: String? = null
        var awardImageUrl: String? = null
        var profileBgImageUrl: String? = null
        var profileName: String? = null
        var profileDesc: String? = null
        var isLoved: Boolean? = null
        var avgRate: Float? = null
        var prineLor: List<Story>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                3 -> pictureUrl = stringAdapter.fromJson(reader)
                4 -> vacationMsg = stringAdapter.fromJson(reader)
                5 -> awardImageUrl = stringAdapter.fromJson(reader)
                6 -> profileBgImageUrl = stringAdapter.fromJson(reader)
                7 -> profileName = stringAdapter.fromJson(reader)
                8 -> profileDesc = stringAdapter.fromJson(reader)
                // A JSON null for is_loved or avg_rate throws here instead of falling back to a
                // default.
                9 -> isLoved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoved", "is_loved", reader)
                10 -> avgRate = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgRate", "avg_rate", reader)
                11 -> prineLor = storyListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing is_loved or avg_rate fails here; for example {"id":1,"avg_rate":4.5} throws
        // for isLoved, while {"is_loved":true,"avg_rate":0} yields an Artist with every other
        // field null.
        return Artist(
                id, uuid, artistName, pictureUrl, vacationMsg, awardImageUrl, profileBgImageUrl,
                profileName, profileDesc, isLoved ?: throw Util.missingProperty("isLoved", "is_loved", reader), avgRate
                ?: throw Util.missingProperty("avgRate", "avg_rate", reader),
                prineLor
        )
    }

    override fun toJson(writer: JsonWriter, value: Artist?) {
        // Null Artist values are refused; callers must wrap this adapter with nullSafe to write
        // them.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistname)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value.pictureUrl)
        writer.name("vacation_msg")
        stringAdapter.toJson(writer, value.vacationMsg)
        writer.name("award_image_url")
        stringAdapter.toJson(writer, value.awardImageUrl)
        writer.name("profile_bg_image_url")
        stringAdapter.toJson(writer, value.profileBgImageUrl)
        writer.name("profile_name")
        stringAdapter.toJson(writer, value.profileName)
        writer.name("profile_desc")
        stringAdapter.toJson(writer, value.profileDesc)
        writer.name("is_loved")
        booleanAdapter.toJson(writer, value.isLoved)
        writer.name("avg_rate")
        floatAdapter.toJson(writer, value.avgRate)
        writer.name("artist_story")
        storyListAdapter.toJson(writer, value.prineLor)
        writer.endObject()
    }
}
