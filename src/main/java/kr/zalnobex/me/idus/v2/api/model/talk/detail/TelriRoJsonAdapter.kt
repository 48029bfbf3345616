/*
 * Converts TelriRo to and from a seven-key JSON object through four delegate adapters: one for
 * strings, one for the ArticleComponent list, one for Boolean and one for Int. The string adapter
 * is shared by id, title, article_image_url and detail_url. fromJson gathers each matched value
 * into a local and builds TelriRo positionally once the object closes. toJson writes the same
 * seven keys in the same order. Unmatched keys are skipped, and absent ones end up null.
 */
package kr.zalnobex.me.idus.v2.api.model.talk.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponent

/**
 * Streams TelriRo to and from JSON; the Kotlin property names differ from the wire keys, so
 * keep both sides in step.
 */
class TelriRoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TelriRo>() {

    /**
     * These positions are the selectName results that the when branches use; for example,
     * has_emotion returns 5 and feeds isEmpathy.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "article_image_url", "article_component_list", "detail_url", "has_emotion",
            "emotion_count")

    /**
     * The third argument is the field name that Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * This adapter is built from a parameterized List<ArticleComponent> type, so each element is
     * decoded by whatever adapter Moshi supplies for ArticleComponent.
     */
    private val articleComponentListAdapter: JsonAdapter<List<ArticleComponent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleComponent::class.java),
            emptySet(), "articleComponentList")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isEmpathy")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "empathyCount")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TelriRo").append(')')
    }

    override fun fromJson(reader: JsonReader): TelriRo {
        var id: String? = null
        var title: String? = null
        var articleImageUrl: String? = null
        var articleComponentList: List<ArticleComponent>? = null
        var detailUrl: String? = null
        var isEmpathy: Boolean? = null
        var empathyCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> articleImageUrl = stringAdapter.fromJson(reader)
                3 -> articleComponentList = articleComponentListAdapter.fromJson(reader)
                4 -> detailUrl = stringAdapter.fromJson(reader)
                5 -> isEmpathy = booleanAdapter.fromJson(reader)
                6 -> empathyCount = intAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue discards that name's value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow the TelriRo constructor order; for example,
        // articleImageUrl lands in imageUrl.
        return TelriRo(id, title, articleImageUrl, articleComponentList, detailUrl, isEmpathy,
                empathyCount)
    }

    override fun toJson(writer: JsonWriter, value: TelriRo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("article_image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("article_component_list")
        articleComponentListAdapter.toJson(writer, value.articleComponentList)
        writer.name("detail_url")
        stringAdapter.toJson(writer, value.detailUrl)
        writer.name("has_emotion")
        booleanAdapter.toJson(writer, value.isEmpathy)
        writer.name("emotion_count")
        intAdapter.toJson(writer, value.empathyCount)
        writer.endObject()
    }
}
