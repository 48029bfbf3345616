/*
 * Adapts one wrapped target to several callback interfaces. The RxJava Consumer and Function calls
 * cast the target to a Kotlin function and invoke it. An activity result reloads the target
 * activity's view model. A fetched deferred app link is passed to the application's tracking and
 * to its pending deep link store. Each callback casts the target to the type it needs, so a target
 * of any other type makes that callback throw ClassCastException.
 */
package app.checkout

import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.result.ActivityResult as ResultData
import com.facebook.applinks.AppLinkData
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.IdusApplication
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.logging2.AppLog
import deeplinklog.sendDeeplinkEventDefault

class CallbackAdapter(
    private val kind: Int,
    private val target: Any
) : Consumer<Any?>,
    Function<Any, Any>,
    ResultCallback<ResultData>,
    AppLinkData.CompletionHandler {

    // every kind hands the value on to the wrapped function
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    /**
     * Casts the target to a one-argument function and returns whatever that function gives back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any =
        (target as (Any) -> Any).invoke(t)

    /**
     * Only valid when target is a BrireToActivity; any result reloads its view model.
     */
    override fun onActivityResult(result: ResultData) {
        (target as BrireToActivity).viewModel.load()
    }

    /**
     * The target must be the IdusApplication. A null link, a null target uri or an empty uri
     * string is only logged and nothing else happens.
     */
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val app = target as IdusApplication
        val data = appLinkData?.targetUri?.toString()
        AppLog.logInfo("++ facebook deferred deep link : $data")
        AppLog.logWarn("++ facebook deferred deep link : $data")

        if (!data.isNullOrEmpty()) {
            // The non-empty uri is tracked, saved as the pending deep link, sent as a deep link
            // event and handed to affiliate tracking, each time with facebook as the source.
            app.trackDeferredDeepLink("facebook", data)
            DeepLinkHandler.savePending(app.applicationContext, data)
            sendDeeplinkEventDefault(data, null, "facebook")
            app.affiliateManager.trackAffiliate(data)
        }
    }
}
