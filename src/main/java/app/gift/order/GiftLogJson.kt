/*
 * Converts gift records into a JSONArray of GiftLogInfo objects holding each gift's id and state,
 * by serializing them with Moshi and parsing the JSON text back.
 */
package app.gift.order

import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.gift.detail.Gift
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.GiftLogInfo
import org.json.JSONArray
import com.squareup.moshi.Types

object GiftLogJson {

    fun toJsonArray(list: ArrayList<Gift>): JSONArray {
        val moshi = Moshi.Builder().build()
        val type = Types.newParameterizedType(MutableList::class.java, GiftLogInfo::class.java)
        val adapter = moshi.adapter<List<GiftLogInfo>>(type)
        val resultList = list.map {
            // A null id or state becomes an empty string, so every entry has both fields.
            GiftLogInfo(it.id.orEmpty(), it.state.orEmpty())
        }
        val json = adapter.toJson(resultList)
        return JSONArray(json)
    }
}
