/*
 * Routes one incoming value to one of several small handlers, chosen by a fixed case number, and
 * turns load results, errors and events into calls on the object held as the target. Most branches
 * wrap the value in a Result2 (Success, Empty or Failure) and pass it to a callback, so results
 * and errors reach callers in one shape. A few branches act directly: the landing-page branch
 * updates a cache and a store, the intro branch swaps in a bundled splash image, and the
 * talk-detail branch fills observable fields and builds a share event. Both the target and the
 * argument are cast to the types each branch expects, so a mismatched pair fails with
 * ClassCastException when invoked.
 */
package app.camera.handlers

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import campaign.ui.OrderButtonViewModel
import app.callbacks.CallbackDispatcher
import app.feed.home.ProductPageLoadHandler
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.intro.SessionDependencies
import app.logging2.AppLog
import app.util.Result2
import app.navigation.Effect
import app.share.event.ShareEvent
import api.wrapper.DispatchingLambda
import app.home.action.SurveyEvent
import app.survey.ui2.SurveyUserGroupFragment
import home.survey.SurveyViewModel
import app.velrinor.ResponseHandler
import app.util3.orFalse
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.favorite.FavoriteRecommendProductsResponse
import kr.zalnobex.me.idus.api.model.intro.LandingPageResponse
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponentType
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.v2.api.model.talk.detail.TelriRo
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel

/**
 * Holds the bodies of several small callbacks in one class: [caseId] picks the body
 * to run and [target] is the value that body works on.
 */
class LambdaDispatcher(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    /**
     * Every branch casts target and p1 without checks. Case numbers that have no branch of their
     * own, including those noted below, fall to the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val handler = target as ProductPageLoadHandler
                val response = p1 as HomeProductsResponse
                val products = response.items
                // A null or empty item list yields Empty; otherwise the whole response, not just
                // its items, is sent as Success.
                if (products.isNullOrEmpty()) handler.invoke(
                    Result2.Empty<Nothing>()
                ) else handler.invoke(Result2.Success(response))
            }

            1 -> {
                // Kind 1 (ActionBinder's view-holder hook) does nothing: nothing builds it.
            }

            2 -> {
                val fragment = target as SurveyUserGroupFragment
                val callback = p1 as OnBackPressedCallback
                // The parent view model is cast to SurveyViewModel, so the back press is relayed
                // only when the parent has that type, and any other type throws.
                val viewModel = fragment.parentViewModel
                (viewModel as SurveyViewModel).sendEvent(SurveyEvent.BackPressed)
            }

            3 -> {
                // Kind 3 (RealTimeDiscoveryFragment's component refresh) does nothing: nothing builds it.
            }

            4 -> {
                val sessionDependencies = target as SessionDependencies
                val response = p1 as LandingPageResponse
                val preferenceCache = sessionDependencies.contextHelper
                val landingPageInfo = response.item
                // Both values stay null when the response carries no item, which makes the
                // comparison below throw.
                var newNewUserGuideImageUrl: String? = null
                if (landingPageInfo != null) {
                    newNewUserGuideImageUrl = landingPageInfo.url
                }
                var newUserGuideDate: String? = null
                if (landingPageInfo != null) {
                    newUserGuideDate = landingPageInfo.date
                }
                val store = preferenceCache.store
                // A missing date or image url ends the update through the catch below
                try {
                    // Kotlin's `or` on Boolean evaluates both sides, so either a null date or a
                    // null url throws from its !! and the catch skips the whole update. The cache
                    // is rewritten only when the date or the url differs from the cached label or
                    // name. For example, with cached label "a" and name "x", a new date "a" and
                    // url "y" make the second test true, so the update runs.
                    if (!newUserGuideDate!!.equals(preferenceCache.label) or
                        !newNewUserGuideImageUrl!!.equals(preferenceCache.name)
                    ) {
                        // A changed guide sets dirty and clears flagged before both are written to
                        // the store below.
                        preferenceCache.dirty = true
                        preferenceCache.flagged = false
                        preferenceCache.label = newUserGuideDate
                        preferenceCache.name = newNewUserGuideImageUrl
                        store.putString("IDCE_sLUL2", newNewUserGuideImageUrl)
                        // The label was just set to the new date, so this writes the new date.
                        store.putString("IDCE_sUSD2", preferenceCache.label)
                        // A url equal to the empty string turns dirty back off before it is
                        // stored.
                        if ("" == newNewUserGuideImageUrl) {
                            preferenceCache.dirty = false
                        }
                        store.putBoolean("IDCE_sIVU2", preferenceCache.dirty)
                        store.putBoolean("IDCE_sNNV2", preferenceCache.flagged)
                    }
                } catch (e: Exception) {
                }
                // This runs even when the try block threw, so the force-landing scheme is taken
                // from any present item, and it is cleared to null when the response has no item.
                sessionDependencies.contextHelper.token = if (landingPageInfo != null) landingPageInfo.forceLandingScheme else null
            }

            5 -> {
                val interaction = target as OrderButtonViewModel
                val orderButtonType = p1 as OrderButtonType
                // The card's own click handler: the first button of that type, its scheme sent unless empty.
                interaction.onButtonClick(orderButtonType)
            }

            // Kind 6 has no branch: compose-foundation's inline LazyListScope.items(list, key, contentType) expansion (its key/content lambdas).

            // Kind 7 (main.MainEventCallback's cart-count relay) has no branch: nothing builds it.

            8 -> {
                val dispatcher = target as CallbackDispatcher
                val t = p1 as Throwable
                // The error is wrapped as Failure, so the dispatcher receives errors in the same
                // Result2 shape as load results.
                dispatcher.invoke(Result2.Failure<Nothing>(t))
            }

            9 -> {
                val responseHandler = target as ResponseHandler
                val t2 = p1 as Throwable
                // Same wrapping as the dispatcher case, aimed at a ResponseHandler target.
                responseHandler.invoke(Result2.Failure<Nothing>(t2))
            }

            // Kind 10 has no branch: app.icon.IconRenderer.drawStretched draws the stretched drawable itself.

            // Kind 11 (the artist product list's load result) has no branch: ArtistProductViewModel.onProductsLoaded (with its helper dispatchArtistItems_11) takes it.

            12 -> {
                val function1 = target as DispatchingLambda
                val t3 = p1 as Throwable
                // Same Failure wrapping, for a DispatchingLambda target.
                function1.invoke(Result2.Failure<Nothing>(t3))
            }

            13 -> {
                val introActivityI = target as IntroActivity
                val exc = p1 as Exception
                // Logs the exception, then shows the bundled img_splash in checkIcon and reveals
                // arrowIcon, so the screen uses a local image instead of the download.
                AppLog.e("Failed to download splash, using fallback", exc)
                introActivityI.binding.checkIcon.setImageResource(R.drawable.img_splash)
                introActivityI.binding.arrowIcon.setVisibility(
                    View.VISIBLE
                )
            }

            14 -> {
                // Kind 14 (ComposeCardHolder's order-button events) does nothing: nothing builds it.
            }

            15 -> {
                // Sends only the item's data as Success, whatever it holds; this branch never
                // produces Empty.
                val call2 = target as (Any?) -> Any?
                call2.invoke(Result2.Success((p1 as Item<*>).data))
            }

            16 -> {
                val favoriteCallback = target as (Any?) -> Any?
                val response2 = p1 as FavoriteRecommendProductsResponse
                // The whole response is sent as Success without checking its contents, unlike the
                // branches that test for empty items.
                favoriteCallback.invoke(Result2.Success(response2))
            }

            17 -> {
                // Kind 17 (IntroViewModel's update-check result) does nothing: nothing builds it.
            }

            18 -> {
                val recommendCallback = target as (Any?) -> Any?
                val item2 = p1 as Item<*>
                // The data is cast to WeldaTroResponse. Null or empty items give Empty; otherwise
                // the data itself is sent as Success.
                val products2 = (item2.data as WeldaTroResponse).items
                if (products2.isNullOrEmpty()) {
                    recommendCallback.invoke(
                        Result2.Empty<Nothing>()
                    )
                } else {
                    recommendCallback.invoke(
                        Result2.Success(
                            item2.data
                        )
                    )
                }
            }

            // Kind 19 has no branch: Compose foundation's own context-menu provider lambda (contextmenu.provider).

            20 -> {
                val telriRoViewModel = target as TelriRoViewModel
                val telriRoObservables = telriRoViewModel.observables
                val detail = p1 as Result2<*>
                // Status field a gets SUCCESS only for Success. Empty and Failure both set
                // FAILURE, and only Failure calls handleError.
                when (detail) {
                    is Result2.Success<*> -> {
                        val telriRoInfo = detail.value as TelriRo
                        (telriRoObservables.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                        val titleField = telriRoObservables.b as ObservableField<String>
                        // Newlines become spaces in the displayed title, and a null title becomes
                        // "". The share title below keeps the raw text.
                        val str = telriRoInfo.title?.replace("\n", " ")
                        titleField.set(str ?: "")
                        val redirectUrl = telriRoInfo.detailUrl
                        if (redirectUrl != null) {
                            // A present detail url is opened as soon as the data arrives.
                            telriRoViewModel.sendAction(Effect.OpenUrl(redirectUrl))
                        }
                        val value = telriRoInfo.isEmpathy.orFalse()
                        // A missing empathy flag counts as false and a missing count as 0. The
                        // counter and updateEmpathyCount both receive the same value.
                        val i: Int = telriRoInfo.empathyCount ?: 0
                        (telriRoObservables.g as ObservableBoolean).set(value)
                        telriRoViewModel.counter = i
                        telriRoViewModel.updateEmpathyCount(i)
                        val thumbnailUrl = telriRoInfo.imageUrl
                        val components = telriRoInfo.articleComponentList
                        val title = telriRoInfo.title ?: ""
                        // Takes the value of the first TEXT component, or "" when there is none,
                        // the value is null, or the list is null.
                        val textContent = components
                            ?.firstOrNull { it.type == ArticleComponentType.TEXT }
                            ?.value ?: ""
                        // The image list holds the thumbnail first, if it is non-empty, then every
                        // IMAGE_URL component's value in list order, with a null value kept as "".
                        // For example, thumbnail "a" and components IMAGE_URL "b", TEXT "t",
                        // IMAGE_URL null give images ["a", "b", ""] and text "t".
                        val imageUrls = ArrayList<String>()
                        if (thumbnailUrl != null && thumbnailUrl.length > 0) {
                            imageUrls.add(thumbnailUrl)
                        }
                        val componentImages = components?.mapNotNull { component ->
                            if (component.type == ArticleComponentType.IMAGE_URL) component.value ?: "" else null
                        }
                        imageUrls.addAll(componentImages ?: emptyList())
                        // The new share event is stored on the view model's listener and replaces
                        // any earlier one.
                        telriRoViewModel.listener = ShareEvent.ShareEventFactory.create(
                            ShareType.TALK_DETAIL,
                            telriRoViewModel.articleId,
                            "",
                            "",
                            title,
                            textContent,
                            imageUrls
                        )
                    }

                    is Result2.Empty<*> -> {
                        (telriRoObservables.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    }

                    is Result2.Failure<*> -> {
                        (telriRoObservables.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                        // FAILURE is already set here; the error then goes to handleError with
                        // true.
                        telriRoViewModel.handleError(
                            detail.error,
                            true
                        )
                    }
                }
            }

            else -> {
                // Same as the Item case: the item's data is sent as Success. Every case number
                // without its own branch lands here.
                val handler_p = target as (Any?) -> Any?
                val androidItemUnit = p1 as Item<*>
                handler_p.invoke(Result2.Success(androidItemUnit.data))
            }
        }
        // Unit is returned for every case, so callers cannot read a branch's outcome from the
        // return value.
        return Unit
    }
}
