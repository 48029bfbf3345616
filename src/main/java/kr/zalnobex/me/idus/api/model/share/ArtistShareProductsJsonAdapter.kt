/*
 * Reads and writes ArtistShareProducts as a JSON object with five keys. The four string fields
 * share one String adapter, and product_list goes through a List<ShareProduct> adapter. Both
 * adapters are looked up from moshi once, when this adapter is constructed, so a missing adapter
 * fails at that point. fromJson collects values by key position into nullable locals, drops
 * unknown keys and then calls the constructor. toJson emits the keys in the order of options.
 */
package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

internal class ArtistShareProductsJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistShareProducts>() {
    /**
     * The index that selectName returns is the position in this list, and it must match the when
     * branches; for example, artist_bg_image at 3 fills artistBgImage.
     */
    private val options: Options = Options.of("uuid",
        "artist_name",
        "artist_image",
        "artist_bg_image",
        "product_list")

    /**
     * The name uuid only labels this lookup; the same adapter also reads artist_name, artist_image
     * and artist_bg_image.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val productListAdapter: JsonAdapter<List<ShareProduct>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShareProduct::class.java), emptySet(),
                    "productList")

    /**
     * 41 is the exact length of the result: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ArtistShareProducts").append(')') }

    override fun fromJson(reader: JsonReader): ArtistShareProducts {
        var uuid: String? = null
        var artistName: String? = null
        var artistImage: String? = null
        var artistBgImage: String? = null
        var productList: List<ShareProduct>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> uuid = this.stringAdapter.fromJson(reader)
                1 -> artistName = this.stringAdapter.fromJson(reader)
                2 -> artistImage = this.stringAdapter.fromJson(reader)
                3 -> artistBgImage = this.stringAdapter.fromJson(reader)
                4 -> productList = this.productListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is passed as null, and a repeated key contributes only its
        // last value.
        return ArtistShareProducts(uuid,
                artistName,
                artistImage,
                artistBgImage,
                productList)
    }

    override fun toJson(writer: JsonWriter2, value: ArtistShareProducts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value.uuid)
        writer.name("artist_name")
        this.stringAdapter.toJson(writer, value.artistName)
        writer.name("artist_image")
        this.stringAdapter.toJson(writer, value.artistImage)
        writer.name("artist_bg_image")
        this.stringAdapter.toJson(writer, value.artistBgImage)
        writer.name("product_list")
        this.productListAdapter.toJson(writer, value.productList)
        writer.endObject()
    }
}
