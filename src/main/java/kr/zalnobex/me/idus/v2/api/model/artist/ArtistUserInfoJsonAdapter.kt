package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import rf.m_2

/**
 * Reads and writes ArtistUserInfo as a JSON object whose only known key is "user_uuid".
 */
class ArtistUserInfoJsonAdapter(moshi: o_2) : k_2<ArtistUserInfo>() {

    private val options: JsonReader.a_2 = JsonReader.a_2.a("user_uuid")

    private val stringAdapter: k_2<String> = moshi.c(
        String::class.java,
        emptySet(),
        "userUuid"
    )

    override fun toString(): String = StringBuilder(36)
        .append("GeneratedJsonAdapter(ArtistUserInfo)")
        .toString()

    override fun a(reader: JsonReader): ArtistUserInfo {
        reader.d()

        var userUuid: String? = null

        while (reader.q()) {
            // Keys not in options give -1; their name and value are skipped so unknown fields
            // never fail the read.
            when (reader.D(options)) {
                -1 -> {
                    reader.K()
                    reader.P()
                }

                0 -> userUuid = stringAdapter.a(reader)
            }
        }

        reader.h()

        // A missing "user_uuid" is not an error here; userUuid is simply left null.
        return ArtistUserInfo(
            userUuid = userUuid
        )
    }

    override fun f(writer: m_2, value: ArtistUserInfo?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.r("user_uuid")
        stringAdapter.f(writer, value.userUuid)
        writer.l()
    }
}
