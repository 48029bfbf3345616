/*
 * Moshi adapter for InviteRank. It reads the object's keys into locals and sends them through one
 * shared String adapter and one Int adapter, skipping unknown keys, then builds InviteRank. rank
 * is the one required field: a null or missing rank throws, while the three string fields may be
 * null or absent. toJson writes all four keys in the same order they are listed for reading.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.internal.Util

class InviteRankJsonAdapter(moshi: Moshi) : JsonAdapter<InviteRank>() {
    /**
     * The list order sets the selectName results: 0 user_id, 1 username, 2 rank, 3
     * monthly_rcmd_count, and -1 for anything else.
     */
    private val options = JsonReader.Options.of(
        "user_id",
        "username",
        "rank",
        "monthly_rcmd_count",
    )

    /**
     * The same String adapter reads userId, userName and monthlyCount.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "rank")

    override fun fromJson(reader: JsonReader): InviteRank {
        reader.beginObject()

        // rank stays null until read, which lets the constructor call below detect a missing key.
        var rank: Int? = null
        var userId: String? = null
        var userName: String? = null
        var monthlyCount: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name and its value are both consumed to keep the reader aligned
                    // with the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = stringAdapter.fromJson(reader)
                }

                1 -> {
                    userName = stringAdapter.fromJson(reader)
                }

                2 -> {
                    rank = intAdapter.fromJson(reader)
                    // A JSON null for rank fails right away instead of waiting until construction.
                    rank ?: throw Util.unexpectedNull("rank", "rank", reader)
                }

                3 -> {
                    monthlyCount = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // {"rank":2} yields rank 2 with the other fields null, while an object without a rank key
        // throws missingProperty here.
        return InviteRank(
            userId,
            userName,
            rank ?: throw Util.missingProperty("rank", "rank", reader),
            monthlyCount,
        )
    }

    override fun toJson(writer: l_2, value_: InviteRank?) {
        // Null values are rejected; wrapping the adapter with nullSafe() is what allows them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("username")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("monthly_rcmd_count")
        stringAdapter.toJson(writer, value_.monthlyCount)
        writer.endObject()
    }

    /**
     * 32 matches the length of the label appended below.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(InviteRank)")
    }
}
