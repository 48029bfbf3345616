/*
 * Converts StarInfo objects to and from JSON objects holding star_avg and items through Moshi, and
 * both keys are optional. fromJson records in a two-bit mask which keys were seen. If either is
 * missing, it builds the object through a defaults constructor found by reflection and cached, so
 * the absent field takes its default of null. toJson writes both keys in order.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StarInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StarInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("star_avg", "items")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
        emptySet(), "average")

    /**
     * Built for the parameterized type List<Star>, so each element goes to whichever adapter Moshi
     * resolves for Star.
     */
    private val listAdapter: JsonAdapter<List<Star>?> = moshi.adapter<List<Star>?>(Types.newParameterizedType(List::class.java,
        Star::class.java), emptySet(), "stars")

    @Volatile
    private var constructorCache: Constructor<StarInfo>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("StarInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): StarInfo {
        var average: Float? = null
        var stars: List<Star>? = null
        // Bit 0 stands for star_avg and bit 1 for items, and each is cleared when its key is read,
        // even with a null value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    average = this.floatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    stars = this.listAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFC means both low bits were cleared. JSON with only items gives 0xFFFFFFFE, so
        // the defaults constructor leaves average null.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StarInfo(average, stars)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StarInfo> = this.constructorCache ?:
                StarInfo::class.java.getDeclaredConstructor(Float::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorCache = it
                }

            // The arguments are the two values, then the mask, then null for the marker parameter
            // the defaults constructor declares.
            localConstructor.newInstance(average, stars, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StarInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("star_avg")
        this.floatAdapter.toJson(writer, value_.average)
        writer.name("items")
        this.listAdapter.toJson(writer, value_.stars)
        writer.endObject()
    }
}
