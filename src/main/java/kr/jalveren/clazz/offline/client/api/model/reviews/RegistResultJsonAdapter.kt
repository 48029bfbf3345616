/*
 * Reads and writes RegistResult as a JSON object whose only recognized key is review_id, which
 * maps to the id property. fromJson walks the object and matches each name against a prebuilt
 * options table. It passes matching values to a nullable Int adapter and records in a bitmask
 * whether review_id appeared. That mask decides whether the object is built with the plain
 * constructor or with the defaults constructor. toJson writes the same key back.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kh.m_2
import com.squareup.moshi.internal.Util

class RegistResultJsonAdapter(

    moshi: Moshi

) : JsonAdapter<RegistResult>() {

    private val options: JsonReader.Options
        = JsonReader.Options.of(
            "review_id"

        )

    private val idAdapter: JsonAdapter<Int?>
        = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * The defaults constructor is looked up the first time it is needed and then reused. If two
     * threads race here, the lookup simply runs twice.
     */
    @Volatile private var constructorRef: Constructor<RegistResult>? = null

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("RegistResult").append(')')
        }
    }

    override fun fromJson(
        reader: JsonReader
    ): RegistResult {

        // A cleared bit marks a property that was read; set bits fall back to the default value
        var mask = -1
        var id: Int? = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so reading continues at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader).also {
                    // Bit 0 is cleared even when the value is an explicit null, so a null
                    // review_id still counts as present.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A cleared bit 0 means review_id was read, so id is passed in directly. An empty object
        // {} leaves mask at -1 and takes the reflective path, where the still-set bit makes id
        // take its default.
        return if(mask == 0xfffffffe.toInt()) {
            RegistResult(
                id
            )
        } else {
            val localConstructor: Constructor<RegistResult>? = constructorRef
                ?: RegistResult::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            val result: RegistResult = localConstructor?.newInstance(
                id,
                mask,
                null
            ) as RegistResult

            result
        }
    }

    override fun toJson(
        writer: m_2,
        value: RegistResult?
    ) {
        // Null values are refused; a caller must wrap this adapter with nullSafe to write them.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("review_id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
