package app.http

import android.content.Context
import api2.UserApi
import app.message2.ErrorInterceptor
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import network.RestClients
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import server.ApiServer
import user.session.UserSession

/** My info: calls carry the session's token, so the server answers for the signed-in user and refuses a guest. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {

    @Test
    fun theSignedInUsersTokenOpensMyInfoAndAGuestIsRefused() {
        val context: Context = RuntimeEnvironment.getApplication()
        UserSession.userPrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        UserSession.loginPrefs = context.getSharedPreferences("IDUSSELLER", Context.MODE_PRIVATE)
        UserSession.instance = UserSession()
        val server = ApiServer.start(0)
        try {
            val api = Retrofit.Builder().baseUrl(server.url())
                .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build())
                .addCallAdapterFactory(ErrorInterceptor())
                .addConverterFactory(RestClients.moshiConverter())
                .build().create(UserApi::class.java)

            val guest = api.fetchMyUser().materialize().blockingGet().error
            assertTrue(guest.toString(), guest is NewInternalServerException)
            assertEquals("Sign-in required.", guest!!.message)

            UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
            val me = api.fetchMyUser().blockingGet().value.user!!
            assertEquals("7001", me.id)
            assertEquals("Demo Buyer", me.name)
            assertEquals("1500", me.point)
            assertEquals("2", me.couponCount)
            assertEquals(server.url() + "images/user-demo.png", me.profileImageUrl)

            UserSession.setUserInfo(null) // signed out: the token goes with the user
            assertTrue(api.fetchMyUser().materialize().blockingGet().error is NewInternalServerException)
        } finally {
            server.stop()
        }
    }
}
