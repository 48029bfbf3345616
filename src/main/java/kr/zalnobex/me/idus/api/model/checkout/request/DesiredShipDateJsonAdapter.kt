/*
 * Converts DesiredShipDate to and from a JSON object with the keys date, artist_id and
 * product_uuid. fromJson reads the keys in any order and records in a bit mask which optional keys
 * appeared. It then builds the value either directly or through a reflected constructor that
 * applies defaults for the keys that were absent.
 */
package kr.zalnobex.me.idus.api.model.checkout.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util
import java.lang.reflect.Constructor

class DesiredShipDateJsonAdapter(moshi: Moshi) : JsonAdapter<DesiredShipDate>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "artist_id", "product_uuid")

    private val dateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "date")

    /**
     * Shared by artist_id and product_uuid; no null check follows its reads, so a JSON null stays
     * null.
     */
    private val artistIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "artistId")

    /**
     * Filled the first time the defaults path runs and reused after that; Volatile makes the
     * stored constructor visible to other threads.
     */
    @Volatile
    private var constructorCache: Constructor<DesiredShipDate>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DesiredShipDate)"

    override fun fromJson(reader: JsonReader): DesiredShipDate {
        var date: String? = null
        var artistId: String? = null
        var productUuid: String? = null
        // All bits start set. Clearing bit 1 (value 2) marks artist_id as read and clearing bit 2
        // (value 4) marks product_uuid, so -1 and -3 gives -3, and -3 and -5 gives -7.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> date = dateAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("date", "date", reader)
                1 -> {
                    artistId = artistIdAdapter.fromJson(reader)
                    mask = mask and (-3)
                }
                2 -> {
                    productUuid = artistIdAdapter.fromJson(reader)
                    mask = mask and (-5)
                }
            }
        }
        reader.endObject()
        // -7 means both optional keys were seen, so no defaults are needed. Otherwise the mask
        // tells the synthetic constructor which parameters take their null default.
        if (mask == -7) {
            @Suppress("UNCHECKED_CAST")
            return DesiredShipDate(date ?: throw Util.missingProperty("date", "date", reader),
                artistId, productUuid)
        } else {
            val localConstructor: Constructor<DesiredShipDate> = this.constructorCache ?:
                DesiredShipDate::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
                date ?: throw Util.missingProperty("date", "date", reader),
                artistId,
                productUuid,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DesiredShipDate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("artist_id")
        artistIdAdapter.toJson(writer, value.artistId)
        writer.name("product_uuid")
        artistIdAdapter.toJson(writer, value.productUuid)
        writer.endObject()
    }
}
