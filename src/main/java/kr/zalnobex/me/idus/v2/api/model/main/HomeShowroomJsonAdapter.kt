/*
 * Converts between a JSON object and HomeShowroom with Moshi. id, title and end_time go to the
 * constructor, and code, errorType, message and status are set as properties afterwards. fromJson
 * reads keys in any order into locals. It then builds the object through the plain constructor,
 * or, when end_time is missing, through a reflected defaults-aware constructor cached in
 * constructorRef. Last, it copies in only the status fields that appeared. toJson writes all seven
 * keys back in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeShowroomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeShowroom>() {
    /**
     * Each index returned by selectName is this key's position here, so the when branches in
     * fromJson must stay in the same order as this list.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "end_time",
        "code",
        "errorType",
        "message",
        "status"
    )

    /**
     * One Int adapter serves id, code and status; the last argument only names the property in
     * Moshi's error messages.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "showroomId")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "endTime")

    @Volatile
    private var constructorRef: Constructor<HomeShowroom>? = null

    override fun fromJson(reader: JsonReader): HomeShowroom {
        // Bit 2 stays set while end_time is absent, so the constructor default is used
        var mask0 = -1
        var showroomId: Int? = null
        var title: String? = null
        var endTime: Long? = null
        var code: Int? = null
        // These flags tell a present key, even one whose value is null, apart from an absent key,
        // so an absent key leaves the property as the constructor set it.
        var isCodeAssigned = false
        var errorType: String? = null
        var isErrorTypeAssigned = false
        var message: String? = null
        var isMessageAssigned = false
        var status: Int? = null
        var isStatusAssigned = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showroomId = integerAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> {
                    endTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    code = integerAdapter.fromJson(reader)
                    isCodeAssigned = true
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isErrorTypeAssigned = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    isMessageAssigned = true
                }
                6 -> {
                    status = integerAdapter.fromJson(reader)
                    isStatusAssigned = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: HomeShowroom
        // Reading end_time turns -1 into -1 and the inverse of 4, which is -5, so -5 means every
        // argument is known and the ordinary constructor is enough; -1 means end_time was absent.
        if (mask0 == -5) {
            result = HomeShowroom(showroomId, title, endTime)
        } else {
            val localConstructor: Constructor<HomeShowroom> = constructorRef
                ?: HomeShowroom::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask is passed as the int argument and the trailing null fills the marker slot;
            // set bits tell Kotlin to use the default value for those parameters.
            result = localConstructor.newInstance(showroomId, title, endTime, mask0, null)
        }
        return result.apply {
            if (isCodeAssigned) this@apply.code = code
            if (isErrorTypeAssigned) this@apply.errorType = errorType
            if (isMessageAssigned) this@apply.message = message
            if (isStatusAssigned) this@apply.status = status
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeShowroom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.showroomId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("code")
        integerAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HomeShowroom").append(')')
    }
}
