package kr.zalnobex.me.idus.api.model.cart.list

import api2.CartApi
import app.json.ThrowableJsonAdapter
import app.message2.ErrorInterceptor
import app.network.api.AccountApi
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.Option
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOption
import network.RestClients
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import server.ApiServer

/** The cart: products put in the basket come back from the stand-in server grouped by artist, as the cart screen reads them. */
class CartListResponseTest {

    @Test
    fun addedProductsComeBackGroupedByArtistWithTheirOptionsAndPrices() {
        val server = ApiServer.start(0)
        try {
            val retrofit = Retrofit.Builder().baseUrl(server.url())
                .addCallAdapterFactory(ErrorInterceptor())
                .addConverterFactory(RestClients.moshiConverter())
                .build()
            val basket = retrofit.create(AccountApi::class.java)
            basket.addPurchaseOption(PurchaseOption(false, listOf(Option(listOf("blue", "350ml"), 1)), "prod-mug-blue", "")).blockingFirst()
            basket.addPurchaseOption(PurchaseOption(false, listOf(Option(null, 1)), "prod-wallet-brown", "")).blockingFirst()

            val cart = retrofit.create(CartApi::class.java).fetchCartList(CartListRequest()).blockingGet()

            assertEquals(2, cart.totalCartItemCount)
            assertEquals(true, cart.selectedProductAll)
            val (hana, mori) = cart.cartItems!!
            assertEquals("Hana Ceramics", hana.artist?.artistName)
            assertEquals(25200L, hana.totalPrice)
            assertEquals(3000L, hana.deliveryCharge)
            assertEquals(28200L, hana.paymentPrice)
            val mug = hana.productInfoList!!.single()
            assertEquals(SaleStatus.ACTIVE, mug.saleStatus)
            assertEquals("Blue glaze mug", mug.product?.productName)
            assertEquals(25200L, mug.product?.salePrice)
            assertEquals(1, mug.productTotalCount)
            val option = mug.options!!.single()
            assertEquals("blue / 350ml", option.optionTxt)
            assertEquals(1, option.optionItemCount)
            assertEquals(25200L, option.totalPrice)
            assertEquals("Mori Leather", mori.artist?.artistName)
            assertEquals(0L, mori.deliveryCharge)
            assertEquals(25200L + 40500L, cart.totalPriceInfo?.totalPrice)
            assertEquals(25200L + 40500L + 3000L, cart.totalPriceInfo?.paymentPrice)

            // The hand-written adapter writes the names it reads: the cart written and read back is the same cart.
            val adapter = Moshi.Builder().add(ThrowableJsonAdapter()).build().adapter(CartListResponse::class.java)
            assertEquals(cart, adapter.fromJson(adapter.toJson(cart)))
        } finally {
            server.stop()
        }
    }
}
