package app.notice

import emptymessage.EmptyMessageText
import app.ui.list2.ViewTypedItem

/**
 * Uses fixed view type 2.
 */
class NoticeItem(val data:EmptyMessageText) : ViewTypedItem(2)
