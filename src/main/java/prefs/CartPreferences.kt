package prefs

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import kr.zalnobex.me.idus.presentation.product.detail.data.FirstAddCartUuidInfo
import kr.zalnobex.me.idus.presentation.product.detail.data.TempCartAddData

/**
 * Reads what the cart keeps in the app's shared preferences.
 */
object CartPreferences {

    /**
     * The product/cart pairs added to the cart for the first time, as stored under
     * "pref_key_cart_first_saved" by IDusCommonUtil.serializeToBase64; empty when nothing is
     * stored.
     */
    @JvmStatic
    fun getFirstAddCartList(context: Context): List<FirstAddCartUuidInfo> {
        val saved = context.getSharedPreferences("kr.zalnobex.me.idus", Context.MODE_PRIVATE)
            .getString("pref_key_cart_first_saved", null)
        if (saved.isNullOrEmpty()) {
            return emptyList()
        }
        val bytes = Base64.decode(saved, Base64.DEFAULT)
        val data = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as TempCartAddData
        return data.cartList
    }
}
