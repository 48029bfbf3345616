/*
 * Reads and writes SupportGif as a JSON object with the keys "support", "maxSizeMB" and
 * "imageSizePx". fromJson uses the same bitmask scheme as the ImageValidations adapter: each key
 * it finds clears one bit, and a full set of three keys allows a direct constructor call. With
 * fewer keys, it uses the cached reflective default-arguments constructor so that absent
 * properties get their defaults.
 */
package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

import kr.jalveren.imagepicker.presentation.media.data.imagesize.ImageSizePx

import un.l_2

class SupportGifJsonAdapter(moshi: Moshi) : JsonAdapter<SupportGif>() {
    /**
     * The JSON key "maxSizeMB" fills the fileSizeMB property; the order of this list sets the
     * indexes 0 to 2 that the when branches match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("support",
            "maxSizeMB",
            "imageSizePx")
    private val supportAdapter: JsonAdapter<BooleanValueMessage> =
            moshi.adapter(BooleanValueMessage::class.java, emptySet(), "support")
    private val fileSizeMbAdapter: JsonAdapter<DefaultValueMessage> =
            moshi.adapter(DefaultValueMessage::class.java, emptySet(), "fileSizeMB")

    private val imageSizePxAdapter: JsonAdapter<ImageSizePx> =
            moshi.adapter(ImageSizePx::class.java, emptySet(), "imageSizePx")

    @Volatile
    private var constructorRef: Constructor<SupportGif>? = null

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("SupportGif").append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): SupportGif {
        var support: BooleanValueMessage? = null
        var fileSizeMB: DefaultValueMessage? = null
        var imageSizePx: ImageSizePx? = null
        // Bits 0, 1 and 2 track support, maxSizeMB and imageSizePx; a bit that stays set marks a
        // key that was missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    support = supportAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    fileSizeMB = fileSizeMbAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    imageSizePx = imageSizePxAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the three low bits of -1 gives -8; if only "support" arrived, the mask is -2
        // and the reflective path applies defaults to the other two.
        if (mask0 == -8) {
            return SupportGif(support = support, fileSizeMB = fileSizeMB, imageSizePx = imageSizePx)
        } else {
            // The constructor is looked up once and stored in constructorRef; its last two
            // parameters are the mask and a marker passed as null.
            val localConstructor: Constructor<SupportGif> =
                    this.constructorRef ?: SupportGif::
                    class.java.getDeclaredConstructor(BooleanValueMessage::class.java,
                    DefaultValueMessage::class.java,
                    ImageSizePx::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(support, fileSizeMB, imageSizePx, mask0, null)
        }
    }

    override fun toJson(writer: l_2, value_: SupportGif?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // The property fileSizeMB is written back under "maxSizeMB", which mirrors the key
            // that fromJson reads.
            writer.beginObject()
            writer.name("support")
            supportAdapter.toJson(writer, value_.support)
            writer.name("maxSizeMB")
            fileSizeMbAdapter.toJson(writer, value_.fileSizeMB)
            writer.name("imageSizePx")
            imageSizePxAdapter.toJson(writer, value_.imageSizePx)
            writer.endObject()
        }
    }
}
