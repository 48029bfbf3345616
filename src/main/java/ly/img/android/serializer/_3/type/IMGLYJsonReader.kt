package ly.img.android.serializer._3.type

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONObject

object IMGLYJsonReader {

    /**
     * Parses the content [input] to a json data map.
     *
     * @return map from the json root element. Values are maps, lists or plain json values
     *
     * @param input json raw data
     */
    private fun readRawData(input: String): Map<String, Any?> {
        // Throws JSONException when the text is not a JSON object, including when it is a
        // top-level array.
        val jsonRoot = JSONObject(input)
        return jsonToMap(jsonRoot)
    }

    /**
     * Load and parse json raw data.
     *
     * @param input json raw data
     * @param readInputImage not used
     */
    @JvmOverloads
    fun readJson(input: File, readInputImage: Boolean = false) = InputStreamReader(FileInputStream(input), Charsets.UTF_8).use {
        readRawData(it.readText())
    }

    /**
     * Load and parse json raw data. The stream is closed afterwards.
     *
     * @param input json raw data
     * @param readInputImage not used
     */
    @JvmOverloads
    fun readJson(input: InputStream, readInputImage: Boolean = false) = input.use {
        // The stream is read as UTF-8 and closed by use, even if parsing throws.
        readRawData(BufferedReader(InputStreamReader(it, Charsets.UTF_8)).readText())
    }

    /**
     * Load and parse json raw data.
     *
     * @param input json raw data
     * @param readInputImage not used
     */
    @JvmOverloads
    fun readJson(input: Reader, readInputImage: Boolean = false) = readRawData(input.readText())

    /**
     * Load and parse json raw data.
     *
     * @param input json raw data
     * @param readInputImage not used
     */
    @JvmOverloads
    fun readJson(input: String, readInputImage: Boolean = false) = readRawData(input)

    /**
     * Load and parse json raw data.
     *
     * @param input json raw data
     * @param readInputImage not used
     */
    @JvmOverloads
    fun readJson(input: ByteArray, readInputImage: Boolean = false) = readRawData(String(input, Charset.defaultCharset()))

    /**
     * Transforms json object into kotlin Map
     *
     * @param json json object to transform
     * @return map from the json root element. Values are maps, lists or plain json values
     */
    fun jsonToMap(json: JSONObject): Map<String, Any?> = when (json) {
        // Matching the shared JSONObject.NULL sentinel gives an empty map rather than failing.
        JSONObject.NULL -> HashMap<String, Any?>()
        else -> toMap(json)
    }

    /**
     * Transforms json array into kotlin List
     *
     * @param array JSONArray to transform
     * @return list of json values. Each value can be a map, a list or a plain json value
     */
    fun toList(array: JSONArray): List<Any?> {
        val result = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            // JSON null entries come through as JSONObject.NULL rather than Kotlin null, because
            // only arrays and objects are converted.
            var value = array[i]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            result += value
        }
        return result
    }

    /**
     * Transforms json obj into kotlin Map
     *
     * @param jsonObject json object to transform
     * @return map from the json root element. Values are maps, lists or plain json values
     */
    fun toMap(jsonObject: JSONObject): Map<String, Any?> {
        // A HashMap is used, so key order from the source JSON is not kept.
        val result = HashMap<String, Any?>()
        // Nested objects and arrays are converted recursively, so very deep nesting can overflow
        // the stack.
        for (key in jsonObject.keys()) {
            var value = jsonObject[key]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            result[key] = value
        }
        return result
    }
}
