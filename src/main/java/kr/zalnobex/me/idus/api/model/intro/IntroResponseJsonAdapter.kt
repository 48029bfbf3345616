/*
 * Reads and writes IntroResponse as a JSON object where "unit" fills the constructor parameter and
 * "status", "type", "message" and "code" fill properties inherited from AbstractError. The object
 * is built first, with unitInfo or its default, and the inherited properties are then assigned
 * only for keys the JSON held. The defaults constructor is found by reflection only when "unit" is
 * missing, and is cached for later calls. Writing always emits all five keys.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.l_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntroResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IntroResponse>() {
    /**
     * Only index 0 maps to a constructor parameter; indices 1 to 4 map to inherited properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unit", "status", "type", "message", "code")

    private val unitInfoAdapter: JsonAdapter<UnitInfo?> = moshi.adapter(UnitInfo::class.java, emptySet(), "unitInfo")

    /**
     * This one nullable String adapter reads and writes all four inherited string fields.
     */
    private val strStatusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    @Volatile
    private var constructorCache: Constructor<IntroResponse>? = null

    override fun fromJson(reader: JsonReader): IntroResponse? {
        var unitInfo: UnitInfo? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // Only bit 0 is used, since unitInfo is the sole constructor parameter.
        var mask0 = -1
        reader.beginObject()
        // Inherited properties are assigned after construction, and only when present in the JSON.
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var strCodeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    unitInfo = unitInfoAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null counts as
                    // supplied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    strStatus = strStatusAdapter.fromJson(reader)
                    // The flag is set even when the value is null, so an explicit null overwrites
                    // whatever the constructor set.
                    strStatusSet = true
                }
                2 -> {
                    errorType = strStatusAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                3 -> {
                    message = strStatusAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    strCode = strStatusAdapter.fromJson(reader)
                    strCodeSet = true
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so "unit" was present and the plain constructor can be used.
        val localInstance: AbstractError = if (mask0 == -2) {
            IntroResponse(unitInfo)
        } else {
            val localConstructor: Constructor<IntroResponse>? = constructorCache
            val constructor =
                localConstructor
                    ?: IntroResponse::class.java.getDeclaredConstructor(
                        UnitInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { constructorCache = it }
            // With mask0 still -1, the constructor replaces the passed null unitInfo with its
            // declared default.
            constructor.newInstance(unitInfo, mask0, null)
        }
        // These assignments need the inherited properties to be settable; keys that were absent
        // leave the values set by construction.
        if (strStatusSet) localInstance.strStatus = strStatus
        if (errorTypeSet) localInstance.errorType = errorType
        if (messageSet) localInstance.message = message
        if (strCodeSet) localInstance.strCode = strCode
        // The cast holds because both branches build an IntroResponse.
        return localInstance as IntroResponse
    }

    /**
     * The inherited fields are written too, so one response round-trips with its error data.
     */
    override fun toJson(writer: l_2, value: IntroResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        unitInfoAdapter.toJson(writer, value.unitInfo)
        writer.name("status")
        strStatusAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        strStatusAdapter.toJson(writer, value.errorType)
        writer.name("message")
        strStatusAdapter.toJson(writer, value.message)
        writer.name("code")
        strStatusAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("IntroResponse").append(")")
    }
}
