/*
 * Routes an asynchronous result to one of several receivers chosen by an integer kind, casting
 * both the stored context and the input to the types that kind expects. Error kinds 0 and 3 and
 * the fallback wrap a Throwable in Failure and forward it. Kind 2 turns a keyword recommendation
 * response into list state, titles and analytics events. Kind 5 reduces a related-product item to
 * Success or Empty, and kind 10 chooses between update prompts and sign-in from service info. Each
 * branch returns Unit, so the Callback result carries no data, and a context or input of the wrong
 * type for its kind fails with ClassCastException.
 */
package app.velrinor

import analytics.KinesisEvent
import analytics.logEvent
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.callbacks2.ResponseDispatcher
import app.feed.home.MultiCaseCallback
import app.filter.presenter.FilterListPresenter
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.intro.ApiBundle
import app.logging2.AppLog
import app.model.AppVersionUtils
import app.talk.trend.TrendKeywordData
import app.talk.trend.TrendKeywordState
import app.trial.state.TrialDetail
import app.trial.state.TrialItem
import app.trial.state.TrialStats
import app.update.state.UpdateState
import app.util.Result2
import app.util.Result2.Empty
import app.util.Result2.Failure
import app.util.Result2.Success
import app.util3.ellipsize
import app.util3.toBooleanOrFalse
import callback.Callback
import app.intro3.IntroViewModel
import kotlinutils.Unit
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRelatedProductResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordStringProvider
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import org.json.JSONObject
import user.session.UserSession
import app.search.log3.KeywordLogViewModel
import app.search.recent.RecentKeywordViewModel
import java.text.NumberFormat
import java.util.Locale

/**
 * type selects the branch and fixes what context must be; nothing here checks the pairing before
 * the casts.
 */
class ResponseHandler(val type: Int, val context: Any?) : Callback<Any?, Any?> {
    /**
     * Kinds 4, 6 and 8 have no branch of their own and fall through to the MultiCaseCallback case
     * at the end.
     */
    override fun invoke(input: Any?): Any? = when (type) {
        // Kind 0 expects a Throwable input and a ResponseDispatcher context, and only forwards the
        // error.
        0 -> {
            (context as ResponseDispatcher).invoke(Failure<Any?>(input as Throwable))
            Unit
        }
        // Kind 1 passes the whole Result2 on unchanged; the cast to Result2<Nothing> is unchecked,
        // so any Result2 gets through.
        1 -> {
            (context as FilterListPresenter).handleFilterListResult(input as Result2<Nothing>)
            Unit
        }
        2 -> {
            // This local shadows the context property, so the rest of the branch works on the
            // RecentKeywordViewModel.
            val context = this.context as RecentKeywordViewModel
            // keywordList is read once here and then written to throughout the branch as
            // trendKeywordUiState.
            val trendKeywordUiState = context.keywordList
            val result = input as Result2<*>
            when (result) {
                is Success<*> -> {
                    val response = result.value as KeywordRecommendResponse
                    // humanId falls back to empty text when the response has no title; it becomes
                    // the whole title when there is no keyword to show.
                    val humanId = (response.title ?: "")
                    val surveyYn = response.isSurvey
                    val modelType = response.modelType
                    context.run {
                        // A hashtag title is built when either a current keyword or a recent
                        // keyword exists. Example: keyword null, first recent item "A",
                        // initialKeyword null and title "T" give "#A T".
                        if (keyword.isNullOrEmpty().not() || recentKeywordItems.isNotEmpty()) {
                            // The current keyword wins over the first recent item.
                            val searchKeyword = if (keyword.isNullOrEmpty()) {
                                recentKeywordItems.firstOrNull()
                            } else {
                                keyword
                            }
                            SpannableStringBuilder().let { builder ->
                                if (searchKeyword != null) {
                                    builder.append("#${searchKeyword} ")
                                }
                                // When initialKeyword is set, it replaces the response title after
                                // the hashtag.
                                builder.append(initialKeyword ?: humanId)
                                SpannedString(builder)
                            }
                        } else {
                            humanId
                        }.let {
                            keywordList.title.set(it)
                        }
                    }
                    val keywordPrefix = trendKeywordUiState.subtitle
                    val userId = UserSession.getInstance().getUserInfo()?.userId
                    // A missing, empty or shared guest id means nobody is signed in
                    val isNotLoggedInUser = try {
                        if (userId != null && "" != userId) {
                            "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        true
                    }
                    // Signed-out users get no name, so the subtitle falls back to the customer
                    // text.
                    val strToEllipsize = if (isNotLoggedInUser) {
                        null
                    } else {
                        UserSession.getInstance().getUserInfo()?.name.orEmpty()
                    }
                    // A name longer than six characters goes through ellipsize(6, name), while a
                    // name of six or fewer is used whole. Either way the SIR text is appended
                    // after it.
                    keywordPrefix.set(
                        context.stringProvider.run {
                            "${if (!strToEllipsize.isNullOrEmpty()) {
                                if (strToEllipsize.length > 6) {
                                    ellipsize(6, strToEllipsize)
                                } else {
                                    strToEllipsize
                                }
                            } else {
                                getKeywordText(TrendKeywordStringProvider.Code.TREND_KEYWORD_CUSTOMER)
                            }}${getKeywordText(TrendKeywordStringProvider.Code.TREND_KEYWORD_SIR)}"
                        }
                    )
                    // Each recommended keyword becomes a TrialItem, with a null label turned into
                    // empty text and a missing selection flag into false. A null keywords list
                    // gives an empty list.
                    val recommendKeywords = response.keywords?.map {
                        TrialItem(
                            it.label.orEmpty(),
                            it.isSelected.toBooleanOrFalse(),
                            context
                        )
                    }.orEmpty()

                    // Clearing before addAll replaces the previous load's keywords instead of
                    // appending to them.
                    context.recentKeywords.clear()
                    context.recentKeywords.addAll(recommendKeywords)
                    // prevKeyword is empty when no recommended keyword has checked set, including
                    // when the keywords list is null or empty.
                    context.prevKeyword = context.recentKeywords.firstOrNull {
                        it.checked.get()
                    }?.name.orEmpty()

                    // showMore receives the checked keyword's name, which is empty when none is
                    // checked.
                    trendKeywordUiState.showMore.set(context.prevKeyword)

                    // Each product becomes a TrialDetail tagged with its list index. Missing
                    // strings default to empty, and a missing sale rate or price defaults to zero.
                    // The original price is formatted with US grouping, so 12000 becomes "12,000".
                    val recentRecommendKeywords = response.items?.mapIndexed { index, recommend ->
                        TrialDetail(
                            index,
                            (response.query ?: ""),
                            TrialStats(
                                (recommend.artistName ?: ""),
                                recommend.uuid.orEmpty(),
                                recommend.name.orEmpty(),
                                recommend.imageUrl.orEmpty(),
                                recommend.saleRate ?: 0,
                                recommend.priceSale ?: 0f,
                                NumberFormat.getInstance(Locale.US)
                                    .format(recommend.priceOrigin ?: 0f)
                            ),
                            modelType ?: "",
                            surveyYn ?: "",
                            recommend.isFavorite.toBooleanOrFalse(),
                            context
                        )
                    }.orEmpty()

                    // The same clear-then-add step replaces the previous suggestions with this
                    // response's products.
                    context.suggestKeywords.clear()
                    context.suggestKeywords.addAll(recentRecommendKeywords)

                    // Loaded is posted only after both lists are refilled, so observers get this
                    // response's keywords and products together. filterIsInstance keeps only the
                    // TrialDetail entries.
                    context.postState(
                        TrendKeywordState.Loaded(TrendKeywordData(context.recentKeywords, context.suggestKeywords.filterIsInstance<TrialDetail>()))
                    )

                    // The log service fields are set first because both the BG event and the
                    // impression template below read them.
                    val logService: KeywordLogViewModel = context.logService
                    logService.keyword = context.prevKeyword
                    logService.modelType = modelType ?: ""
                    logService.surveyFlag = surveyYn ?: ""
                    // A background load event records the checked keyword, the channel, the model
                    // type and the survey flag.
                    logEvent(
                        LogLabel.load,
                        logService.pageName,
                        eventName = EventName.BG,
                        stringProps = mapOf(
                            PropertyKey.keyword_name.to(context.prevKeyword),
                            PropertyKey.keyword_channel.to(logService.keywordChannel.name),
                            PropertyKey.model_type.to(logService.modelType),
                            PropertyKey.is_survey.to(logService.surveyFlag)
                        )
                    )

                    // Each impression entry pairs a 1-based position with the brand of the item's
                    // detail, or null when detail is absent. Example: the third product gets
                    // position 3.
                    val jsonList = context.suggestKeywords.filterIsInstance<TrialDetail>().mapIndexed { index, trialItem ->
                        JSONObject()
                            .put("product_uuid", trialItem.detail?.brand)
                            .put("position", index + 1)
                    }
                    val impressionTracker: RecyclerImpressionTracker =
                        logService.impressionLogger
                    // trackImpressions receives the entry list together with a template event
                    // built from the log service fields set above.
                    impressionTracker.trackImpressions(
                        jsonList,
                        logService.run {
                            // apply fills page, event name, label, keyword, channel and model
                            // type; is_survey is then added to the same builder before build.
                            KinesisEvent.Builder().apply {
                                setPageName(pageName)
                                setEventName(EventName.IMPRESSION)
                                label = LogLabel.load
                                putString(PropertyKey.keyword_name, keyword)
                                putString(
                                    PropertyKey.keyword_channel,
                                    keywordChannel.name
                                )
                                putString(PropertyKey.model_type, modelType)
                            }.putString(PropertyKey.is_survey, surveyFlag)
                                .build()
                        }
                    )

                    // The network status is set to SUCCESS only after the state has been posted
                    // and the events logged.
                    trendKeywordUiState.networkStatus.set(NetworkStatus.SUCCESS)
                }
                is Failure<*> -> {
                    // On failure the status is set to FAILURE and the error is posted with false
                    // as its second flag.
                    trendKeywordUiState.networkStatus.set(NetworkStatus.FAILURE)
                    context.postError(result.error, false)
                }
                else -> {
                    // Any other result, such as Empty, is still marked SUCCESS and leaves the
                    // titles and lists untouched.
                    trendKeywordUiState.networkStatus.set(NetworkStatus.SUCCESS)
                }
            }
            Unit
        }
        // Kind 3 forwards a Failure to a plain function context; that cast is unchecked, so a
        // wrong context only fails when it is invoked.
        3 -> {
            (context as (Any?) -> Any?).invoke(Failure<Any?>(input as Throwable))
            Unit
        }
        // Kind 4 (an ActionBinder's handler over a WrappedValue): not handled, nothing builds it.
        5 -> {
            // Kind 5 unwraps the Item. A null input, a null item, or a response with null or empty
            // products each deliver Empty; otherwise Success carries the whole response.
            val context = this.context as (Any?) -> Any?
            val inputData = (input as Item<*>?)?.item
            val response = inputData as BriveLorRelatedProductResponse?
            if (response != null && response.products.isNullOrEmpty().not()) {
                context.invoke(Success(response))
            } else {
                context.invoke(Empty<Any?>())
            }
            Unit
        }

        // Kind 6: ReviewWriteViewModel handles its write-form result itself (onWriteFormResult).
        7 -> {
            (context as RecommendationListViewModel).handleProductsResult(input as Result2<Nothing>)
            Unit
        }
        // 8: FriendInviteRankActivity's rank request passes its own handler (onRankResult).
        9 -> {
            (context as MagazineHomeActivity).resetState()
            Unit
        }
        10 -> {
            // Kind 10 reads service info at startup and either posts an update state or continues
            // to sign-in.
            val context = this.context as IntroViewModel
            context.let {
                val result = input as Result2<*>
                when (result) {
                    is Success<*> -> {
                        // The success value must be an IdusServiceModel; its serviceInfo supplies
                        // the category version, the logo and the version rules.
                        val serviceModel = result.value as ApiBundle.IdusServiceModel
                        it.serviceInfoManager.let { configManager ->
                            val serviceInfo = serviceModel.serviceInfo
                            val displayCategori = serviceInfo.displayCategoryInfo
                            val versionInfo = serviceInfo.versionInfo
                            // The display category id changes only when a version is present,
                            // while the logo URL and scheme are overwritten even with null.
                            displayCategori?.version?.let { version ->
                                configManager.displayCategoryId = version
                            }
                            val businessInfo = serviceInfo.businessInfo
                            configManager.homeLogoImageUrl = businessInfo?.homeLogo?.imageUrl
                            it.serviceInfoManager.homeLogoScheme = businessInfo?.homeLogo?.scheme

                            // The update checks and sign-in run only when android version info is
                            // present; otherwise nothing is posted and signIn is not called.
                            if (versionInfo != null && versionInfo.platform == "android") {
                                val minimumVersion = versionInfo.minimum?.version
                                val isVersionNewer =
                                    if (minimumVersion != null) {
                                        // isVersionNewer(minimum, client) decides the
                                        // forced-update path; a missing minimum counts as not
                                        // newer.
                                        AppVersionUtils.isVersionNewer(minimumVersion, it.clientAppVersion)
                                    } else {
                                        false
                                    }

                                if (isVersionNewer) {
                                    // If an OS minimum is given and its version, read as an
                                    // integer, is above the device SDK level, AppUpdateLoaded is
                                    // posted; otherwise UpdateAvailable is. Example: "26" on SDK
                                    // 24 gives AppUpdateLoaded.
                                    val osMinimum = versionInfo.osSupportInfo
                                    val osVersion = osMinimum?.version
                                    it.postState(
                                        if (osMinimum != null && osVersion != null && Integer.parseInt(
                                                osVersion
                                            ) > Build.VERSION.SDK_INT
                                        ) {
                                            UpdateState.AppUpdateLoaded(osMinimum)
                                        } else {
                                            UpdateState.UpdateAvailable(versionInfo)
                                        }
                                    )
                                } else {
                                    // The recommended version is checked the same way, and a
                                    // missing recommendation counts as not newer.
                                    val isVersionNewer2 = versionInfo.recommend?.version?.let { version ->
                                        AppVersionUtils.isVersionNewer(version, it.clientAppVersion)
                                    } ?: false

                                    if (isVersionNewer2) {
                                        val lastVersion = versionInfo.lastVersion.orEmpty()
                                        // The last version is compared with the target saved in
                                        // preferences, which defaults to "0.0.0" when nothing is
                                        // stored and to "" if the stored value is null.
                                        val savedVersion1 =
                                            it.preferenceStorage.getString("optional_update_target_app_version", "0.0.0")
                                        val isSavedVersionNewer = AppVersionUtils.isVersionNewer(
                                            lastVersion,
                                            savedVersion1 ?: ""
                                        )

                                        // VersionChecked offers the optional update; in every
                                        // other case sign-in goes ahead.
                                        if (isSavedVersionNewer) {
                                            it.postState(UpdateState.VersionChecked(versionInfo))
                                        } else {
                                            it.signIn()
                                        }
                                    } else {
                                        it.signIn()
                                    }
                                }
                            }
                        }
                    }
                    is Failure<*> -> {
                        // A Failure is logged and then posted with true as the second flag; any
                        // other non-success result posts a bare Throwable the same way.
                        AppLog.logError(result.error)
                        it.postError(result.error, true)
                    }
                    else -> it.postError(Throwable(), true)
                }
            }
            Unit
        }
        else -> {
            (context as MultiCaseCallback).invoke(Failure<Any?>(input as Throwable))
            Unit
        }
    }
}
