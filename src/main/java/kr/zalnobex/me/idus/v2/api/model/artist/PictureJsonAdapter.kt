package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import rf.m_2

class PictureJsonAdapter(moshi: o_2) : k_2<Picture>() {

    /**
     * "picPath" fills the constructor parameter _picUrl, so picUrl's "none" check also applies to
     * JSON input.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
        "picPath", "picType"
    )

    private val stringAdapter: k_2<String> = moshi.c(
        String::class.java,
        emptySet(),
        "_picUrl"
    )

    override fun toString(): String = StringBuilder(29)
        .append("GeneratedJsonAdapter(Picture)")
        .toString()

    override fun a(reader: JsonReader): Picture {
        reader.d()

        var picPath: String? = null
        var picType: String? = null

        while (reader.q()) {
            when (reader.D(options)) {
                -1 -> {
                    reader.K()
                    reader.P()
                }

                // Both fields stay null when their keys are absent; nothing here is required.
                0 -> picPath = stringAdapter.a(reader)
                1 -> picType = stringAdapter.a(reader)
            }
        }

        reader.h()

        return Picture(
            _picUrl = picPath,
            picType = picType
        )
    }

    override fun f(writer: m_2, value: Picture?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        // The raw _picUrl is written, so a "none" value is kept as "none" when the object is
        // written back out.
        writer.r("picPath")
        stringAdapter.f(writer, value._picUrl)
        writer.r("picType")
        stringAdapter.f(writer, value.picType)
        writer.l()
    }
}
