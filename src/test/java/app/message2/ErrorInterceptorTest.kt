package app.message2

import api2.AccountApi
import api2.UserApi
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.Option
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOption
import network.RestClients
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import server.ApiServer
import app.network.api.AccountApi as BasketApi

/** The error adapter most API clients use (RestClients with ErrorInterceptor): server error bodies become messages. */
class ErrorInterceptorTest {

    private fun retrofit(url: String, client: OkHttpClient = OkHttpClient()) = Retrofit.Builder().baseUrl(url).client(client)
        .addCallAdapterFactory(ErrorInterceptor())
        .addConverterFactory(RestClients.moshiConverter())
        .build()

    @Test
    fun everyKindOfCallTurnsAnErrorBodyWithAMessageIntoItsServerException() {
        val server = ApiServer.start(0)
        try {
            val retrofit = retrofit(server.url())
            // Completable: a call that succeeds completes; one the server refuses fails with its message.
            assertNull(retrofit.create(AccountApi::class.java).signOut("user-demo", "", null, "android").blockingGet())
            val refused = retrofit.create(UserApi::class.java).deleteShippingAddress("9").blockingGet()
            assertTrue(refused.toString(), refused is NewInternalServerException)
            assertEquals("Sign-in required.", refused!!.message)

            // Observable
            val missing = retrofit.create(BasketApi::class.java)
                .addPurchaseOption(PurchaseOption(false, listOf(Option(null, 1)), "prod-none", "")).materialize().blockingFirst().error
            assertTrue(missing.toString(), missing is NewInternalServerException)
            assertEquals("No product prod-none", missing!!.message)
        } finally {
            server.stop()
        }
    }

    @Test
    fun anErrorBodyWithoutAMessageKeepsTheHttpException() {
        val blank = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("status")
                .body("""{"state":"fail","code":503,"message":""}""".toResponseBody("application/json".toMediaType())).build()
        }
        val api = retrofit("http://127.0.0.1/", OkHttpClient.Builder().addInterceptor(blank).build()).create(UserApi::class.java)

        val error = api.deleteShippingAddress("9").blockingGet()
        assertTrue(error.toString(), error is HttpException)
        assertEquals(503, (error as HttpException).code())
    }
}
