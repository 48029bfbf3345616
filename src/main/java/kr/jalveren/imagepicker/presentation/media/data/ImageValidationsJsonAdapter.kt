/*
 * Reads and writes ImageValidations as a JSON object with seven keys, giving each value to the
 * Moshi adapter for its nested type. fromJson walks the object's names, stores each value it knows
 * and clears one bit of mask0 per key found. When all seven keys were seen, it calls the
 * constructor directly. Otherwise it calls the Kotlin default-arguments constructor through
 * reflection and passes the mask, so that missing fields take their declared defaults. toJson
 * always writes every key in a fixed order.
 */
package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

import kr.jalveren.imagepicker.presentation.media.data.filesize.FileSizeMb
import kr.jalveren.imagepicker.presentation.media.data.imagesize.ImageSizePx
import kr.jalveren.imagepicker.presentation.media.data.selecitoncount.SelectionCount

import un.l_2

/**
 * JsonAdapter Class for Image Validation
 * @param moshi [Moshi] used to look up the adapters of the nested types
 */
class ImageValidationsJsonAdapter(moshi: Moshi) : JsonAdapter<ImageValidations>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * depend on that order, so reordering or inserting keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageSizePx",
            "ratioScale",
            "fileSizeMB",
            "selectionCount",
            "gif",
            "notice",
            "endpoint")
    private val imageSizePxAdapter: JsonAdapter<ImageSizePx> =
            moshi.adapter(ImageSizePx::class.java, emptySet(), "imageSizePx")

    /**
     * ratioScale and notice both hold a DefaultValueMessage, so this one adapter reads and writes
     * both keys.
     */
    private val ratioScaleAdapter: JsonAdapter<DefaultValueMessage> =
            moshi.adapter(DefaultValueMessage::class.java, emptySet(), "ratioScale")
    private val fileSizeMbAdapter: JsonAdapter<FileSizeMb> =
            moshi.adapter(FileSizeMb::class.java, emptySet(), "fileSizeMB")
    private val selectionCountAdapter: JsonAdapter<SelectionCount> =
            moshi.adapter(SelectionCount::class.java, emptySet(), "selectionCount")
    private val gifAdapter: JsonAdapter<SupportGif> =
            moshi.adapter(SupportGif::class.java, emptySet(), "gif")

    private val urlAdapter: JsonAdapter<Url> =
            moshi.adapter(Url::class.java, emptySet(), "endPoint")

    @Volatile
    private var constructorRef: Constructor<ImageValidations>? = null

    override fun toString(): String {
        // The capacity 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16
        // for "ImageValidations" and 1 for ")".
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("ImageValidations")
                .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ImageValidations {
        var imageSizePx: ImageSizePx? = null
        var ratioScale: DefaultValueMessage? = null
        var fileSizeMB: FileSizeMb? = null
        var selectionCount: SelectionCount? = null
        var gif: SupportGif? = null
        var notice: DefaultValueMessage? = null
        var endPoint: Url? = null
        // Starts with all bits set; bit n is cleared when the key at options index n is read, for
        // example "and -5" clears bit 2 for fileSizeMB. A set bit means the key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageSizePx = imageSizePxAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    ratioScale = ratioScaleAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    fileSizeMB = fileSizeMbAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    selectionCount = selectionCountAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    gif = gifAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    notice = ratioScaleAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    endPoint = urlAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                -1 -> {
                    // An unknown key (selectName returns -1) is dropped together with its value,
                    // so extra fields in the JSON are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 6 of -1 leaves -128, so this branch runs only when all seven keys
        // were present; a JSON null still counts as present and is passed as null, not as the
        // default.
        if (mask0 == -128) {
            return ImageValidations(
                    imageSizePx = imageSizePx,
                    ratioScale = ratioScale,
                    fileSizeMb = fileSizeMB,
                    selectionCount = selectionCount,
                    gif = gif,
                    notice = notice,
                    endpoint = endPoint)
        } else {
            // The constructor takes the seven fields plus an int mask and a marker that is always
            // null; each set bit in the mask tells it to use that parameter's default and ignore
            // the null passed for it.
            val localConstructor: Constructor<ImageValidations> =
                    this.constructorRef ?: ImageValidations::
                    class.java.getDeclaredConstructor(ImageSizePx::class.java,
                    DefaultValueMessage::class.java,
                    FileSizeMb::class.java,
                    SelectionCount::class.java,
                    SupportGif::class.java,
                    DefaultValueMessage::class.java,
                    Url::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(imageSizePx,
                    ratioScale,
                    fileSizeMB,
                    selectionCount,
                    gif,
                    notice,
                    endPoint,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: l_2, value_: ImageValidations?) {
        // A null value is refused here; null input is only handled when this adapter is wrapped
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All seven keys are written even when a field still holds its default, so a round
            // trip keeps every key.
            writer.beginObject()
            writer.name("imageSizePx")
            imageSizePxAdapter.toJson(writer, value_.imageSizePx)
            writer.name("ratioScale")
            ratioScaleAdapter.toJson(writer, value_.ratioScale)
            writer.name("fileSizeMB")
            fileSizeMbAdapter.toJson(writer, value_.fileSizeMb)
            writer.name("selectionCount")
            selectionCountAdapter.toJson(writer, value_.selectionCount)
            writer.name("gif")
            gifAdapter.toJson(writer, value_.gif)
            writer.name("notice")
            ratioScaleAdapter.toJson(writer, value_.notice)
            writer.name("endpoint")
            urlAdapter.toJson(writer, value_.endpoint)
            writer.endObject()
        }
    }
}
