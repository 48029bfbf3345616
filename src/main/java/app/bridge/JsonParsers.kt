package app.bridge

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException

/**
 * Reading JSON report entries with [JsonReader].
 */
object JsonParsers {

    /** Reads one value from the reader's current position. */
    fun interface ObjectParser {
        @Throws(IOException::class)
        fun parse(reader: JsonReader): Any
    }

    /**
     * Reads the object at the reader's position into a map of its fields, in order. Nested
     * objects become maps, arrays lists, numbers Long or Double, and JSON null stays null.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseEntry(reader: JsonReader): Any {
        val entry = LinkedHashMap<String, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
            entry[reader.nextName()] = readValue(reader)
        }
        reader.endObject()
        return entry
    }

    @Throws(IOException::class)
    private fun readValue(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> parseEntry(reader)
        JsonToken.BEGIN_ARRAY -> {
            val values = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) values.add(readValue(reader))
            reader.endArray()
            values
        }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NUMBER -> {
            val text = reader.nextString()
            text.toLongOrNull() ?: text.toDouble()
        }
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        else -> reader.nextString()
    }
}
