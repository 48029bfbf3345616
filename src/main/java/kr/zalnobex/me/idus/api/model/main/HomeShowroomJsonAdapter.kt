/*
 * Reads and writes HomeShowroom JSON, choosing between two constructors so that end_time and
 * idus_discount_type fall back to the class's defaults when absent. A bit mask records which of
 * those two keys were seen. If both were seen, the primary constructor is called directly;
 * otherwise a synthetic constructor found by reflection receives the mask and applies defaults for
 * the unset bits. The four error keys are not constructor parameters and are assigned afterward,
 * only when present.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeShowroomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeShowroom>() {
    /**
     * Each name's index is its branch number in fromJson, so id is 0 and code is 7; the last four
     * names map to properties assigned after construction.
     */
    private val options: Options = Options.of(
        "id", "title", "end_time", "idus_discount_type", "status", "type", "message", "code"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "showroomId"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "endTime"
    )

    // Synthetic constructor that applies default values for parameters missing from the JSON.
    @Volatile
    private var constructorRef: Constructor<HomeShowroom>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HomeShowroom").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeShowroom {
        // Bits 2 and 3 stay set while endTime and idusDiscountType are missing, so their defaults apply.
        var mask0 = -1
        var showroomId: Int? = null
        var title: String? = null
        var endTime: Long? = null
        var idusDiscountType: String? = null
        var strStatus: String? = null
        var strStatusSet = false
        var errorType: String? = null
        var errorTypeSet = false
        var message: String? = null
        var messageSet = false
        var strCode: String? = null
        var strCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showroomId = nullableIntAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> {
                    endTime = nullableLongAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) whether the value read is a number or null, so an
                    // explicit null is passed through rather than replaced by the default.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    idusDiscountType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                5 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                6 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                7 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing bit 2 and bit 3 gives -1 and not 4 and not 8 =
        // -13. Any other value means at least one key was absent; for example, reading only
        // end_time leaves -5.
        val result: HomeShowroom = if (mask0 == -13) {
            // Every defaulted parameter was read, so the primary constructor is enough.
            HomeShowroom(
                showroomId = showroomId,
                title = title,
                endTime = endTime,
                strDiscountType = idusDiscountType
            )
        } else {
            // The reflective lookup runs only while constructorRef is null, and its result is
            // stored for later calls. The parameter list is the four constructor arguments, then
            // the int mask, then the marker type.
            val localConstructor: Constructor<HomeShowroom> = this.constructorRef
                ?: HomeShowroom::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which of the passed arguments to replace with defaults.
            localConstructor.newInstance(showroomId, title, endTime, idusDiscountType, mask0, null)
        }
        // Assigning only flagged fields keeps the object's own initial values for error keys
        // missing from the JSON, while a key present with null still assigns null.
        return result.apply {
            if (strStatusSet) {
                this.strStatus = strStatus
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (strCodeSet) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeShowroom?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.showroomId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("end_time")
        nullableLongAdapter.toJson(writer, value.endTime)
        writer.name("idus_discount_type")
        // The value is written under idus_discount_type, the same key fromJson reads into
        // strDiscountType, so a round trip keeps it.
        stringAdapter.toJson(writer, value.strDiscountType)
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }
}
