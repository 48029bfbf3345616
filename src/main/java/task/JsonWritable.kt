package task

import android.util.JsonWriter

/**
 * A value that writes itself as fields of the JSON object that [write] is called inside.
 */
interface JsonWritable {

    fun write(jsonWriter: JsonWriter)
}
