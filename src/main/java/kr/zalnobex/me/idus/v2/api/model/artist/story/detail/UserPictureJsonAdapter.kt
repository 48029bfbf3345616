/*
 * Converts UserPicture to and from a JSON object with Moshi, using the picPath and picType keys.
 * Unknown keys are skipped and missing keys stay null; toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class UserPictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserPicture>() {

    /**
     * The branches in fromJson use these positions: 0 is picPath and 1 is picType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "picPath",
        "picType"
    )

    /**
     * One nullable String adapter reads and writes both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "picPath"
    )

    /**
     * Neither field has a default, so the constructor is called directly; if a key is repeated,
     * its last value is kept.
     */
    override fun fromJson(reader: JsonReader): UserPicture {
        reader.beginObject()

        var picPath: String? = null
        var picType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> picPath = nullableStringAdapter.fromJson(reader)
                1 -> picType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserPicture(
            picPath = picPath,
            picType = picType
        )
    }

    /**
     * Passing a null value throws unless the adapter is wrapped with nullSafe; otherwise both keys
     * are written, even when null.
     */
    override fun toJson(writer: m_2, value: UserPicture?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("picPath")
        nullableStringAdapter.toJson(writer, value.picPath)
        writer.name("picType")
        nullableStringAdapter.toJson(writer, value.picType)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(UserPicture)").toString()
    }
}
