package app.dispatch3

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import co.ab180.airbridge.Airbridge
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableError
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import app.message2.AbstractErrorCallAdapterFactory
import app.prefs.PreferenceEditor
import provider.factory.AuthTokenStore
import push.TokenCallback
import app.common.EmptyResult
import session.UserSession
import app.model.logUserPhone

// Shared callback that picks its behaviour by [kind] and works on the object held in [target].
class CallbackDispatcher(val kind: Int, val target: Any) :
    Consumer<Any?>,
    Function<Any?, io.reactivex.CompletableSource>,
    ActivityResultCallback<Any?>,
    CompletableOnSubscribe {

    override fun accept(obj: Any?) {
        when (kind) {
            // Each kind picks the cast applied to target, so target must match the kind or this
            // throws ClassCastException.
            0x0, 0x2, 0x3, 0x4, 0x9, 0xa, 0xc, 0xd, 0xf, 0x10, 0x14, 0x15, 0x16, 0x18 ->
                (target as (Any?) -> Any?).invoke(obj)

            0x17 ->
                (target as ResultMapper).invoke(obj)

            else ->
                (target as (Any?) -> Any?).invoke(obj)
        }
    }

    /**
     * Kind 5 fills the message list and completes; every other kind maps the throwable
     * to a failed Completable.
     */
    override fun apply(input: Any): io.reactivex.CompletableSource {
        return when (kind) {
            0x5 -> {
                val list = input as List<*>
                // An empty list hides the list view and shows the empty view; 0 is VISIBLE and 8
                // is GONE.
                if (!list.isEmpty()) {
                    val listAdapter = (target as MessageListActivity).messageAdapter
                    listAdapter.updateMessages(list as List<MessageItem>)
                    (target as MessageListActivity).recyclerView.setVisibility(0)
                    (target as MessageListActivity).emptyText.setVisibility(8)
                } else {
                    (target as MessageListActivity).recyclerView.setVisibility(8)
                    (target as MessageListActivity).emptyText.setVisibility(0)
                }
                io.reactivex.Completable.complete()
            }
            else ->
                CompletableError(
                    (target as AbstractErrorCallAdapterFactory.AbstractErrorCallAdapter).mapError((input as Throwable))
                )
        }
    }

    /**
     * Handles an activity result: its result code and the returned intent.
     */
    override fun onActivityResult(obj: Any?) {
        val activityResult = obj as ActivityResult
        when (kind) {
            0x6 -> {
                val giftCheckoutActivity = target as GiftCheckoutActivity
                // -1 is RESULT_OK; other result codes are ignored.
                if (activityResult.resultCode == -1) {
                    giftCheckoutActivity.viewModel.loadData()
                }
            }
            0xe -> {
                val mainActivity = target as MainActivity
                val resultCode = activityResult.resultCode
                val data = activityResult.data
                // Only result code 1615 with an "evnt" extra opens search; a null event is passed
                // as an empty string.
                if (resultCode == 1615 && data != null) {
                    val extras = data.extras
                    if (extras != null && extras.containsKey("evnt")) {
                        var evnt: String? = null
                        val eventExtras = data.extras
                        if (eventExtras != null) {
                            evnt = eventExtras.getString("evnt")
                        }
                        // MainActivity has no search launcher (and no search result handler): the search screen is started
                        // without a result, SearchActivity's start(context, text, channel).
                        SearchActivity.start(
                            mainActivity,
                            evnt ?: "",
                            KeywordChannel.mkt_deeplink
                        )
                    }
                }
            }
            0x12 -> {
                val checkoutActivity = target as CheckoutActivity
                if (activityResult.resultCode == -1) {
                    // Nothing to do: CheckoutActivity handles the payment page's result itself (its launcher calls
                    // viewModel.handlePaymentResult).
                }
            }
            // else: not handled: ReviewDetailActivity does not register this dispatcher for a result (it handles its launchers
            // in its own lambdas).
            else -> Unit
        }
    }

    // onComplete and h(Double) are not implemented here, nor the interface only each implemented: firebase-messaging's own
    // bind-request completion lambda (OnCompleteListener, package-private q0_2) and compose ui-graphics' colorspace transfer
    // function (DoubleFunction f3.i_2, internal) - the libraries' lambdas merged in by R8.

    /**
     * Registers the device, then pushes the user identity to analytics and attribution SDKs;
     * target must be an AuthTokenStore.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val authTokenStore = target as AuthTokenStore

        // The device is registered below by the store's DeviceEventReporter (MiscApi device/add) with the push token.

        val deviceEventReporter = authTokenStore.updateFcmToken // the store's DeviceEventReporter

        val messaging = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance()
        }
        // The token comes from the instance ID when there is one, else it is fetched on the messaging executor.
        val tokenTask = messaging.token
        tokenTask.addOnCompleteListener(TokenCallback(0, deviceEventReporter))

        // Clears the stored recently viewed product list for signed-in users only; guests keep
        // theirs.
        if (!UserSession.isGuest()) {
            (authTokenStore.recentlyViewedProductManager.delegate as PreferenceEditor)
                .put("pref_key_recently_product_uuid_list", null)
        }

        val userInfo = UserSession.userInfo()
        if (userInfo != null) {
            val analytics = FirebaseAnalytics.getInstance(authTokenStore.context)
            analytics.setUserId(userInfo.uuid)

            // Guests get their Airbridge user and alias cleared and user_uuid set to the literal
            // "guest"; signed-in users get their real identifiers.
            if (UserSession.isGuest()) {
                Airbridge.clearUser()
                Airbridge.clearDeviceAlias()
                analytics.setUserProperty("user_uuid", "guest")
            } else {
                Airbridge.setUserID(userInfo.id.toString())

                val email = UserSession.email()
                // Empty email and phone values are not sent, leaving any earlier Airbridge value
                // in place.
                if (email.length > 0) {
                    Airbridge.setUserEmail(email)
                }

                val phoneInfo = UserSession.parseUserInfo(UserSession.userInfoJson())
                val phoneNum = phoneInfo?.phoneNumber // UserInfo's phone (phoneNumByClient) under the name callers read
                if (!phoneNum.isNullOrEmpty()) {
                    Airbridge.setUserPhone(phoneNum)
                }

                val consentInfo = UserSession.parseUserInfo(UserSession.userInfoJson())
                val adPersonalization = consentInfo?.allowedPersonalInformation // UserInfo's nullable consent flag
                // Sent only when the flag is present: true becomes "1", false "0".
                if (adPersonalization != null) {
                    Airbridge.setDeviceAlias("adPersonalization", if (adPersonalization) "1" else "0")
                }

                analytics.setUserProperty("user_uuid", userInfo.uuid)
            }
            analytics.logEvent("login", null)

            AppsFlyerLib.getInstance().setCustomerUserId(userInfo.id.toString())
            AppsFlyerLib.getInstance().setUserEmails(
                AppsFlyerProperties.EmailsCryptType.SHA256,
                userInfo.email
            )
            logUserPhone(userInfo.email, userInfo.phoneNumber)
            // The emitter completes only inside the userInfo check, so with no user info the
            // returned Completable never completes.
            emitter.onComplete()
        }
    }
}
