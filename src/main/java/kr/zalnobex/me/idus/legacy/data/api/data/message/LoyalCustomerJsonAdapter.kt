/*
 * Converts LoyalCustomer to and from a JSON object with the keys grade_image, grade_label and
 * grade_type, passing every value through one shared String adapter. Reading matches keys by their
 * position in options, so the when branches and the order of names there must stay aligned.
 * Writing emits all three keys every time.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoyalCustomerJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoyalCustomer>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("grade_image", "grade_label", "grade_type")
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "gradeImage"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(LoyalCustomer)"

    override fun fromJson(reader: JsonReader): LoyalCustomer {
        reader.beginObject()
        // Keys absent from the input leave their field null, so an empty object yields a
        // LoyalCustomer whose three fields are all null.
        var gradeImage: String? = null
        var gradeLabel: String? = null
        var gradeType: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and its value are skipped; a repeated
            // known key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> gradeImage =
                    stringAdapter.fromJson(reader)
                1 -> gradeLabel =
                    stringAdapter.fromJson(reader)
                2 -> gradeType =
                    stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LoyalCustomer(
            gradeImage = gradeImage,
            gradeLabel = gradeLabel,
            gradeType = gradeType
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LoyalCustomer?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order no matter which fields are null.
        writer.beginObject()
        writer.name("grade_image")
        stringAdapter.toJson(
            writer,
            value_.gradeImage
        )
        writer.name("grade_label")
        stringAdapter.toJson(
            writer,
            value_.gradeLabel
        )
        writer.name("grade_type")
        stringAdapter.toJson(
            writer,
            value_.gradeType
        )
        writer.endObject()
    }
}
