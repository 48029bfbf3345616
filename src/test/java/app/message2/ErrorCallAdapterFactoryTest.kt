package app.message2

import api2.UserApi
import io.reactivex.Single
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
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
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import java.io.IOException

class ErrorCallAdapterFactoryTest {

    interface LegacyApi {
        @GET("legacy")
        fun legacy(): Single<LegacyError>

        @GET("legacy")
        fun plain(): retrofit2.Call<LegacyError>
    }

    /** An API whose every call is answered with [code] and [body], or fails with [failure]. */
    private inline fun <reified T> api(code: Int, body: String, failure: IOException? = null): T {
        val answer = Interceptor { chain ->
            if (failure != null) throw failure
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        return Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .client(OkHttpClient.Builder().addInterceptor(answer).build())
            .addCallAdapterFactory(ErrorCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(T::class.java)
    }

    private fun failureOf(call: Single<*>): Throwable = call.materialize().blockingGet().error!!

    @Test
    fun httpErrorBodyWithMessageBecomesServerException() {
        val error = failureOf(api<UserApi>(409, """{"status":"409","type":"DuplicateEmailException","message":"taken"}""").fetchBirthday())
        assertTrue(error is NewInternalServerException)
        assertEquals("taken", error.message)
        assertEquals(409, (error as NewInternalServerException).errorCode)
        assertEquals(ExceptionType.DuplicateEmailException, error.exceptionType)

        val unnamed = failureOf(api<UserApi>(400, """{"status":"bad","type":"Other","message":"no"}""").fetchBirthday())
        assertEquals(0, (unnamed as NewInternalServerException).errorCode)
        assertEquals(ExceptionType.UNKNOWN, unnamed.exceptionType)
    }

    @Test
    fun httpErrorWithoutMessageKeepsHttpException() {
        val error = failureOf(api<UserApi>(500, """{"status":"500"}""").fetchBirthday())
        assertTrue(error is HttpException)
        assertEquals(500, (error as HttpException).code())
    }

    @Test
    fun legacyBodyThatIsNoSuccessFailsWithItsErrorItem() {
        val legacy = api<LegacyApi>(200, """{"state":"fail","error":{"code":3,"message":"expired"}}""")
        val error = failureOf(legacy.legacy())
        assertTrue(error is LegacyInternalServerException)
        assertEquals(3, (error as LegacyInternalServerException).errorItem.code)
        assertEquals("expired", error.errorItem.message)

        val ok = api<LegacyApi>(200, """{"state":"success"}""").legacy().blockingGet()
        assertEquals("success", ok.state)
        assertNull(ok.error)
    }

    @Test
    fun aCallThatIsNoRxTypeIsLeftToRetrofitsOwnAdapter() {
        val ok = api<LegacyApi>(200, """{"state":"success"}""").plain().execute().body()!!
        assertEquals("success", ok.state)
    }

    @Test
    fun networkFailurePassesUnchanged() {
        val cause = IOException("offline")
        assertEquals(cause, failureOf(api<UserApi>(200, "{}", cause).fetchBirthday()))
    }
}
