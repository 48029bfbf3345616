package notice

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

/**
 * A notice at the end of the checkout list: its title and its decorated text; every notice but
 * the first keeps a margin above it.
 */
class CheckoutNoticeItem(
    val title: String,
    val description: CharSequence,
    val hasMargin: Boolean,
    val actionListener: EntityEventListener,
) : NoticeItem {
    override val itemId: String = CheckoutViewType.NOTICE.name + title
    override val viewType: Int get() = CheckoutViewType.NOTICE.ordinal
}
