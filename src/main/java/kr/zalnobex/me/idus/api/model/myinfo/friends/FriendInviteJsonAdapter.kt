/*
 * Converts FriendInvite to and from a JSON object with Moshi. The constructor fetches one adapter
 * per section type up front. fromJson then walks the object once, matches each key against the
 * options table and hands that value to the matching section adapter, skipping keys it does not
 * know. toJson writes all six keys in a fixed order through the same adapters, so reading and
 * writing share one key-to-section mapping.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section1
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section2
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section3
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section4
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section5
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.Section6

class FriendInviteJsonAdapter(moshi: Moshi) : JsonAdapter<FriendInvite>() {
    /**
     * The order here drives the when branches in fromJson: selectName returns 0 for sec_1 up to 5
     * for sec_6, and -1 for any key not listed.
     */
    private val options = JsonReader.Options.of(
        "sec_1",
        "sec_2",
        "sec_3",
        "sec_4",
        "sec_5",
        "sec_6",
    )

    /**
     * Adapters are looked up once per adapter instance, not per call; the last argument is the
     * property name Moshi uses in its error messages.
     */
    private val section1Adapter = moshi.adapter<Section1>(Section1::class.java, emptySet(), "section1")
    private val section2Adapter = moshi.adapter<Section2>(Section2::class.java, emptySet(), "section2")
    private val section3Adapter = moshi.adapter<Section3>(Section3::class.java, emptySet(), "section3")
    private val section4Adapter = moshi.adapter<Section4>(Section4::class.java, emptySet(), "section4")
    private val section5Adapter = moshi.adapter<Section5>(Section5::class.java, emptySet(), "section5")
    private val section6Adapter = moshi.adapter<Section6>(Section6::class.java, emptySet(), "section6")

    override fun fromJson(reader: JsonReader): FriendInvite {
        reader.beginObject()

        // Each section starts null, so a missing key leaves it null, and a repeated key keeps the
        // value read last.
        var section1: Section1? = null
        var section2: Section2? = null
        var section3: Section3? = null
        var section4: Section4? = null
        var section5: Section5? = null
        var section6: Section6? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key both its name and its value must be consumed, or the next
                    // hasNext/selectName would be out of step with the stream.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    section1 = section1Adapter.fromJson(reader)
                }

                1 -> {
                    section2 = section2Adapter.fromJson(reader)
                }

                2 -> {
                    section3 = section3Adapter.fromJson(reader)
                }

                3 -> {
                    section4 = section4Adapter.fromJson(reader)
                }

                4 -> {
                    section5 = section5Adapter.fromJson(reader)
                }

                5 -> {
                    section6 = section6Adapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace so a caller's reader continues after this object; it runs
        // only once hasNext reports no more entries.
        reader.endObject()
        return FriendInvite(section1, section2, section3, section4, section5, section6)
    }

    override fun toJson(writer: l_2, value_: FriendInvite?) {
        // A null FriendInvite is refused here instead of being written; the message tells callers
        // to wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always emitted, even when a section is null, in the same sec_1 to sec_6
        // order used for reading.
        writer.beginObject()
        writer.name("sec_1")
        section1Adapter.toJson(writer, value_.section1)
        writer.name("sec_2")
        section2Adapter.toJson(writer, value_.section2)
        writer.name("sec_3")
        section3Adapter.toJson(writer, value_.section3)
        writer.name("sec_4")
        section4Adapter.toJson(writer, value_.section4)
        writer.name("sec_5")
        section5Adapter.toJson(writer, value_.section5)
        writer.name("sec_6")
        section6Adapter.toJson(writer, value_.section6)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the label appended below, so the builder never has to
     * grow.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(FriendInvite)")
    }
}
