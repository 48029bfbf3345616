/*
 * List item wrapping an empty-state message; it passes 2 to ViewTypeItem.
 */
package app.notice

import emptyview.EmptyMessageText
import adapter.ViewTypeItem

class NoticeItem(val data:EmptyMessageText) : ViewTypeItem(2)
