/*
 * Converts between JSON objects and UserPictureInfo with Moshi. fromJson reads path and type
 * through one nullable String adapter and records in a two-bit mask which keys appeared. With both
 * keys present it calls the primary constructor; otherwise it uses the synthetic defaults
 * constructor, looked up once and cached. toJson always writes both keys, nulls included.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import jsonutil.Util

class UserPictureInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserPictureInfo>() {
    /**
     * Index 0 clears bit 0x1 and index 1 clears bit 0x2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "type")

    /**
     * Used for both properties; because it is nullable, a JSON null is kept as null rather than
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "path"
    )

    @Volatile
    private var constructorRef: Constructor<UserPictureInfo>? = null

    override fun fromJson(reader: JsonReader): UserPictureInfo {
        var path: String? = null
        var type: String? = null
        // Each bit still set in mask0 marks a property missing from the JSON, which then takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still clears the bit and is passed to the constructor; only
                    // an absent key falls back to the default.
                    path = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x3.inv() has both low bits clear. Example: JSON with only path leaves bit 0x2 set, so
        // this check fails and the defaults constructor runs.
        if (mask0 == 0x3.inv()) {
            return UserPictureInfo(
                path = path,
                type = type
            )
        }
        // Some properties were missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<UserPictureInfo> = this.constructorRef
            ?: UserPictureInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the type list above: the two properties, then mask0, then null for the
        // marker.
        return localConstructor.newInstance(path, type, mask0, null)
    }

    override fun toJson(writer: JsonWriter2, value: UserPictureInfo?) {
        // A null value must be handled by a nullSafe() wrapper before reaching this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserPictureInfo)"
    }
}
