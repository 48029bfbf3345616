/*
 * Converts InviteRank to and from JSON through Moshi. One String adapter is shared by user_id,
 * username and monthly_rcmd_count, and a primitive Int adapter handles rank. Decoding walks the
 * object's keys, skips unknown ones and fails when rank is absent or null. Encoding writes all
 * four keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteRankJsonAdapter(moshi: Moshi) : JsonAdapter<InviteRank>() {
    /**
     * The index order here, user_id as 0 through monthly_rcmd_count as 3, is what the when
     * branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id", "username", "rank", "monthly_rcmd_count")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "userId")
    private val rankAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "rank")
    /**
     * The capacity 32 is the length of "GeneratedJsonAdapter(InviteRank)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("InviteRank").append(')')
    }

    override fun fromJson(reader: JsonReader): InviteRank {
        var userId: String? = null
        var userName: String? = null
        // This stays nullable until the end so that an absent rank is detected rather than
        // becoming 0.
        var rank: Int? = null
        var monthlyCount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader)
                1 -> userName = stringAdapter.fromJson(reader)
                2 -> rank = rankAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank",
                    "rank", reader)
                3 -> monthlyCount = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"rank":1,"monthly_rcmd_count":"5"} gives userId and userName null, rank 1 and
        // monthlyCount "5". Without the rank key, missingProperty throws instead.
        return InviteRank(
            userId = userId,
            userName = userName,
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            monthlyCount = monthlyCount)
    }

    override fun toJson(writer: JsonWriter, value: InviteRank?) {
        // A null InviteRank cannot be written directly. Callers must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("username")
        stringAdapter.toJson(writer, value.userName)
        writer.name("rank")
        rankAdapter.toJson(writer, value.rank)
        writer.name("monthly_rcmd_count")
        stringAdapter.toJson(writer, value.monthlyCount)
        writer.endObject()
    }
}
