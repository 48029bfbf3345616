/*
 * Converts ArtistProfile to and from a JSON object by hand. The constructor resolves one delegate
 * adapter per property from the given Moshi, and every call reuses them. fromJson matches each key
 * against options and hands its value to a delegate. toJson writes the same three keys, so its
 * output can be read back by fromJson.
 */
package kr.zalnobex.me.idus.api.model.artist.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.artist.quickprofile.SolveVia
import moshi.JsonWriter2
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.artist.profile.Profiles

class ArtistProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistProfile>() {

    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order; for example "weekly_artists" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "profiles",
        "weekly_artists",
    )

    private val uuidAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "uuid"
    )

    private val profilesAdapter: JsonAdapter<List<Profiles>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Profiles::class.java
        ),
        emptySet(),
        "profiles"
    )

    private val weeklyArtistsAdapter: JsonAdapter<List<SolveVia>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SolveVia::class.java
        ),
        emptySet(),
        "solveVia"
    )

    override fun fromJson(reader: JsonReader): ArtistProfile? {
        reader.beginObject()

        var uuid: String? = null
        var profiles: List<Profiles>? = null
        var weeklyArtists: List<SolveVia>? = null

        // Keys absent from the input leave their local at null; if a key repeats, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value, and both are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = uuidAdapter.fromJson(reader)
                }
                1 -> profiles = profilesAdapter.fromJson(reader)
                2 -> weeklyArtists = weeklyArtistsAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return ArtistProfile(
            uuid,
            profiles,
            weeklyArtists,
        )
    }

    override fun toJson(writer: JsonWriter2, value: ArtistProfile?) {
        // This adapter has no null form of its own, so a null value stops serialisation with an
        // exception before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value.uuid)
        writer.name("profiles")
        profilesAdapter.toJson(writer, value.profiles)
        // The output key is the snake_case JSON name, not the Kotlin property name solveVia.
        // This keeps round-trips readable by fromJson.
        writer.name("weekly_artists")
        weeklyArtistsAdapter.toJson(writer, value.solveVia)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArtistProfile)"
    }
}
