package kr.zalnobex.me.idus.api.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class TokenJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Token>() {
    /**
     * Option indices follow this list order, so 0 means "access_token"; reordering the names
     * breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    override fun fromJson(reader: JsonReader): Token {
        reader.m()
        var accessToken: String? = null
        while (reader.r()) {
            // A missing or null "access_token" leaves accessToken null; a key repeated in the
            // object keeps its last value.
            when (reader.O(options)) {
                -1 -> {
                    reader.R()
                    reader.S()
                }
                0 -> accessToken = stringAdapter.fromJson(reader)
            }
        }
        reader.p()
        return Token(
                accessToken =  accessToken
        )
    }

    /**
     * Nulls are rejected here rather than written as JSON null; callers wrap the adapter with
     * nullSafe() for nullable values.
     */
    override fun e(writer: l_2, value_: Token?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.r("access_token")
        stringAdapter.e(writer, value_.accessToken)
        writer.p()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Token)"
}
