/*
 * Reads and writes AbFeatureInfo as a JSON object keyed user_id, log_token, key, status, group and
 * token, passing each value to an adapter fetched from Moshi at construction. fromJson walks the
 * object, keeps each recognised field and clears that field's bit in a mask to record which
 * constructor arguments were supplied. When all six were seen it calls the constructor directly;
 * otherwise it calls the synthetic defaults constructor reflectively, caching it in a volatile
 * field. toJson emits the same six keys in a fixed order and rejects a null object.
 */
package kr.zalnobex.me.idus.api.model.abtest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import json.JsonWriter
import java.lang.reflect.Constructor

@kotlin.Suppress("DEPRECATION", "UNCHECKED_CAST", "LocalVariableName", "ArrayInDataClass")
class AbFeatureInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AbFeatureInfo>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "log_token", "key",
            "status", "group", "token")
    private val userIdAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "userId")
    /**
     * One String adapter serves both logToken and token.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "logToken")
    private val abFeatureKeyAdapter: JsonAdapter<AbFeatureKey?> =
            moshi.adapter<AbFeatureKey?>(AbFeatureKey::class.java, emptySet(), "key")
    private val nullableAbFeatureStatusAdapter: JsonAdapter<AbFeatureStatus?> =
            moshi.adapter<AbFeatureStatus?>(AbFeatureStatus::class.java, emptySet(), "status")
    private val nullableAbGroupAdapter: JsonAdapter<AbGroup?> = moshi.adapter<AbGroup?>(AbGroup::class.java,
            emptySet(), "group")

    /**
     * Filled on the first reflective lookup and reused afterwards; volatile makes a stored value
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AbFeatureInfo>? = null

    override fun fromJson(reader: JsonReader): AbFeatureInfo {
        // Bit i set means parameter i was not read and should take its default; all bits start
        // set.
        var _mask0 = -1
        var userId: Long? = null
        var logToken: String? = null
        var key: AbFeatureKey? = null
        var status: AbFeatureStatus? = null
        var group: AbGroup? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = userIdAdapter.fromJson(reader)
                    // Each branch clears its own bit: user_id clears 0x1, log_token 0x2, and so on
                    // up to token at 0x20.
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    logToken = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    key = abFeatureKeyAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x4.inv()
                }
                3 -> {
                    status = nullableAbFeatureStatusAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x8.inv()
                }
                4 -> {
                    group = nullableAbGroupAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    token = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // With all six keys read, the low six bits are cleared, leaving 0xffffffc0. With only
        // user_id and key read, the mask is 0xfffffffa, so the reflective path runs.
        return if (_mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            AbFeatureInfo(
                    userId = userId,
                    logToken = logToken,
                    key = key,
                    status = status,
                    group = group,
                    token = token
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AbFeatureInfo> = this.constructorRef ?:
                AbFeatureInfo::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java,
                    AbFeatureKey::class.java, AbFeatureStatus::class.java, AbGroup::class.java,
                    String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java).also {
                    // Cache the constructor so later partial objects skip the
                    // getDeclaredConstructor lookup.
                    this.constructorRef = it
                }
            // The mask tells the defaults constructor which arguments to replace with their
            // declared defaults, here all null, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                userId,
                logToken,
                key,
                status,
                group,
                token,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AbFeatureInfo?) {
        if (value_ == null) {
            // This adapter does not handle a null object itself; callers must wrap it for nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as options, and null fields are passed to their
        // adapters as null.
        writer.beginObject()
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("log_token")
        stringAdapter.toJson(writer, value_.logToken)
        writer.name("key")
        abFeatureKeyAdapter.toJson(writer, value_.key)
        writer.name("status")
        nullableAbFeatureStatusAdapter.toJson(writer, value_.status)
        writer.name("group")
        nullableAbGroupAdapter.toJson(writer, value_.group)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type for debugging output.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("AbFeatureInfo").append(')')
        }
}
