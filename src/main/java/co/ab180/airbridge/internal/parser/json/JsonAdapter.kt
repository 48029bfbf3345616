package co.ab180.airbridge.internal.parser.json

import org.json.JSONObject

/**
 * Reads a model of type [T] from a JSON object and writes it back. The keys are the model's field
 * names; a null value put into the object leaves its key out.
 */
abstract class JsonAdapter<T> {

    abstract fun parse(jsonObject: JSONObject): T

    abstract fun serialize(src: T): JSONObject

    /** The JSON key of the field [name]. */
    protected fun key(name: String): String = name

    protected fun newObject(): JSONObject = JSONObject()
}
