package json

import app.gift.order.GiftLogJson
import kr.zalnobex.me.idus.api.model.gift.detail.Gift
import org.json.JSONArray

/** The strings as a JSON array, in list order. */
fun List<String>.toJsonArray(): JSONArray = JSONArray(this)

/** The gifts as a JSON array of their log entries (id and state), as the gift detail logs write them. */
@JvmName("giftsToJsonArray")
fun List<Gift>.toJsonArray(): JSONArray = GiftLogJson.toJsonArray(ArrayList(this))
