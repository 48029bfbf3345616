/*
 * Converts GiftPackaging to and from JSON through four delegate adapters, one per field, which are
 * looked up from Moshi when this adapter is built. fromJson matches each key against options,
 * hands its value to that field's adapter, and skips keys it does not know. toJson writes all four
 * keys in the same order as options. The Kotlin property images is read and written under
 * "example_image".
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

class GiftPackagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftPackaging>() {
    /**
     * Positions must line up with the when branches in fromJson: "example_image" is index 2, which
     * feeds images.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "packaging_message",
        "description",
        "example_image",
        "available",
    )

    private val packagingMessageAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "packagingMessage")

    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
    emptySet(), "description")

    private val imagesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "images")

    /**
     * The boxed Boolean type lets a missing "available" stay null rather than false.
     */
    private val availableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available")

    /**
     * Each local starts as null, so a field whose key is missing comes out null. If a key repeats,
     * the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): GiftPackaging {
        var packagingMessage: List<DecoratedString>? = null
        var description: String? = null
        var images: List<String>? = null
        var available: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> packagingMessage = packagingMessageAdapter.fromJson(reader)
                1 -> description = descriptionAdapter.fromJson(reader)
                2 -> images = imagesAdapter.fromJson(reader)
                3 -> available = availableAdapter.fromJson(reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftPackaging(
            packagingMessage = packagingMessage,
            description = description,
            images = images,
            available = available,
        )
    }

    /**
     * These calls fix the output key order, not the order in which the JSON was read.
     */
    public override fun toJson(writer: JsonWriter, value_: GiftPackaging?): Unit {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packaging_message")
        packagingMessageAdapter.toJson(writer, value_.packagingMessage)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("example_image")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("available")
        availableAdapter.toJson(writer, value_.available)
        writer.endObject()
    }

    /**
     * 35 = 21, plus 13 for "GiftPackaging", plus 1.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GiftPackaging").append(')')
    }
}
