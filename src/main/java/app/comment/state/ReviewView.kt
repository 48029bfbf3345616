/*
 * Displays a list of states and a detail whose enabled flag may be null.
 */
package app.comment.state

import base.BaseState
import kr.zalnobex.me.idus.common.enums.ContentType

interface ReviewView {
    fun showItems(itemList: List<BaseState>)
    fun showDetail(
        contentType: ContentType,
        imageUrlCount: Int,
        title: String,
        description: String,
        isEnabled: Boolean?
    )
}
