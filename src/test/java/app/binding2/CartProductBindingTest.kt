package app.binding2

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import app.result5.BaseEvent
import app.result5.BaseState
import app.result5.UiEvent
import cart.item.CartItemViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cart's product row: layout_cart_product_item bound through the module's binder mapper. */
@RunWith(RobolectricTestRunner::class)
class CartProductBindingTest {

    private val listener = object : EntityEventListener {
        override fun onEntityAdded(entity: BaseState) {}
        override fun onEntityUpdated(entity: UiEvent) {}
        override fun onEntityRemoved(entity: BaseEvent) {}
    }

    @Test
    fun aBadgedProductWithoutABundleShowsItsBadges() {
        val binding = DataBindingUtil.inflate<CartProductBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.layout_cart_product_item, null, false
        )
        binding.setItem(CartItemViewModel(
            position = 0, artistUuid = "artist-1", isVipProduct = false, reserved = null, productUuid = "product-1",
            productName = "Black long wallet", productCartUuid = "cart-1", badges = listOf(BadgeItem(label = "Free shipping")),
            label = null, price = "1 item", status = null, isDiscounted = false, isNew = false, isSelectable = true,
            isExpanded = false, isRemovable = true, summary = null, isEditable = false, displayTime = null,
            description = null, extraText = null, cartListType = CartListType.List, productItemState = null,
            optionList = null, productInfo = null, shippingDateItem = null, eventNotifier = listener
        ))
        binding.executePendingBindings()

        // flowLayout is the badge FlowLayout (slot 7), the same view as CartProductItemBinding.container
        assertEquals(1, binding.flowLayout.childCount)
        assertEquals(View.VISIBLE, binding.flowLayout.visibility)
        // without a bundle item the slot-10 column is the one hidden
        assertEquals(View.GONE, binding.shippingLayoutCompat.visibility)
    }
}
