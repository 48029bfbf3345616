/*
 * Converts ArtistProfile to and from JSON by hand, using three child adapters taken from the Moshi
 * instance given at construction. Reading walks the object's keys once, routes each known key to
 * its child adapter, and skips any other key. Writing emits the same three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.SolveVia

class ArtistProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArtistProfile>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * this list requires renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "profiles",
      "weekly_artists")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  private val profilesListAdapter: JsonAdapter<List<Profiles>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Profiles::class.java), emptySet(),
      "profiles")

  /**
   * Handles the "weekly_artists" key, which fills the solveVia property.
   */
  private val weeklyArtistsListAdapter: JsonAdapter<List<SolveVia>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SolveVia::class.java),
      emptySet(), "solveVia")

  /**
   * A key missing from the input leaves its property null. A repeated key keeps the last value
   * read.
   */
  override fun fromJson(reader: JsonReader): ArtistProfile {
    var uuid: String? = null
    var profiles: List<Profiles>? = null
    var weeklyArtists: List<SolveVia>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> profiles = profilesListAdapter.fromJson(reader)
        2 -> weeklyArtists = weeklyArtistsListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArtistProfile(
        uuid = uuid,
        profiles = profiles,
        solveVia = weeklyArtists
    )
  }

  override fun toJson(writer: JsonWriter, value: ArtistProfile?) {
    // This adapter rejects a null root value; a caller that needs to write null must use the
    // nullSafe wrapper the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order. Null properties are still handed to their child
    // adapters, so whether they appear as JSON null depends on the writer's null setting.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("profiles")
    profilesListAdapter.toJson(writer, value.profiles)
    writer.name("weekly_artists")
    weeklyArtistsListAdapter.toJson(writer, value.solveVia)
    writer.endObject()
  }

  /**
   * The capacity of 35 equals the exact length of "GeneratedJsonAdapter(ArtistProfile)": 21 + 13 +
   * 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ArtistProfile").append(')') }
}
