package sr

import okhttp3.Interceptor
import okhttp3.Response
import user.session.UserSession

/**
 * Marks each upload request with the platform and, when a user is signed in, the user's uuid and
 * e-mail, the headers the image server reads to tell who uploads.
 */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.header("Platform", "android")
        val uuid = UserSession.uuid()
        if (!uuid.isNullOrEmpty()) {
            builder.header("uuid", uuid)
        }
        val email = UserSession.email()
        if (email.isNotEmpty()) {
            builder.header("email", email)
        }
        return chain.proceed(builder.build())
    }
}
