/*
 * Converts UserPicture to and from a JSON object keyed "path" and "type", with one string adapter
 * serving both properties. fromJson records in a bit mask which keys appeared. It then picks
 * either the plain constructor or a reflective defaults constructor, which it resolves once and
 * caches. toJson always writes both keys and rejects a null value.
 */
package kr.jalveren.iduscommon.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rf.m_2
import com.squareup.moshi.internal.Util

class UserPictureJsonAdapter(moshi: Moshi) : JsonAdapter<UserPicture>() {
    /**
     * selectName returns the index of a matching key in this list (0 for path, 1 for type), or -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "path")

    /**
     * Looked up by reflection on the first object with a missing key and reused afterwards;
     * volatile so other threads see the stored value.
     */
    @Volatile
    private var constructorCache: Constructor<UserPicture>? = null

    /**
     * Capacity 33 is the exact text length: 21 for the prefix, 11 for the name, 1 for the closing
     * paren.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserPicture").append(')')
    }

    override fun fromJson(reader: JsonReader): UserPicture {
        reader.beginObject()
        var path: String? = null
        var type: String? = null
        // Each property read clears its bit; -4 means both were present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    path = stringAdapter.fromJson(reader)
                    // A JSON null still counts as present and clears the bit, so only an absent
                    // key falls back to its default.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // For example, with only "path" present, -1 and ~1 gives -2, which fails this test; with
        // neither key the mask stays -1.
        if (mask0 == -4) {
            return UserPicture(path, type)
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor.
            val localConstructor = constructorCache ?:
                UserPicture::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the trailing null fills its marker parameter.
            return localConstructor.newInstance(path, type, mask0, null)
        }
    }

    override fun toJson(writer: m_2, value: UserPicture?) {
        // A nullable value must go through nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("path")
            stringAdapter.toJson(writer, value.path)
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.endObject()
        }
    }
}
