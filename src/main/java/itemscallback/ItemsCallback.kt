package itemscallback

import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Items

/**
 * Receives the result of a list request: Success with the page, Empty when it holds no items, or
 * Failure.
 */
interface ItemsCallback : (Result2<Items<*>>) -> Unit
