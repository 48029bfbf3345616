package userinfo

import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import checkout.CheckoutItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

/**
 * The orderer row of the checkout list: name and phone number, shown together as "name(phone)".
 * Edits of the row are reported to [listener].
 */
class UserInfoItem(val listener: EntityEventListener) : CheckoutItem {
    val displayText = ObservableField("")
    val name = ObservableField("")
    val phone = ObservableField("")

    override val itemId: String = CheckoutViewType.USER_INFO.name
    override val viewType: Int get() = CheckoutViewType.USER_INFO.ordinal
}
