/*
 * Moshi adapter that converts AddRecentlyWordRequest to and from a JSON object keyed search_word,
 * reference_type and reference_id. fromJson skips unknown keys and lets a repeated key overwrite
 * the earlier value. It also records in a bit mask which of the defaulted fields appeared: if both
 * did, it uses the primary constructor, and otherwise it uses the default-arguments constructor.
 * toJson writes all three keys in that fixed order and rejects a null value.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddRecentlyWordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddRecentlyWordRequest>() {
    /**
     * Key order fixes the indexes selectName returns: 0 for search_word, 1 for reference_type and
     * 2 for reference_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("search_word", "reference_type", "reference_id")
    private val searchWordAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "searchWord")
    private val referenceTypeAdapter: JsonAdapter<SearchReferenceType?> = moshi.adapter<SearchReferenceType?>(SearchReferenceType::class.java, emptySet(), "referenceType")
    /**
     * The reflective lookup of the default-arguments constructor happens on first need and is then
     * cached; volatile makes the cached reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AddRecentlyWordRequest>? = null

    override fun fromJson(reader: JsonReader): AddRecentlyWordRequest {
        var searchWord: String? = null
        var referenceType: SearchReferenceType? = null
        var referenceId: String? = null

        // All bits start set, and a cleared bit marks a defaulted parameter that was present in
        // the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> searchWord = searchWordAdapter.fromJson(reader)
                1 -> {
                    referenceType = referenceTypeAdapter.fromJson(reader)
                    // An explicit JSON null still clears this bit, so the result keeps null
                    // instead of the KEYWORD default.
                    mask = mask and 2.inv()
                }
                2 -> {
                    // Reuses the string adapter, since reference_id has the same nullable String
                    // type.
                    referenceId = searchWordAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // Any defaulted property missing from the JSON goes through the synthetic default-arguments constructor.
        return if (mask == (2.inv() and 4.inv())) {
            AddRecentlyWordRequest(searchWord, referenceType, referenceId)
        } else {
            // Example: if only search_word is present, mask stays -1 and this path runs, so the
            // set bits make referenceType KEYWORD and referenceId null.
            val constructor = constructorRef ?: AddRecentlyWordRequest::class.java.getDeclaredConstructor(
                String::class.java,
                SearchReferenceType::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(searchWord, referenceType, referenceId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter2, value_: AddRecentlyWordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("search_word")
        searchWordAdapter.toJson(writer, value_.searchWord)
        writer.name("reference_type")
        referenceTypeAdapter.toJson(writer, value_.referenceType)
        writer.name("reference_id")
        searchWordAdapter.toJson(writer, value_.referenceId)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(AddRecentlyWordRequest)") }
}
