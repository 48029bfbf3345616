// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3.type

import java.io.File
import java.io.OutputStream
import java.io.Writer
import org.json.JSONException
import org.json.JSONObject

/** Writes the map of a serialized editor state (see FileMapper) as JSON text. */
object IMGLYJsonWriter {

    @JvmStatic
    @Throws(JSONException::class)
    fun writerJsonAsString(map: Map<String, Any?>): String = JSONObject(map).toString()

    @JvmStatic
    @Throws(JSONException::class)
    fun writerJsonAsByteArray(map: Map<String, Any?>): ByteArray = writerJsonAsString(map).toByteArray(Charsets.UTF_8)

    @JvmStatic
    @Throws(JSONException::class)
    fun writerJson(map: Map<String, Any?>, file: File) {
        file.writeText(writerJsonAsString(map), Charsets.UTF_8)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun writerJson(map: Map<String, Any?>, outputStream: OutputStream) {
        outputStream.write(writerJsonAsByteArray(map))
        outputStream.flush()
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun writerJson(map: Map<String, Any?>, writer: Writer) {
        writer.write(writerJsonAsString(map))
        writer.flush()
    }
}
