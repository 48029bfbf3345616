/*
 * Converts ShowroomBanner to and from JSON objects with seven string keys. fromJson matches each
 * key by its index in options and reads it with the shared string adapter. It also clears that
 * index's bit in a mask, and it skips unknown keys. If all seven keys were read, the primary
 * constructor is used. Otherwise the cached defaults constructor receives the mask, so missing
 * properties take their defaults. toJson writes all seven keys in options order.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShowroomBannerJsonAdapter(moshi: Moshi) : JsonAdapter<ShowroomBanner>() {
    /**
     * selectName returns indices in this order, so the when branches in fromJson must match it.
     */
    private val options = JsonReader.Options.of("id", "ad_bg_color", "track_key", "target", "banner_url", "bg_url", "share_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(), "id")

    @Volatile private var constructorRef: Constructor<ShowroomBanner>? = null

    override fun fromJson(reader: JsonReader): ShowroomBanner {
        var id: String? = null
        var adBgColor: String? = null
        var trackKey: String? = null
        var target: String? = null
        var bannerUrl: String? = null
        var bgUrl: String? = null
        var shareUrl: String? = null
        // The bit of value 1 shl n is cleared when the key at options index n is read. This
        // happens even if the value read is null, and that null is then passed instead of the
        // default.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    adBgColor = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    trackKey = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    target = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    bgUrl = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, meaning every key appeared. Example: reading only
        // id and target clears 1 and 8, giving -1 and not 9 = -10, so the else branch runs.
        return if (mask == -128) {
            ShowroomBanner(
                id = id,
                adBgColor = adBgColor,
                trackKey = trackKey,
                target = target,
                bannerUrl = bannerUrl,
                bgUrl = bgUrl,
                shareUrl = shareUrl
            )
        } else {
            // Kotlin's defaults constructor takes the seven values, then the mask, then a marker.
            // It uses each parameter's default wherever its bit is still set.
            val constructor = constructorRef ?: ShowroomBanner::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(
                id,
                adBgColor,
                trackKey,
                target,
                bannerUrl,
                bgUrl,
                shareUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShowroomBanner?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("ad_bg_color")
        stringAdapter.toJson(writer, value.adBgColor)
        writer.name("track_key")
        stringAdapter.toJson(writer, value.trackKey)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("banner_url")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.name("bg_url")
        stringAdapter.toJson(writer, value.bgUrl)
        writer.name("share_url")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.endObject()
    }

    /**
     * 36 = 21 prefix characters + 14 for the type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShowroomBanner").append(')')
    }
}
