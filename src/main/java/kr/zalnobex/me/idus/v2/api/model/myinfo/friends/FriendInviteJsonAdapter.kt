/*
 * Converts FriendInvite to and from JSON with Moshi. Each sec_N key is handed to its own section
 * adapter, which is looked up once in the constructor. fromJson walks the object key by key,
 * matches names against a prebuilt Options table, and then builds the data class from whatever it
 * collected. toJson writes all six keys in a fixed order and needs a non-null value.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FriendInviteJsonAdapter(moshi: Moshi) : JsonAdapter<FriendInvite>() {
    /**
     * The indices here must match the when branches in fromJson: index 0 is sec_1 and goes to
     * section1, and index 5 is sec_6. Reordering either side would silently swap sections.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sec_1", "sec_2", "sec_3", "sec_4", "sec_5", "sec_6")
    /**
     * Each section adapter is fetched once per adapter instance from the given Moshi and reused
     * for every read and write.
     */
    private val section1Adapter: JsonAdapter<Section1> = moshi.adapter(Section1::class.java,
        emptySet(), "section1")
    private val section2Adapter: JsonAdapter<Section2> = moshi.adapter(Section2::class.java,
        emptySet(), "section2")
    private val section3Adapter: JsonAdapter<Section3> = moshi.adapter(Section3::class.java,
        emptySet(), "section3")
    private val section4Adapter: JsonAdapter<Section4> = moshi.adapter(Section4::class.java,
        emptySet(), "section4")
    private val section5Adapter: JsonAdapter<Section5> = moshi.adapter(Section5::class.java,
        emptySet(), "section5")
    private val section6Adapter: JsonAdapter<Section6> = moshi.adapter(Section6::class.java,
        emptySet(), "section6")
    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(FriendInvite)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FriendInvite").append(')')
    }

    override fun fromJson(reader: JsonReader): FriendInvite {
        // Every section starts as null, so an empty object {} gives a FriendInvite with all six
        // sections null.
        var section1: Section1? = null
        var section2: Section2? = null
        var section3: Section3? = null
        var section4: Section4? = null
        var section5: Section5? = null
        var section6: Section6? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key. A key that appears twice is
            // assigned twice, so the later value wins.
            when (reader.selectName(options)) {
                0 -> section1 = section1Adapter.fromJson(reader)
                1 -> section2 = section2Adapter.fromJson(reader)
                2 -> section3 = section3Adapter.fromJson(reader)
                3 -> section4 = section4Adapter.fromJson(reader)
                4 -> section5 = section5Adapter.fromJson(reader)
                5 -> section6 = section6Adapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FriendInvite(
            section1 = section1,
            section2 = section2,
            section3 = section3,
            section4 = section4,
            section5 = section5,
            section6 = section6)
    }

    override fun toJson(writer: JsonWriter, value: FriendInvite?) {
        // A null FriendInvite is rejected outright. Null output needs the nullSafe wrapper named
        // in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order sec_1 to sec_6, whatever order they were read in.
        writer.beginObject()
        writer.name("sec_1")
        section1Adapter.toJson(writer, value.section1)
        writer.name("sec_2")
        section2Adapter.toJson(writer, value.section2)
        writer.name("sec_3")
        section3Adapter.toJson(writer, value.section3)
        writer.name("sec_4")
        section4Adapter.toJson(writer, value.section4)
        writer.name("sec_5")
        section5Adapter.toJson(writer, value.section5)
        writer.name("sec_6")
        section6Adapter.toJson(writer, value.section6)
        writer.endObject()
    }
}
