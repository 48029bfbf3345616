/*
 * Converts IdusBanner to and from a two-key JSON object. fromJson reads "app_image_url" and
 * "app_scheme" through one shared String adapter, skips any other key and builds the banner once
 * the object closes. toJson writes both keys in that order.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class IdusBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdusBanner>() {

    /**
     * selectName returns 0 for "app_image_url" and 1 for "app_scheme", which are the numbers
     * matched in fromJson.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of(
    "app_image_url",
    "app_scheme")

    /**
     * The same String adapter reads both fields; "imageUrl" is only the name passed with the
     * lookup.
     */
    private val `stringAdapter`: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")


    /**
     * A missing key leaves its field null, so an empty object {} gives IdusBanner(null, null).
     */
    override fun fromJson(reader: JsonReader): IdusBanner {
        var `imageUrl`: String? = null
        var `scheme`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `imageUrl` = stringAdapter.fromJson(reader)
                1 -> `scheme` = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdusBanner(
            imageUrl = `imageUrl`,
            scheme = `scheme`
        )
    }

    /**
     * A null banner is rejected here; a nullable value has to go through nullSafe first.
     */
    override fun toJson(writer: JsonWriter, value_: IdusBanner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("app_scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    /**
     * The capacity of 32 is 21 characters for "GeneratedJsonAdapter(", 10 for "IdusBanner" and 1
     * for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IdusBanner").append(')') }
}
