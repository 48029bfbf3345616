package app.holder

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.signup.holder.ApiHolderSignUp as DefaultRecommend
import app.signup.holder.ApiHolderSignUpCopy as SearchWord
import api.holders.ApiHolderB as AsyncHeaderPin
import api.holders.ApiHolderE as ReceiveGiftUseCase
import app.inject.Provider
import java.util.concurrent.atomic.AtomicInteger
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * One holder whose meaning depends on kind; each constructor fixes kind and what primary and
 * secondary hold, and each method casts them, so calling a method on the wrong kind throws
 * ClassCastException.
 */
class ProxyHolder {
    // Library code R8 merged into this class is not implemented here, nor the supertypes only it implemented - crashlytics'
    // cached-report sender (CrashReportCallback.sendCachedReports with the (AdsSetup, Executor) constructor), WorkManager's
    // preference DAO (the WorkDatabase constructor, getLongPreference, saveEntry), play-services-ads' remote value read
    // (the ValueSource constructor) and a compose-runtime one-shot cancel (Cancellable.cancel over AtomicInt, with the
    // MainTabFunction constructor). The served libraries run their own.


    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(searchRepository: Provider<*>?, viewModelTypeMapping: Provider<*>?, kind: Int) {
        this.kind = kind
        primary = searchRepository
        secondary = viewModelTypeMapping
    }

    /**
     * Kind 11 gets two counters starting at 0; every other kind gets a LOADING status and a false
     * flag.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }

            else -> {
                primary = ObservableField(NetworkStatus.LOADING)
                secondary = ObservableBoolean(false)
            }
        }
    }

    constructor(receivedGiftDetail: AsyncHeaderPin, receiveGift: ReceiveGiftUseCase) {
        kind = 4
        primary = receivedGiftDetail
        secondary = receiveGift
    }

    constructor(getAccountQuestionListUseCase: DefaultRecommend, checkQuestionAnswerUseCase: SearchWord) {
        kind = 9
        primary = getAccountQuestionListUseCase
        secondary = checkQuestionAnswerUseCase
    }

    /**
     * Kind 0 shows the value read at construction when it is a String, and otherwise falls back
     * to the default.
     */
    override fun toString(): String = when (kind) {
        0 -> primary as? String ?: super.toString()
        else -> super.toString()
    }
}
