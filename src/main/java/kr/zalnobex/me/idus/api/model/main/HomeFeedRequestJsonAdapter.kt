/*
 * Converts HomeFeedRequest to and from JSON and tracks which of the three keys were present, so
 * that missing ones take the data class defaults. fromJson clears one mask bit per key read. When
 * all keys are present it calls the constructor directly. Otherwise it calls Kotlin's synthetic
 * defaults constructor, which is found by reflection and kept in constructorCache.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import json.JsonWriter2
import kotlin.jvm.internal.DefaultConstructorMarker

class HomeFeedRequestJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "next",
        "recently_viewed_product_uuids",
        "page_size",
    )
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "next",
    )
    val stringListAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "recentlyViewedProductUuids",
    )
    
    @Volatile
    var constructorCache: Constructor<HomeFeedRequest>? = null

    public override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var next: String? = null
        var recentlyViewedProductUuids: List<String?>? = null
        var pageSize: String? = null
        // A bit still set means that parameter takes its default: bit 0 is next, bit 1 is
        // recentlyViewedProductUuids and bit 2 is pageSize. A key that is present clears its bit
        // even when its value is JSON null.
        var `mask0`: Int = -1
        while (reader.hasNext()) {
            val name: Int = reader.selectName(this.options)
            when (name) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    next = this.stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 1.inv()
                }

                1 -> {
                    recentlyViewedProductUuids = this.stringListAdapter.fromJson(reader)
                    `mask0` = `mask0` and 2.inv()
                }

                2 -> {
                    pageSize = this.stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0, 1 and 2 cleared is -8, so this holds only when all three keys appeared.
        // For example, a body with only next leaves mask0 at -2, so this branch is skipped and
        // bits 1 and 2 tell the defaults constructor to supply the other two values.
        if (`mask0` == -8) {
            return HomeFeedRequest(next, recentlyViewedProductUuids, pageSize)
        }
        var constructorRef: Constructor<HomeFeedRequest>? = this.constructorCache
        if (constructorRef == null) {
            constructorRef = HomeFeedRequest::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { 
                    this.constructorCache = it
            }
        }
        // The mask goes in the int slot, and the trailing null fills the DefaultConstructorMarker
        // parameter.
        val result: Any = constructorRef.newInstance(next, recentlyViewedProductUuids, pageSize, `mask0`, null)
        return result as HomeFeedRequest
    }

    public override fun toJson(writer: JsonWriter2, value_: Any?) {
        val value: HomeFeedRequest? = value_ as HomeFeedRequest?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        this.stringAdapter.toJson(writer, value.next)
        writer.name("recently_viewed_product_uuids")
        this.stringListAdapter.toJson(writer, value.recentlyViewedProductUuids)
        writer.name("page_size")
        this.stringAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }

    public override fun toString(): String {
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter")
            append("(HomeFeedRequest)")
        }.toString()
    }
}
