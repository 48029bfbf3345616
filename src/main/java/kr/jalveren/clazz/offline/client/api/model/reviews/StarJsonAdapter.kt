/*
 * Converts Star objects to and from JSON objects with the keys type and star through Moshi. Both
 * keys are required and neither may be null, so fromJson fails rather than building a partial
 * Star. No mask or reflection is used, since Star declares no defaults.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kr.jalveren.clazz.offline.client.api.enums.RatingType

class StarJsonAdapter(moshi: Moshi) : JsonAdapter<Star>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "star")

    private val ratingTypeAdapter: JsonAdapter<RatingType> = moshi.adapter<RatingType>(RatingType::class.java,
        emptySet(), "type")

    /**
     * A primitive float adapter, matching the non-null star property.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType!!,
        emptySet(), "star")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Star").append(')')
    }

    override fun fromJson(reader: JsonReader): Star {
        var type: RatingType? = null
        var star: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null under either key throws unexpectedNull at once, naming the property
                // and the reader path.
                0 -> type = this.ratingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> star = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("star", "star", reader)
            }
        }
        reader.endObject()
        // Missing keys are reported only after the whole object is read, with type checked before
        // star, so an object lacking both reports type.
        return Star(type ?: throw Util.missingProperty("type", "type", reader), star ?: throw Util.missingProperty("star", "star", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Star?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.ratingTypeAdapter.toJson(writer, value_.type)
        writer.name("star")
        this.floatAdapter.toJson(writer, value_.star)
        writer.endObject()
    }
}
