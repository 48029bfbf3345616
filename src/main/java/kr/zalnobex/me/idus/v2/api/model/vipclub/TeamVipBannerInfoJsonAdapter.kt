/*
 * Converts TeamVipBannerInfo to and from a two-key JSON object. One string delegate, built from
 * the given Moshi instance, handles both fields. Unknown keys are skipped, and absent keys leave
 * their field null. toJson writes image_url and then app_scheme.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class TeamVipBannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TeamVipBannerInfo>() {

    /**
     * Index 0 fills imageUrl and index 1 fills appScheme, matching the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("image_url", "app_scheme")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): TeamVipBannerInfo? {
        reader.beginObject()

        var imageUrl: String? = null
        var appScheme: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending, so it and its value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> appScheme = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return TeamVipBannerInfo(
            imageUrl = imageUrl,
            appScheme = appScheme
        )
    }

    override fun toJson(writer: JsonWriter, value_: TeamVipBannerInfo?) {
        // A null value is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("app_scheme")
        stringAdapter.toJson(writer, value_.appScheme)
        writer.endObject()
    }

    override fun toString(): String {
        // "GeneratedJsonAdapter" is 20 characters and "(TeamVipBannerInfo)" is 19, so the capacity
        // is exactly 39.
        return StringBuilder(39).run {
            append("GeneratedJsonAdapter(TeamVipBannerInfo)")
            toString()
        }
    }
}
