/*
 * Drives a payment WebView by deciding, for each navigation, whether the page keeps loading or the
 * activity takes over, and it watches started pages for payment outcomes. Both
 * shouldOverrideUrlLoading overloads upgrade http to https and pass the URL to handleUrl.
 * handleUrl routes app deep links to MainActivity and DeepLinkHandler, hands card and bank app
 * schemes to installed apps or install prompts, and loads other URLs in the view. onPageStarted
 * reports success or failure through the two callbacks by matching result paths, and it opens a
 * loading dialog that onPageFinished or onReceivedError dismisses. SSL errors are shown in a
 * dialog whose buttons receive the error handler.
 */
package app.payment.web

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import api.wrapper.DispatchingLambda
import app.logging2.AppLog
import app.response.MessageRoomDialogListener
import app.util3.buildRequestHeaders
import discovery.newproduct.LambdaDispatcher
import app.dialog.DialogClickListener
import app.ui.dialog3.DialogClickListener as SslErrorListener
import androidx.activity.result.ActivityResultLauncher
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.model.IntentLauncher

/**
 * onSuccess is invoked with no argument. onFailure receives the caught exception or null.
 * intentLauncher starts the bank app so that its result returns through the launcher's registered
 * callback.
 */
class BankPayInstaller(
    val activity: Activity,
    val onSuccess: LambdaDispatcher,
    val onFailure: DispatchingLambda,
    val intentLauncher: ActivityResultLauncher<Intent>
) : WebViewClient() {
    /**
     * Shared by onPageStarted, onPageFinished and onReceivedError. A non-null value stops
     * onPageStarted from opening another dialog.
     */
    var loadingDialog: Dialog? = null

    /**
     * Returns true when the navigation was handled here and false when the WebView should load the
     * URL itself, following the WebViewClient contract. Branches that end without an explicit
     * return fall through to the final true.
     */
    fun handleUrl(view: WebView, url: String): Boolean {
        // Any exception while logging or checking the URL is logged and gives false.
        val isDeeplink: Boolean =
            try {
                AppLog.logInfoTagged("PaymentWebViewClient", "shouldOverrideUrl : $url")
                url.contains("idus://client")
            } catch (e: Exception) {
                AppLog.logError(e)
                return false
            }

        if (isDeeplink) {
            try {
                // Only an exact match closes with RESULT_OK, so the same URL with a query string
                // takes the general deep link path below.
                if ("idus://client/close" == url) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()

                    return true
                }

                // MainActivity is brought forward with the activities above it cleared before
                // DeepLinkHandler opens the URL from it.
                val intent =
                    Intent(activity, MainActivity::class.java).apply {
                        setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }

                activity.startActivity(intent)

                DeepLinkHandler.openUri(activity, url)
                return true
            } catch (e: Exception) {
                // A failure while starting the activities or opening the link is logged, and the
                // method then returns false.
                try {
                    AppLog.logError(e)
                } catch (e: Exception) {
                    AppLog.logError(e)
                }
            }
            return false
        } else {
            try {
                when {
                    // This branch always ends in the final true, whether the app was launched, the
                    // install dialog was shown or an exception was logged.
                    url.startsWith("ispmobile") ->
                        try {
                            var isISPInstalled = false
                            try {
                                // getPackageInfo throws NameNotFoundException when the package is
                                // absent, so reaching the next line means it is installed.
                                activity.packageManager.getPackageInfo(
                                    "kvp.jjy.MispAndroid320",
                                    PackageManager.GET_ACTIVITIES
                                )
                                isISPInstalled = true
                            } catch (e: PackageManager.NameNotFoundException) {
                                AppLog.logError(e)
                            }

                            // An installed app receives the URL as an ACTION_VIEW intent.
                            // Otherwise the user is asked to install it.
                            if (isISPInstalled) {
                                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } else {
                                showInstallIspDialog(view)
                            }
                        } catch (e: Exception) {
                            AppLog.logError(e)
                        }
                    // Checked before isExternalScheme, so this prefix never reaches the generic
                    // external-app handling.
                    url.startsWith("kftc-bankpay") -> {
                        var isBankPayInstalled = false
                        try {
                            activity.packageManager.getPackageInfo(
                                "com.kftc.bankpay.android",
                                PackageManager.GET_ACTIVITIES
                            )
                            isBankPayInstalled = true
                        } catch (e: PackageManager.NameNotFoundException) {
                            AppLog.logError(e)
                        }

                        if (isBankPayInstalled) {
                            // Skip the fixed scheme prefix so only the query part remains
                            var query = url.substring(22)
                            // If utf-8 is reported unsupported, the undecoded query is kept.
                            try {
                                query = URLDecoder.decode(query, "utf-8")
                            } catch (e: UnsupportedEncodingException) {
                                AppLog.logError(e)
                            }

                            // For example, "a=1&b=2" becomes {a=1, b=2}, and the HashMap is passed
                            // as a Serializable extra.
                            val coment = query.parseQuery()
                            // Targets an explicit component inside the bank app instead of
                            // resolving the intent by action.
                            val i = Intent("android.intent.action.MAIN")
                            i.component =
                                ComponentName(
                                    "com.kftc.bankpay.android",
                                    "com.kftc.bankpay.android.activity.MainActivity"
                                )
                            i.putExtra("requestInfo", coment)
                            // Launched through intentLauncher rather than startActivity so the
                            // bank app's result reaches the launcher's callback.
                            intentLauncher.launch(i)
                        } else {
                            showInstallBankpayDialog(view)
                        }
                    }
                    // Matches on substrings anywhere in the URL, so it applies to any URL carrying
                    // one of the listed markers, not only to URLs using those schemes.
                    isExternalScheme(url) -> {
                        try {
                            val intent =
                                try {
                                    // An unparsable URL returns false, so the WebView loads it
                                    // itself.
                                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                } catch (e: URISyntaxException) {
                                    AppLog.logError(e)
                                    return false
                                }

                            // parseUri with URI_INTENT_SCHEME is applied to every external URL,
                            // but only "intent" URLs go through the resolve-or-store path. Other
                            // URLs are opened as ACTION_VIEW on the raw string.
                            if (url.startsWith("intent") && intent != null) {
                                // When no activity can handle the intent and it names a package,
                                // the store is opened for that package instead. Without a package,
                                // the code falls through to view the intent's data.
                                if (!IntentLauncher.canHandle(activity, intent)) {
                                    val packageName = intent.getPackage()
                                    if (packageName != null) {
                                        IntentLauncher.openStore(activity, packageName)
                                        return true
                                    }
                                }
                                // Success and failure both end in the final true, because a
                                // failure here is only logged.
                                try {
                                    val uri = Uri.parse(intent.dataString)
                                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                                } catch (e: Exception) {
                                    AppLog.logError(e)
                                }
                            } else {
                                try {
                                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                    // If starting the activity fails, the exception is logged and
                                    // the method still ends in the final true.
                                    return true
                                } catch (e: Exception) {
                                    AppLog.logError(e)
                                }
                            }
                        } catch (e: Exception) {
                            AppLog.logError(e)
                            return false
                        }
                    }
                    url.startsWith("idusClientAdPy://") -> {
                        // Strip the "idusClientAdPy://" prefix to get the page to load
                        val url = url.substring(17)

                        // The remaining address is loaded in the same WebView with headers from
                        // buildRequestHeaders, and the method then returns true.
                        view.loadUrl(url, view.context.buildRequestHeaders(url))
                    }
                    // A failure to start the payment app returns false, so the WebView loads the
                    // URL itself.
                    url.startsWith("chaipayment") -> {
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: Exception) {
                            AppLog.logError(e)
                            return false
                        }
                    }
                    else -> {
                        // Every unmatched URL is loaded with buildRequestHeaders headers, and then
                        // false is returned to the WebView.
                        view.loadUrl(url, view.context.buildRequestHeaders(url))
                        return false
                    }
                }
            } catch (e: Exception) {
                AppLog.logError(e)
                return false
            }
        }

        return true
    }

    /**
     * Shown when the bank app's package is absent. The positive listener receives this client and
     * the negative one receives the WebView.
     */
    fun showInstallBankpayDialog(view: WebView) {
        val res = activity.resources
        val dialog = AlertDialog.Builder(activity)
        dialog.setMessage(res.getString(R.string.payment_move_to_install_bankpay))
        dialog.setTitle(res.getString(R.string.payment_install_bankpay))
        dialog.setPositiveButton(
            res.getString(R.string.id_000_ok1),
            DialogClickListener(
                1,
                this
            )
        )
        dialog.setNegativeButton(
            res.getString(R.string.id_056_cancle2),
            app.response.DialogClickListener(3, view)
        )
        dialog.show()
    }

    /**
     * Shown when the ISP app's package is absent. Like the bank prompt, the positive listener
     * receives this client and the negative one receives the WebView.
     */
    fun showInstallIspDialog(view: WebView) {
        val res = activity.resources
        val dialog = AlertDialog.Builder(activity)
        dialog.setMessage(res.getString(R.string.payment_move_to_install_isp))
        dialog.setTitle(res.getString(R.string.payment_install_isp))
        dialog.setPositiveButton(
            res.getString(R.string.id_000_ok1),
            MessageRoomDialogListener(
                2,
                this
            )
        )
        dialog.setNegativeButton(
            res.getString(R.string.id_056_cancle2),
            app.response.DialogClickListener(
                3,
                view
            )
        )
        dialog.show()
    }

    /**
     * This overload receives a WebResourceRequest. A null request turns into the string "null"
     * through the nullable toString.
     */
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // replace changes every "http:" in the string, including any that appear later in the
        // query.
        val url = request?.url.toString()

        // Plain http links are upgraded to https
        return handleUrl(view, if (url.startsWith("http:")) url.replace("http:", "https:") else url)
    }

    /**
     * The string overload does the same http upgrade. A null view gives false without routing.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean =
        if (view == null) false else handleUrl(view, if (url.startsWith("http:")) url.replace("http:", "https:") else url)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Without a URL there is nothing to match, and no loading dialog is shown.
        if (url == null) return
        try {
            when {
                // && binds tighter than ||, so this reads as the result path or ("npay/result" and
                // "success"). The lowercase copies make only the npay checks case-insensitive.
                url.contains("idus/payment/result/success") ||
                    url.lowercase(Locale.getDefault()).contains("npay/result") &&
                    url.lowercase(Locale.getDefault()).contains("success") ->
                    onSuccess.invoke()
                url.contains("idus/payment/gift-card/result/success") ||
                    url.contains("v2/_embed/app/payment/result/success") ||
                    url.contains("v2/_embed/app/payment/result/gift-card/success") ->
                    onSuccess.invoke()
                // Checked after the success cases, so a URL matching both a success and a failure
                // pattern reports success.
                url.contains("idus/payment/result/fail") ||
                    url.lowercase(Locale.getDefault()).contains("npay/result") &&
                    url.lowercase(Locale.getDefault()).contains("fail") ->
                    onFailure.invoke(null)
                url.contains("idus/payment/gift-card/result/fail") -> onFailure.invoke(null)
            }
        } catch (e: Exception) {
            // An exception while matching or while running a success callback is passed to
            // onFailure.
            onFailure.invoke(e)
        }

        // Only one loading dialog exists at a time, and it is not created for a finishing
        // activity.
        val isShowDialog = loadingDialog == null && !activity.isFinishing

        // Result pages get no loading dialog.
        if (!url.contains("payment/result/") && isShowDialog) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                loadingDialog?.dismiss()
                loadingDialog =
                    Dialog(activity).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.view_loading_transparent)
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        setCancelable(true)
                        show()
                    }
            }
        }
    }

    /**
     * Clearing the field lets the next started page show a fresh dialog. It is left set when the
     * activity is finishing or destroyed.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        if (!activity.isFinishing && !activity.isDestroyed) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Clears the loading dialog in the same way as onPageFinished, so a failed load does not leave
     * it showing.
     */
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        if (!activity.isFinishing && !activity.isDestroyed) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * super is called before the dialog is built, and the buttons receive the same handler.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, e: SslError?) {
        super.onReceivedSslError(view, handler, e)

        try {
            val primaryError = e?.primaryError
            // A null error gives an empty URL in the log line rather than "null".
            val url = e?.url.orEmpty()
            val errorStr = e?.toString()
            AppLog.logWarn("ssl error : $primaryError $url}}  > $errorStr")

            val previousUrl = view?.url.orEmpty()
            // The four listed certificate errors share one message, prefixed with the numeric code
            // in brackets. Any other or null error gets the generic description.
            val error =
                when (e?.primaryError) {
                    SslError.SSL_UNTRUSTED -> {
                        "[${SslError.SSL_UNTRUSTED}]" +
                            activity.getString(R.string.ssl_error_untrusted_certificates)
                    }
                    SslError.SSL_EXPIRED -> {
                        "[${SslError.SSL_EXPIRED}]" +
                            activity.getString(R.string.ssl_error_untrusted_certificates)
                    }
                    SslError.SSL_IDMISMATCH -> {
                        "[${SslError.SSL_IDMISMATCH}]" +
                            activity.getString(R.string.ssl_error_untrusted_certificates)
                    }
                    SslError.SSL_NOTYETVALID -> {
                        "[${SslError.SSL_NOTYETVALID}]" +
                            activity.getString(R.string.ssl_error_untrusted_certificates)
                    }
                    else -> {
                        activity.resources.getString(R.string.sslErrorDesc)
                    }
                }
            // The WebView's current URL is joined directly to the error text, and an empty string
            // is used when there is no view or URL.
            val message = previousUrl.plus(error)
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.sslErrorTitle)
            builder.setMessage(message)
            // The negative button uses the cancel label and the positive button uses the ignore
            // label. Both listeners receive the handler.
            builder.setNegativeButton(R.string.id_001_cancle1, SslErrorListener(0, handler))
            builder.setPositiveButton(R.string.ignore, checkout.ui.DialogClickListener(1, handler))
            builder.create()
            builder.show()
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }

    companion object {
        /**
         * Returns true if the URL contains any listed marker, starts with "intent" or ends with
         * ".apk".
         */
        @JvmStatic
        fun isExternalScheme(url: String) = when {
            url.contains(
                "vguard"
            ) ||
                url.contains("droidxantivirus") ||
                url.contains("lottesmartpay") ||
                url.contains("smshinhancardusim://") ||
                url.contains("shinhan-sr-ansimclick") ||
                url.contains("v3mobile") ||
                url.contains("smartwall://") ||
                url.contains("appfree://") ||
                url.contains("market://") ||
                url.contains("ansimclick://") ||
                url.contains("ansimclickscard") ||
                url.contains("ansim://") ||
                url.contains("mpocket") ||
                url.contains("mvaccine") ||
                url.contains("market.android.com") ||
                url.contains("samsungpay") ||
                url.contains("droidx3web://") ||
                url.contains("tauthlink") ||
                url.contains("tauthlink://") ||
                url.contains("ktauthexternalcall") ||
                url.contains("ktauthexternalcall://") ||
                url.contains("upluscorporation") ||
                url.contains("upluscorporation://") ||
                url.contains("http://m.ahnlab.com/kr/site/download") ||
                url.startsWith("intent") ||
                url.endsWith(".apk") -> true
            else -> false
        }

        /**
         * Splits a query into name-value pairs. A later duplicate name overwrites an earlier one.
         */
        @JvmStatic
        fun String.parseQuery(): HashMap<String, String> {
            // Trailing empty pieces are dropped, so "x=1&y=2&" yields two pairs.
            val nvp = this.split(Regex("&")).dropLastWhile { s -> s.isEmpty() }.toTypedArray()
            val nvMap = HashMap<String, String>()

            for (pair in nvp) {
                try {
                    // Splits at the first "=" only, so "a=b=c" maps a to "b=c".
                    val nv = pair.split(Regex("="), 2).dropLastWhile { s -> s.isEmpty() }.toTypedArray()
                    // A pair without a value, such as "a" or "a=", leaves one element, so nv[1]
                    // throws and that pair is logged and skipped.
                    nvMap[nv[0]] = nv[1]
                } catch (e: Exception) {
                    AppLog.logError(e)
                }
            }

            return nvMap
        }
    }
}
