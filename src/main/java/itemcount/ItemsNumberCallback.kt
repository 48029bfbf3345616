package itemcount

import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.ItemsNumber

/** Receives a counted item list: Success with the response, Empty when it holds no entries. */
interface ItemsNumberCallback : (Result2<ItemsNumber<*>>) -> Unit
