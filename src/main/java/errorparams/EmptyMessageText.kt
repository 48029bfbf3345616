package errorparams

import android.util.JsonWriter
import task.AdDebugLock
import task.JsonWritable

class EmptyMessageText(val builder: String?) : JsonWritable {

    /**
     * When builder is null, the params object is written empty, not with a null field.
     */
    override fun write(jsonWriter: JsonWriter) {
        // Reads the shared lock; the value itself is not used.
        val lock = AdDebugLock.lock
        jsonWriter.name("params").beginObject()
        val message = builder
        if (message != null) {
            jsonWriter.name("error_description").value(message)
        }
        jsonWriter.endObject()
    }
}
