/*
 * Starts the cart screen in its single-purchase form, a CartActivity subclass. Launcher.start
 * packs the list type and the optional ids into intent extras that CartActivity reads when it
 * starts.
 */
package kr.zalnobex.me.idus.presentation.cart.main.view

import android.content.Context
import android.content.Intent
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType

class SinglePurchaseShoppingBasketActivity : CartActivity() {
    object Launcher {
        fun start(
            context: Context,
            tempCartId: String?,
            productUuid: String?,
            launchScheme: String?,
            cartListType: CartListType
        ) {
            val intent = Intent(context, SinglePurchaseShoppingBasketActivity::class.java).apply {
                // The list type is sent by its enum name, so the reader has to turn it back with
                // valueOf, and renaming a CartListType constant changes what is sent.
                putExtra("cart_list_type", cartListType.name)
                // Null ids are still put in as extras, so the screen sees the keys with null
                // values.
                putExtra("temp_cart_id", tempCartId)
                putExtra("product_uuid", productUuid)
                putExtra("launch_scheme", launchScheme)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
