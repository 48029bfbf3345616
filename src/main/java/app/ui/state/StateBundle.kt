/*
 * Packs four untyped values whose types depend on the constructor used, so readers must cast each
 * field to what that constructor stored. The Int constructor builds observable state. With 3 it
 * holds a LOADING network status and three empty texts. With 4 it holds a false flag, a true flag
 * and two fields holding null. Any other value gives a false flag, two empty texts and a counter
 * at 0. Two constructors store four use-case collaborators, and the last stores two strings, a
 * stack trace and a nested StateBundle.
 */
package app.ui.state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.survey.SurveyLoader as GetAnniversaryDetailUseCase
import app.api2.ApiSubscriber as GetChatbotStatusUseCase
import repository.UserRepository as DeleteFriendUseCase
import friendusecase.UpdateFriendNameUseCase
import app.di.FriendNotificationUseCase as UpdateNotificationStatusUseCase
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.callbacks2.AddRecentSearchWordUseCase
import app.callbacks2.SearchQueryStore as GetAutoCompleteWordUseCase
import app.callbacks2.SearchBannerLoader as GetSearchPlaceholderUseCase

/** Holds four values whose meaning depends on the constructor used. */
class StateBundle {
    /**
     * Every constructor assigns all four fields exactly once, as a val requires.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(i: Int) {
        when (i) {
            3 -> {
                first = ObservableField(NetworkStatus.LOADING)
                second = ObservableField("")
                third = ObservableField("")
                fourth = ObservableField("")
            }
            4 -> {
                first = ObservableBoolean(false)
                second = ObservableBoolean(true)
                // These fields start out holding null, unlike the empty-string fields of the other
                // cases.
                third = ObservableField<Any>()
                fourth = ObservableField<Any>()
            }
            else -> {
                first = ObservableBoolean(false)
                second = ObservableField("")
                third = ObservableField("")
                fourth = ObservableInt(0)
            }
        }
    }

    constructor(
        getAnniversaryDetail: GetAnniversaryDetailUseCase,
        updateNotificationStatus: UpdateNotificationStatusUseCase,
        updateFriendName: UpdateFriendNameUseCase,
        deleteFriend: DeleteFriendUseCase
    ) {
        first = getAnniversaryDetail
        second = updateNotificationStatus
        third = updateFriendName
        fourth = deleteFriend
    }

    /**
     * internal limits this overload to its own module, and its parameter types differ from those
     * of the public four-argument constructor, so the two overloads do not clash.
     */
    internal constructor(
        getSearchPlaceholderUseCase: GetSearchPlaceholderUseCase,
        getAutoCompleteWordUseCase: GetAutoCompleteWordUseCase,
        addRecentlySearchWordUseCase: AddRecentSearchWordUseCase,
        getChatbotStatus: GetChatbotStatusUseCase
    ) {
        first = getSearchPlaceholderUseCase
        second = getAutoCompleteWordUseCase
        third = addRecentlySearchWordUseCase
        fourth = getChatbotStatus
    }

    /**
     * cause can point to another StateBundle, so instances can form a chain that ends when cause
     * is null.
     */
    constructor(first: String?, second: String?, stackTrace: Array<StackTraceElement>?, cause: StateBundle?) {
        this.first = first
        this.second = second
        this.third = stackTrace
        this.fourth = cause
    }
}
