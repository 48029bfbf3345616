/*
 * Dispatches one argument to one of many small callbacks, chosen by the caseId fixed at
 * construction, with target as the object or function that branch acts on. Most branches cast p1
 * to a response type, wrap it in Result.Success, Result.Empty or Result.Failure, and pass that to
 * target as a result callback; others set fields on a view model, an activity or a section.
 * DatePickerViewModel builds one with caseId 0 and itself as target, and invoking it rewrites the
 * picker's header from the selected year, month and day. The runtime types of target and p1 must
 * both match the branch, since the casts are unchecked.
 */
package app.datepicker

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.util3.setFalse
import app.ui.daltaren.DaltaRenViewModel
import app.gift.list2.GiftListViewModel
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryListResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryTypeList
import kr.zalnobex.me.idus.api.model.artist.loyalty.ArtistLoyaltyResponse
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailProductsResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInviteRank
import kr.zalnobex.me.idus.api.model.sale.SaleDiscountProductListResponse
import kr.zalnobex.me.idus.api.model.sale.SaleSpecialDiscountResponse
import kr.zalnobex.me.idus.api.model.share.SharePopupMessageResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.scheme.Scheme
import app.logging2.AppLog
import app.util.Result2 as Result
import app.ui.lambda.DralaZaSection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements Function1 so an instance can be passed wherever a one-argument lambda taking Any is
 * expected.
 */
class ResultHandler(
    val caseId: Int,
    val target: Any
) : Function1<Any, Any> {

    /**
     * Branches 0, 3, 9, 10, 17, 18 and 23 never read p1, so any value may be passed to them.
     */
    override fun invoke(p1: Any): Any {
        // caseId selects the branch, and target must already be of the type that branch casts to,
        // or the cast throws ClassCastException. Every branch returns Unit.
        when (caseId) {
            0 -> {
                val receiver = target as DatePickerViewModel
                // The date makes a string round trip: formatSelectedDate gives yyyy-MM-dd, which
                // is parsed back here and reformatted. For year 2024, month 0 and day 5, this
                // gives "2024-01-05" and then "2024년 1월 5일", since Calendar months start at zero.
                val dateString = receiver.formatSelectedDate()
                var date: Date? = null
                try {
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                    date = inputFormat.parse(dateString)
                } catch (e: Exception) {
                }
                // If parsing or formatting fails, outputText stays null, and the header is set to
                // null rather than left as it was.
                var outputText: String? = null
                if (date != null) {
                    try {
                        val outputFormat = SimpleDateFormat("yyyy년 M월 d일", Locale.KOREA)
                        outputText = outputFormat.format(date)
                    } catch (e: Exception) {
                    }
                }
                (receiver.state.headerText as ObservableField<String?>).set(outputText)
            }

            1 -> {
                val receiver = target as (Result<Any?>) -> Unit
                // p1 must be a Throwable, or the cast throws before the callback runs; branches 6
                // and 28 and the else branch do the same.
                val p1Cast = p1 as Throwable
                receiver(Result.Failure(p1Cast))
            }

            // Kind 2: not handled; compose foundation's own text-field semantics setText lambda, merged in by R8.

            3 -> {
                val receiver = target as CartViewModel
                receiver.hasChanges = true
            }

            4 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as AnniversaryTypeList
                // The whole response is wrapped as it is, unlike branches 11, 12 and 19, which
                // unwrap an inner field.
                receiver(Result.Success(p1Cast))
            }

            5 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as AnniversaryDetailResponse
                receiver(Result.Success(p1Cast))
            }

            6 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as Throwable
                receiver(Result.Failure(p1Cast))
            }

            7 -> {
                val activity = target as LandingPageActivity
                val url = p1 as String
                try {
                    // The click is logged before the URL is parsed, so a URL that fails to parse
                    // is still logged. Any exception from these steps goes to AppLog instead of
                    // propagating.
                    activity.viewModel.logService.logClick(url)
                    val scheme = Scheme.parse(url)
                    val host = scheme.name
                    val query = scheme.params
                    // An APPBANNER link with a non-empty query goes to fetchAndOpenUrl, with an
                    // empty string when the value key is missing, and the activity is not finished
                    // here. Any other link opens as a deep link, and then the activity finishes.
                    if (host == "APPBANNER" && query.isNotEmpty()) {
                        val value = query["value"]
                        activity.fetchAndOpenUrl(value ?: "", url)
                    } else {
                        DeepLinkHandler.openUri(activity, url)
                        activity.finish()
                    }
                } catch (e: Exception) {
                    AppLog.logError(e)
                }
            }

            8 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val result = p1 as LegacySingleModel<*>
                // Success needs both the state "success" and a non-null item. If either is
                // missing, a Failure is sent carrying a bare Throwable with no message.
                if (result.state == "success") {
                    val data = result.item as FriendInviteRank?
                    if (data != null) {
                        receiver.invoke(Result.Success(data))
                    } else {
                        receiver.invoke(Result.Failure(Throwable()))
                    }
                } else {
                    receiver.invoke(Result.Failure(Throwable()))
                }
            }

            9 -> {
                val receiver = target as (Result<Any?>) -> Unit
                // Reports success with Unit as the value.
                receiver.invoke(Result.Success(Unit))
            }

            // Kind 10 (the bundle-discount list view model) does nothing; nothing constructs ResultHandler(10, ..).
            10 -> Unit

            11 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as SharePopupMessageResponse
                val entity = p1Cast.item
                // A null item becomes Result.Empty rather than a failure, so the callback must
                // handle three outcomes.
                if (entity == null) {
                    receiver.invoke(Result.Empty())
                } else {
                    receiver.invoke(Result.Success(entity))
                }
            }

            12 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as Item<*>
                val entity = p1Cast.data
                // data is passed even when null, so Success can carry null here; branches 20 and
                // 22 behave the same.
                receiver(Result.Success(entity))
            }

            // Kind 13: not handled; compose foundation's own ScrollableContainerNode traversal lambda, merged in by R8.

            14 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as AnniversaryListResponse
                receiver.invoke(Result.Success(p1Cast))
            }

            // Kind 15: not handled; SurveyKeywordFragment.onBackPressedStep does this itself.

            16 -> {
                val receiver = target as () -> Float
                val p1Cast = p1 as SemanticsPropertyReceiver
                // Only NaN is replaced, by 0f; other values, even outside 0..1, pass to
                // ProgressBarRangeInfo unchanged.
                var value = receiver()
                if (value.isNaN()) {
                    value = 0f
                }
                p1Cast.set(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(value, 0f..1f))
            }

            17 -> {
                val receiver = target as DaltaRenViewModel
                receiver.networkStatus.value = NetworkStatus.LOADING
            }

            // Kind 18 (a received-point list view model) does nothing; nothing constructs ResultHandler(18, ..).
            18 -> Unit

            19 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as Item<*>
                // data must be non-null here, since the cast to a non-null type throws on null. A
                // null userStamp gives Empty.
                val entity = p1Cast.data as ArtistLoyaltyResponse
                val userStamp = entity.userStamp
                if (userStamp == null) {
                    receiver.invoke(Result.Empty())
                } else {
                    receiver.invoke(Result.Success(userStamp))
                }
            }

            20 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as Item<*>
                val entity = p1Cast.data
                receiver.invoke(Result.Success(entity))
            }

            21 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as SolveViaDetailProductsResponse
                val products = p1Cast.items
                // A null list and an empty list both give Empty; otherwise only the list is sent,
                // not the whole response.
                if (products != null && products.isNotEmpty()) {
                    receiver.invoke(Result.Success(products))
                } else {
                    receiver.invoke(Result.Empty())
                }
            }

            22 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as Item<*>
                val entity = p1Cast.data
                receiver.invoke(Result.Success(entity))
            }

            23 -> {
                val receiver = target as () -> Unit
                receiver()
            }

            24 -> {
                val receiver = target as DralaZaSection
                val p1Cast = p1 as Int
                // p1 must be an Int, and it becomes the section's position.
                receiver.position = p1Cast
            }

            25 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as SaleDiscountProductListResponse
                receiver(Result.Success(p1Cast))
            }

            26 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as SaleSpecialDiscountResponse
                val products = p1Cast.products
                // Unlike branch 21, a non-empty list sends the whole response, not just the
                // products.
                if (products != null && products.isNotEmpty()) {
                    receiver(Result.Success(p1Cast))
                } else {
                    receiver(Result.Empty())
                }
            }

            27 -> {
                val receiver = target as GiftListViewModel
                val p1Cast = p1 as Result<*>
                val uiState = receiver.loadingState
                (uiState.a as ObservableBoolean).setFalse()
                (uiState.b as ObservableBoolean).setFalse()
                // The status becomes SUCCESS before the result is checked, and is lowered to
                // FAILURE only on Result.Failure. Any other result kind keeps SUCCESS with no data
                // applied.
                val status = receiver.networkStatus
                status.set(NetworkStatus.SUCCESS)
                if (p1Cast is Result.Success) {
                    val value = p1Cast.value as GiftListResponse
                    // applyResponse runs before the items emptiness check that follows, so that
                    // check sees the items after this response. On failure, it sees the earlier
                    // items.
                    receiver.applyResponse(value)
                } else if (p1Cast is Result.Failure) {
                    status.set(NetworkStatus.FAILURE)
                }
                (uiState.c as ObservableBoolean).set(receiver.items.isEmpty())
            }

            28 -> {
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as Throwable
                receiver(Result.Failure(p1Cast))
            }

            else -> {
                // Any caseId without its own branch ends here, including 2, 13 and 15. It expects
                // target to be a result callback and p1 to be a Throwable.
                val receiver = target as (Result<Any?>) -> Unit
                val p1Cast = p1 as Throwable
                receiver(Result.Failure(p1Cast))
            }
        }
        return Unit
    }
}
