/*
 * Adapts one target to six callback interfaces from RxJava, AndroidX futures, Media3 and the
 * Facebook SDK. In accept, apply and run the type field changes nothing: every branch casts the
 * target to a one-argument function and calls it. attachCompleter, consume and onCompleted ignore
 * type. They expect a ListenableFuture, a ProgressData and a FacebookLoginHandler target
 * respectively.
 */
package app.callbacks2

import androidx.concurrent.futures.CallbackToFutureAdapter
import android.widget.Toast
import androidx.media3.common.util.ParsableByteArray
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import androidx.media3.extractor.CeaUtil
import app.logging2.AppLog
import app.media.ProgressData
import androidx.media3.container.ReorderingSeiMessageQueue
import app.util.Result2
import app.sns.facebook.FacebookLoginHandler
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.squareup.moshi.Moshi
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.facebook.FaceBookModel
import kr.zalnobex.me.idus.presentation.account.main.SnsException
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import org.json.JSONObject

/**
 * Dispatches to [target] according to [type].
 */
internal class ResultMapper(
    private val type: Int,
    private val target: Any,
) : Consumer<Any?>,
    Function<Any, Any?>,
    Action,
    CallbackToFutureAdapter.Resolver<Any>,
    ReorderingSeiMessageQueue.SeiConsumer,
    GraphRequest.GraphJSONObjectCallback {

    override fun accept(t: Any?) {
        when (type) {
            0, 2, 4, 16, 26 -> {
                val lambda = target as (Any?) -> Any?
                lambda(t)
            }
            1, 3 -> {
                val produce = target as (Any?) -> Any?
                produce(t)
            }
            14 -> {
                val lambda = target as (Any?) -> Any?
                lambda(t)
            }
            5, 9, 11, 15, 17, 18, 20, 23, 24, 25, 27, 28 -> {
                val handler = target as (Any?) -> Any?
                handler(t)
            }
            else -> {
                val handler = target as (Any?) -> Any?
                handler(t)
            }
        }
    }

    override fun apply(t: Any): Any? {
        when (type) {
            10 -> {
                val function = target as (Any?) -> Any?
                return function(t)
            }
            else -> {
                val function = target as (Any?) -> Any?
                return function(t)
            }
        }
    }

    /**
     * Completion carries no value, so the lambda receives Result2.Success(Unit), the same shape
     * AddRecentSearchWordUseCase sends on success.
     */
    override fun run() {
        when (type) {
            6 -> {
                val produce = target as (Any?) -> Any?
                produce(Result2.Success(Unit))
            }
            else -> {
                val lambda = target as (Any?) -> Any?
                lambda(Result2.Success(Unit))
            }
        }
    }

    /**
     * Bridges an existing ListenableFuture into the completer: success sets its value and failure
     * sets its exception. Both run on the direct executor, so the completer is updated on
     * whichever thread finished the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        val future = target as ListenableFuture<Any>
        // Only the result is passed on; cancelling the completer's future does not cancel this one.
        Futures.addCallback(future, object : FutureCallback<Any> {
            override fun onSuccess(result: Any?) { completer.set(result) }
            override fun onFailure(t: Throwable) { completer.setException(t) }
        }, CameraXExecutors.directExecutor())
        // The returned string serves only as the completer's debug label.
        return "nonCancellationPropagating[" + future + "]"
    }

    override fun consume(time: Long, info: ParsableByteArray) {
        val data = target as ProgressData
        // Each SEI payload is handed, with its timestamp, to the track outputs held by the
        // ProgressData.
        CeaUtil.consume(time, info, data.outputs)
    }

    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val handler = target as FacebookLoginHandler
        try {
            val result = handler.result
            val moshi = Moshi.Builder().build()
                .adapter(FaceBookModel::class.java)
            // With no response the raw text is empty. Any parse failure, like any other exception
            // in this block, skips to the catch branch.
            val facebookModel = moshi.fromJson(response?.rawResponse ?: "")
            result.invoke(SnsManager.State.SUCCESS, facebookModel)

            val facebookLoginButtonView = handler.loginButton
            // After success is reported, the button logs out of Facebook and gets a fresh
            // CallbackManager. That manager is registered with LoginManager with no callback.
            // Without a button, both steps are skipped.
            facebookLoginButtonView?.logOutFacebook()

            val loginButton = handler.loginButton
            if (loginButton != null) {
                loginButton.facebookCallback = CallbackManager.Factory.create()
                LoginManager.getInstance()
                    .registerCallback(loginButton.facebookCallback, null)
            }
        } catch (e: Exception) {
            // The error code and message come from the Graph response when present; otherwise they
            // are null.
            val e = SnsException(response?.error?.errorCode?.toString(), response?.error?.errorMessage)

            // The token and profile are cleared before reporting, so the SDK state is signed out
            // when the ERROR result reaches the handler.
            AccessToken.setCurrentAccessToken(null)
            Profile.setCurrentProfile(null)

            val facebookLoginButtonView = handler.loginButton
            facebookLoginButtonView?.logOutFacebook()

            val result = handler.result
            result.invoke(SnsManager.State.ERROR, e)
            AppLog.logError(e)

            // Last, a short toast shows the Facebook sign-in error text.
            Toast.makeText(handler.application, handler.application.getString(R.string.sign_in_error_facebook), Toast.LENGTH_SHORT).show()
        }
    }
}
