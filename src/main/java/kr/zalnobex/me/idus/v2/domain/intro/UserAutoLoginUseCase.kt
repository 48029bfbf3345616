/*
 * Signs the stored user back in automatically, then looks up a landing page for the returned uuid
 * and finally records visit and session counters. The sign-in and landing lookup run on the IO
 * scheduler, and landing errors are dropped so they cannot fail the login. On the main thread the
 * session is saved, counters and landing values are copied into appPreferences, and the callback
 * gets Success. Errors from the sign-in chain reach the callback as Failure. The subscription is
 * added to the caller's CompositeDisposable, so disposing it cancels the work.
 */
package kr.zalnobex.me.idus.v2.domain.intro

import accountapi.AccountApis
import android.content.Context
import dateutil.DateUtils
import environment.EnvironmentPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.account.api.model.SignInResponse
import legacyapi.LegacyApis
import app.logging2.AppLog as ErrorLogger
import login.LoginManager
import recentlyviewed.RecentlyViewedProductManager
import result.ApiResult
import session.UserSession

/**
 * idus 회원으로 계정에 로그인 합니다. (Auto-Login)
 */
class UserAutoLoginUseCase(
    context: Context,
    private val accountApis: AccountApis,
    private val legacyApis: LegacyApis,
    private val loginManager: LoginManager,
    private val recentlyViewedProductManager: RecentlyViewedProductManager,
) {
    /**
     * Holds the landing and visit values in memory. They are written to appPreferences in the
     * landing step and again after sign-in.
     */
    private val preferences = EnvironmentPreferences(context = context)

    /**
     * Returns at once; the result arrives only through callback, on the main thread.
     */
    fun execute(
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<SignInResponse>) -> Unit,
    ) {
        // Session user info supplies the defaults. With no user info this falls back to email
        // sign-up and an empty id.
        var signUpMethod = UserSession.getSession().userInfo?.signUpMethod ?: SignUpMethod.LoginUserTypeEmail
        var id = UserSession.getSession().userInfo?.userId ?: ""
        val deviceId = recentlyViewedProductManager.getDeviceId()

        // When a legacy session model is present, its c and b fields override both values.
        val legacy = UserSession.getSession().legacy
        if (legacy != null) {
            signUpMethod = legacy.c as SignUpMethod
            id = legacy.b as String
            ErrorLogger.log("use LegacyLoginModel")
        }

        // A missing value becomes an empty uuid through the orEmpty call below.
        val userSnsUUID = loginManager.preferences.getString("SNSKEY", "")

        accountApis.signIn(
            signUpMethod = signUpMethod,
            id = id,
            autoLogin = true,
            bLogin = 0,
            customerKey = "A",
            uuid = userSnsUUID.orEmpty(),
            pushToken = deviceId
        ).flatMap { userInfo ->
            val landingResponse = legacyApis.loginWithUuid(
                uuid = userInfo.item?.uuid
            )
                .map {
                    // Runs before observeOn, so these preference writes happen off the main
                    // thread.
                    val url = it.urlItem?.url
                    val date = it.urlItem?.date
                    val preference = preferences.appPreferences

                    try {
                        // a missing date or url throws here and leaves the stored landing page untouched
                        if (date!! != preferences.landingDate || url!! != preferences.landingUrl) {
                            // A changed date or url requests a landing refresh and turns the
                            // notice refresh off. The new pair is then stored both on the object
                            // and under the raw keys.
                            preferences.needsLandingRefresh = true
                            preferences.needsNoticeRefresh = false

                            preferences.landingDate = date
                            preferences.landingUrl = url
                            preference.putString("IDCE_sLUL2", url)
                            preference.putString("IDCE_sUSD2", preferences.landingDate)

                            // An empty url still counts as a change but cancels the refresh. For
                            // example, a new date with url "" stores both values and leaves
                            // needsLandingRefresh false.
                            if ("" == url) {
                                preferences.needsLandingRefresh = false
                            }

                            preference.putBoolean("IDCE_sIVU2", preferences.needsLandingRefresh)
                            preference.putBoolean("IDCE_sNNV2", preferences.needsNoticeRefresh)
                        }
                    } catch (error: Exception) {
                    }
                    // This sits outside the try, so it is set for every landing response, even one
                    // with no date or url, and possibly to null.
                    preferences.forceLandingScheme = it.urlItem?.forceLandingScheme
                }
                .ignoreElement()
                .onErrorComplete()

            // onErrorComplete above turns a failed landing request into completion, so the sign-in
            // item is still emitted and the login proceeds without landing data.
            landingResponse.toSingleDefault(userInfo.item)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback(ApiResult.Failure(it))
            }
            .subscribe { sessionResponse: SignInResponse? ->
                if (sessionResponse != null) {
                    // Reached only for a non-null item; a null item gives no session update and no
                    // callback.
                    UserSession.saveSession(sessionResponse)

                    val preferencesObj = preferences

                    // Reset first; only a counted visit below sets it back to true.
                    preferencesObj.shouldCount = false

                    // A stored time of zero or less means no earlier login, so the else branch
                    // counts a visit straight away.
                    if (preferencesObj.lastLoginTimeMillis > 0) {
                        val currentCalendar = Calendar.getInstance()
                        currentCalendar.timeInMillis = preferencesObj.lastLoginTimeMillis

                        val targetCalendar = Calendar.getInstance()

                        var currentTime = currentCalendar.clone() as Calendar
                        var targetTime = targetCalendar.clone() as Calendar

                        // days between the last login and today
                        var duration = 0

                        try {
                            // Keys come from DateUtils and are compared as numbers. A formatting
                            // or parsing failure is logged and leaves duration at 0, so no visit
                            // is counted.
                            var currentDateKey = DateUtils.formatDateKey(currentTime).toLong()
                            var targetDateKey = DateUtils.formatDateKey(targetTime).toLong()

                            // Steps the earlier day forward one day at a time until its key is no
                            // longer smaller. Last login two evenings ago and now this morning
                            // steps twice, giving a duration of 2.
                            if (currentDateKey < targetDateKey) {
                                while (currentDateKey < targetDateKey) {
                                    currentTime.add(Calendar.DATE, 1)
                                    duration++
                                    currentDateKey = DateUtils.formatDateKey(currentTime).toLong()
                                }
                            } else if (currentDateKey > targetDateKey) {
                                // A last login later than now, as after a clock change, counts
                                // negative days and so never counts a visit.
                                while (currentDateKey > targetDateKey) {
                                    targetTime.add(Calendar.DATE, 1)
                                    duration--
                                    targetDateKey = DateUtils.formatDateKey(targetTime).toLong()
                                }
                            }
                        } catch (error: Exception) {
                            ErrorLogger.logError(error)
                        }

                        // Only a later calendar day counts a visit, so several logins on one day
                        // add just one.
                        if (duration > 0) {
                            preferencesObj.visitCount = preferencesObj.visitCount + 1
                            preferencesObj.shouldCount = true
                        }
                    } else {
                        preferencesObj.visitCount = preferencesObj.visitCount + 1
                        preferencesObj.shouldCount = true
                    }

                    // Updated on every successful login whether or not a visit was counted;
                    // sessionCount also grows each time.
                    preferencesObj.lastLoginTimeMillis = Calendar.getInstance().timeInMillis
                    preferencesObj.sessionCount = preferencesObj.sessionCount + 1

                    // Copies every in-memory value into appPreferences, including the landing
                    // values the map step may already have written, so the stored copy matches the
                    // object after each login.
                    preferences.apply {
                        val preference = appPreferences
                        preference.putInt(
                            "IDCR_VDC2",
                            visitCount
                        )
                        preference.putInt("IDCR_iVDC2", sessionCount)
                        preference.putBoolean("IDCR_bDF2", shouldCount)
                        preference.putLastLoginTime(lastLoginTimeMillis)
                        preference.putString("IDCE_sLUL2", landingUrl)
                        preference.putString("IDCE_sUSD2", landingDate)
                        preference.putBoolean(
                            "IDCE_sIVU2",
                            needsLandingRefresh
                        )
                        preference.putBoolean(
                            "IDCE_sNNV2",
                            needsNoticeRefresh
                        )
                        preference.putString(
                            "FORCE_LANDING_SCHEME",
                            forceLandingScheme
                        )
                    }

                    // Success is sent only after the session and all preferences are saved.
                    callback(ApiResult.Success(sessionResponse))
                }
            }.apply(compositeDisposable::add)
    }
}
