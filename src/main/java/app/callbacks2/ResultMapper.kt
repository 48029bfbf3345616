package app.callbacks2

import androidx.concurrent.futures.CallbackToFutureAdapter
import android.widget.Toast
import animation.ProductAdLambda
import app.checkout.PaymentResultHandler
import app.common.util.ProgressInfo
import app.compose2.CallbackDispatcher
import app.dispatch.SwitchLambda
import app.draw.ComposeUtils
import app.events.EventLambda
import app.futures.FutureHelper
import app.holder.HolderHelper as HolderUtil
import app.logging2.AppLog
import app.media.ProgressData
import app.productdetail.handler.ProductLikeHandler
import app.progress.ProgressSource
import app.response.ResponseLambda
import app.util.Result2
import app.sns.facebook.FacebookLoginHandler
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.squareup.moshi.Moshi
import concurrent.ListenableFuture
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
    ProgressSource.Listener,
    GraphRequest.GraphJSONObjectCallback {

    /**
     * The listed payment types and the else branch both cast to PaymentResultHandler, so any
     * unlisted type behaves the same way.
     */
    override fun accept(t: Any?) {
        when (type) {
            0, 2, 4, 16, 26 -> {
                val lambda = target as ResponseLambda
                lambda(t)
            }
            1, 3 -> {
                val produce = target as EventLambda
                produce(t)
            }
            14 -> {
                val lambda = target as ProductLikeHandler
                lambda(t)
            }
            5, 9, 11, 15, 17, 18, 20, 23, 24, 25, 27, 28 -> {
                val handler = target as PaymentResultHandler
                handler(t)
            }
            else -> {
                val handler = target as PaymentResultHandler
                handler(t)
            }
        }
    }

    /**
     * Only type 10 uses ProductAdLambda; every other type maps through PaymentResultHandler.
     */
    override fun apply(t: Any): Any? {
        when (type) {
            10 -> {
                val function = target as ProductAdLambda
                return function(t)
            }
            else -> {
                val function = target as PaymentResultHandler
                return function(t)
            }
        }
    }

    /**
     * Both branches receive a Success wrapping Unit; they differ only in the target class.
     */
    override fun run() {
        when (type) {
            6 -> {
                val produce = target as SwitchLambda<Unit>
                produce(Result2.Success(Unit))
            }
            else -> {
                val lambda = target as CallbackDispatcher
                lambda(Result2.Success(Unit))
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        val future = target as ListenableFuture
        FutureHelper.propagate(false, future, completer, ComposeUtils.sharedReporter())
        // This string only labels the completer and embeds the future's toString.
        return "nonCancellationPropagating[" + future + "]"
    }

    override fun onUpdateProgress(time: Long, info: ProgressInfo) {
        val data = target as ProgressData
        HolderUtil.consume(time, info, data.outputs)
    }

    /**
     * Any exception in the try block goes to the error path, including one thrown by the SUCCESS
     * callback. The result callback can therefore see SUCCESS and then ERROR.
     */
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val handler = target as FacebookLoginHandler
        try {
            val result = handler.result
            val moshi = Moshi.Builder().build()
                .adapter(FaceBookModel::class.java)
            // A null response parses an empty string, and Moshi throws on empty input, which leads
            // to the error path.
            val facebookModel = moshi.fromJson(response?.rawResponse ?: "")
            result.invoke(SnsManager.State.SUCCESS, facebookModel)

            // After success the button is logged out and given a fresh CallbackManager registered
            // with a null callback.
            val facebookLoginButtonView = handler.loginButton
            facebookLoginButtonView?.logOutFacebook()

            val loginButton = handler.loginButton
            if (loginButton != null) {
                loginButton.callbackManager = CallbackManager.Factory.create()
                LoginManager.getInstance()
                    .registerCallback(loginButton.callbackManager, null)
            }
        } catch (e: Exception) {
            // The code and the message are null when the response or its error is missing.
            val e = SnsException(response?.error?.errorCode?.toString(), response?.error?.errorMessage)

            // The SDK's current token and profile are cleared before the error is reported.
            AccessToken.setCurrentAccessToken(null)
            Profile.setCurrentProfile(null)

            val facebookLoginButtonView = handler.loginButton
            facebookLoginButtonView?.logOutFacebook()

            val result = handler.result
            result.invoke(SnsManager.State.ERROR, e)
            AppLog.logError(e)

            Toast.makeText(handler.application, handler.application.getString(R.string.sign_in_error_facebook), Toast.LENGTH_SHORT).show()
        }
    }
}
