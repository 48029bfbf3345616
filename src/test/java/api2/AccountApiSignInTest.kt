package api2

import app.message2.ErrorInterceptor
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import network.RestClients
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import server.ApiServer
import java.util.Base64

/** Log in with e-mail against the stand-in server, through the app's converter and error adapter. */
class AccountApiSignInTest {

    @Test
    fun signInReadsTheUserAndItsTokenAndAWrongPasswordFailsWithTheServersMessage() {
        val server = ApiServer.start(0)
        try {
            val api = Retrofit.Builder().baseUrl(server.url())
                .addCallAdapterFactory(ErrorInterceptor())
                .addConverterFactory(RestClients.moshiConverter())
                .build().create(AccountApi::class.java)
            // The app sends the password URL-safe Base64 encoded.
            fun signIn(password: String) = api.signInWithPassword(SignUpMethod.LoginUserTypeEmail, "demo@example.com",
                Base64.getUrlEncoder().encodeToString(password.toByteArray()), "", null, null, "android")

            val answer = signIn("demo1234!").blockingGet()
            assertEquals("success", answer.status)
            val user = answer.item!!
            assertEquals(SignUpMethod.LoginUserTypeEmail, user.signUpMethod)
            assertEquals("demo@example.com", user.aliasId)
            assertEquals(7001, user.id)
            assertEquals("user-demo", user.uuid)
            assertEquals(0, user.isPurchased)
            assertEquals("token-user-demo", user.tokens?.accessToken)

            val failure = signIn("wrong").materialize().blockingGet().error
            assertTrue(failure.toString(), failure is NewInternalServerException)
            assertEquals("The e-mail or password is wrong.", failure!!.message)
        } finally {
            server.stop()
        }
    }
}
