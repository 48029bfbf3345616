/*
 * Converts User to and from a JSON object with keys name and cellphone. fromJson requires a
 * non-null name and records whether cellphone appeared. When cellphone is missing, it leaves
 * cellPhone to the constructor's default, using a reflected constructor that is cached after its
 * first lookup.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import vn.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * selectName returns 0 for name, 1 for cellphone and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "cellphone")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val cellPhoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cellPhone")

    @Volatile
    private var constructorCache: Constructor<User>? = null

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        var name: String? = null
        var cellPhone: String? = null
        // A set bit means that parameter still takes its default. Reading cellphone clears bit 1,
        // so -1 and -3 gives -3.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for name fails here, while an absent name fails later with
                // missingProperty.
                0 -> name = this.nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    cellPhone = this.cellPhoneAdapter.fromJson(reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()

        // Only cellphone can take a default, so -3 means it was present and the plain constructor
        // is enough.
        if (mask == -3) {
            return User(name ?: throw Util.missingProperty("name", "name", reader), cellPhone)
        }
        val constructorCache = this.constructorCache
        val constructor: Constructor<User> = constructorCache
            ?: User::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorCache = it
            }

        // With bit 1 still set, the synthetic constructor applies cellPhone's default, and the
        // trailing null fills its marker parameter.
        return constructor.newInstance(name ?: throw Util.missingProperty("name", "name", reader), cellPhone, mask, null)
    }

    override fun toJson(writer: JsonWriter2, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value.name)
        writer.name("cellphone")
        this.cellPhoneAdapter.toJson(writer, value.cellPhone)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 is the exact length of GeneratedJsonAdapter(User).
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("User").append(')')
        }
    }
}
