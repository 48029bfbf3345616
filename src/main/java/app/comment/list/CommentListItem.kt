/*
 * Declares the list item contract for comment rows, identified by id.
 */
package app.comment.list

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.comment.list.item.CommentListViewType

interface CommentListItem :
    ViewTypedItem<CommentListViewType> {
    val id: String
}
