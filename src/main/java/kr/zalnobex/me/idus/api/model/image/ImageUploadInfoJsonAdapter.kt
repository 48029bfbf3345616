/*
 * Reads and writes ImageUploadInfo as a JSON object with the keys "url", "picType", "picFileUuid",
 * "width" and "height". While reading, each key is matched to an index by selectName and decoded
 * through a shared delegate adapter, and a bit in mask0 is cleared for each key found. If all five
 * keys were found, the primary constructor is called directly. Otherwise the Kotlin defaults
 * constructor is found by reflection, cached, and given the mask so that missing values take their
 * declared defaults. Writing always emits all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageUploadInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageUploadInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "picType", "picFileUuid", "width", "height")

    /**
     * One nullable String adapter serves both "url" and "picFileUuid", in reading and in writing.
     */
    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "picPath")

    private val picTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "picType")

    /**
     * One primitive Int adapter serves both "width" and "height"; fromJson throws unexpectedNull
     * if it yields null.
     */
    private val widthAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "width")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads
     * race, each only repeats the same reflective lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ImageUploadInfo>? = null

    override fun fromJson(reader: JsonReader): ImageUploadInfo? {
        var url: String? = null
        var picType: String? = null
        var picFileUuid: String? = null
        // Width and height start at 0, not -1: when a key is absent its bit stays set and the
        // defaults constructor puts in the declared -1, so this 0 never reaches the object.
        var width: Int? = 0
        var height: Int? = 0
        // A cleared bit marks a constructor parameter that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, because url is nullable
                    // and an explicit null counts as supplied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    picType = picTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("picType", "picType", reader)
                    // This bit is reached only with a non-null value, since a JSON null throws
                    // first.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    picFileUuid = urlAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    width = widthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    height = widthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning every key was read. For example, JSON
        // holding only url and width gives -1 & ~1 & ~8 = -10, so the reflective path is taken.
        return if (mask0 == -32) {
            // The !! operators cannot fail here: a cleared bit for picType, width or height means
            // a non-null value was assigned.
            ImageUploadInfo(url, picType!!, picFileUuid, width!!, height!!)
        } else {
            val localConstructor: Constructor<ImageUploadInfo>? = constructorCache
            val constructor =
                localConstructor
                    ?: ImageUploadInfo::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorCache = it }
            // A null picType is passed only while its bit is set, so "URL" replaces it, just as -1
            // replaces a 0 width or height.
            constructor.newInstance(url, picType, picFileUuid, width, height, mask0, null)
        }
    }

    override fun toJson(writer: l_2, value: ImageUploadInfo?) {
        // Only a non-null value can be written; a nullable value needs the adapter wrapped in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.picPath)
        writer.name("picType")
        picTypeAdapter.toJson(writer, value.picType)
        writer.name("picFileUuid")
        urlAdapter.toJson(writer, value.picFileUuid)
        writer.name("width")
        widthAdapter.toJson(writer, value.width)
        writer.name("height")
        widthAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ImageUploadInfo").append(")")
    }
}
