package gift.point.contact

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.point.send.view.ContactListViewType

/**
 * A row type for the contact list, keyed by ContactListViewType.
 */
interface ContactListItem : ViewTypedItem<ContactListViewType>
