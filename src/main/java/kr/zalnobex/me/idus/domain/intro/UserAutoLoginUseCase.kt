/*
 * Signs the stored session user back in, then refreshes the landing-page and visit-counter state
 * kept in LoginState. execute reads the sign-up method and email from the session, letting a
 * legacy login model override them, and also reads the SNS key and the recently viewed product
 * ids. The uuid from the sign-in response feeds the landing page request, whose result only
 * updates LoginState. On the main thread, the session is updated, the day and login counters are
 * recomputed and written to preferences, and the callback gets Success; a failed sign-in gives
 * Error instead.
 */
package kr.zalnobex.me.idus.domain.intro

import app.logging2.AppLog as ErrorLogger
import login.LoginManager
import user.session.UserSession as UserInfoManager
import recentlyviewed.RecentlyViewedProductManager
import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import resource.Resource
import loginstate.LoginState
import api2.AccountApi
import app.network.api.IdusApi as LegacyApi
import util.DateUtils

/**
 * The Context is used only to build the LoginState whose fields persist across execute calls.
 */
class UserAutoLoginUseCase(
    context: Context,
    private val accountApis: AccountApi,
    private val legacyApis: LegacyApi,
    private val loginManager: LoginManager,
    private val recentlyViewedProductManager: RecentlyViewedProductManager
) {

    private val loginState = LoginState(context)

    fun execute(compositeDisposable: CompositeDisposable, callback: (Resource<SignInResponse>) -> Unit) {

        val info = UserInfoManager.getUserInfo(UserInfoManager.SessionHolder.get())
        // With no stored user info, sign-up falls back to email, and the email falls back to an
        // empty string.
        var signUpMethod = info?.signUpMethod ?: SignUpMethod.LoginUserTypeEmail
        var email = UserInfoManager.getUserInfo(UserInfoManager.SessionHolder.get())?.email ?: ""
        val recentlyViewedIds = recentlyViewedProductManager.recentlyViewedIds
        val legacyLoginModel = UserInfoManager.SessionHolder.get().legacyLoginModel

        // A legacy login model replaces both the session email and the sign-up method.
        if (legacyLoginModel != null) {
            ErrorLogger.log("use LegacyLoginModel")
            email = legacyLoginModel.loginId
            signUpMethod = legacyLoginModel.signUpMethod
        }

        val snsKey = loginManager.prefs.getString("SNSKEY", "") ?: ""

        compositeDisposable.add(
            accountApis.signInWithPassword(
                signUpMethod, email, snsKey, recentlyViewedIds, true, 0, "A"
            ).flatMap { userInfo: Items<SignInResponse> ->
                val data = userInfo.data
                // token is null when the response has no data, and it is passed to the landing
                // request as is.
                val token = data?.uuid

                legacyApis.getLandingPage(token)
                    .map {
                        loginState.apply {
                            val newLandingUrl = it.item?.url
                            val newLandingData = it.item?.date
                            val preferences = prefs
                            try {
                                // The stored values change only when the server date or URL
                                // differs from the stored ones. A null date, or a null URL with an
                                // equal date, throws on !!. The empty catch swallows that and
                                // skips every write below.
                                if ((!newLandingData!!.equals(landingData) || !newLandingUrl!!.equals(
                                        landingUrl
                                    ))
                                ) {
                                    isVersionInvalid = true
                                    isNewVersionNotice = false
                                    landingData = newLandingData
                                    landingUrl = newLandingUrl
                                    preferences.putString("IDCE_sLUL2", newLandingUrl)
                                    preferences.putString("IDCE_sUSD2", landingData)
                                    // An empty URL still records the new values, but it leaves
                                    // isVersionInvalid false.
                                    if ("" == newLandingUrl) {
                                        isVersionInvalid = false
                                    }
                                    preferences.putBoolean("IDCE_sIVU2", isVersionInvalid)
                                    preferences.putBoolean("IDCE_sNNV2", isNewVersionNotice)
                                }
                            } catch (e: Exception) {
                            }
                            // This runs outside the try, so it is applied even when the comparison
                            // above threw.
                            this@apply.forceLandingScheme = it.item?.forceLandingScheme
                        }
                    }
                    .ignoreElements()
                    // A failed landing page request still completes with the sign-in result
                    .onErrorComplete()
                    .toSingleDefault(data)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // Only sign-in failures arrive here, and they run on the main thread because
                    // of the observeOn above.
                    callback(Resource.Error(it))
                }
                .subscribe { data ->
                    data?.let {
                        // Null sign-in data skips the session update and the counters, and no
                        // callback is made.
                        UserInfoManager.SessionHolder.update(data)
                        loginState.apply {
                            // 새로운날에 대한 계산
                            isNewDay = false
                            // A lastLoginTime of zero or less means there was no earlier login, so
                            // it counts as a new day.
                            if (lastLoginTime > 0L) {
                                val lastLoginCal = Calendar.getInstance()
                                lastLoginCal.timeInMillis = lastLoginTime
                                val currentLoginCal = Calendar.getInstance()
                                var n = 0
                                val lastDay = lastLoginCal.clone() as Calendar
                                var lastDayLong: Long
                                val currentDay = currentLoginCal.clone() as Calendar
                                var currentDayLong: Long
                                try {
                                    // Days are compared through the numeric form of
                                    // DateUtils.format, so that output must parse as a Long that
                                    // grows with the date. A parse failure is logged and leaves n
                                    // at whatever was counted so far.
                                    lastDayLong = java.lang.Long.parseLong(
                                        DateUtils.format(lastDay)
                                    )
                                    currentDayLong = java.lang.Long.parseLong(
                                        DateUtils.format(currentDay)
                                    )
                                    // n counts calendar days by stepping the earlier date forward.
                                    // For example, a last login on the 3rd and a current date of
                                    // the 5th take two steps, so n is 2. A clock set before the
                                    // last login gives a negative n.
                                    if (lastDayLong < currentDayLong) {
                                        while (lastDayLong < currentDayLong) {
                                            lastDay.add(Calendar.DATE, 1)
                                            n += 1 // 다른날짜 계산
                                            lastDayLong = java.lang.Long.parseLong(
                                                DateUtils.format(lastDay)
                                            )
                                        }
                                    } else if (lastDayLong > currentDayLong) {
                                        while (lastDayLong > currentDayLong) {
                                            currentDay.add(Calendar.DATE, 1)
                                            n -= 1
                                            currentDayLong = java.lang.Long.parseLong(
                                                DateUtils.format(currentDay)
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    ErrorLogger.logException(e)
                                }
                                // Only a later calendar day increases loginCount. Same-day logins
                                // and backward clocks do not.
                                if (n > 0) {
                                    loginCount += 1
                                    isNewDay = true
                                }
                            } else {
                                loginCount += 1
                                isNewDay = true
                            }
                            // The time is recorded after the comparison, so the next run measures
                            // from this login.
                            lastLoginTime = Calendar.getInstance().timeInMillis

                            // dayCount grows on every successful sign-in, whether or not the day
                            // is new.
                            dayCount += 1

                            val preferences = prefs
                            preferences.putInt(loginCount, "IDCR_VDC2")
                            preferences.putInt(dayCount, "IDCR_iVDC2")
                            preferences.putBoolean("IDCR_bDF2", isNewDay)
                            // lastLoginTime goes straight through the wrapped preferences editor
                            // rather than a wrapper helper.
                            preferences.preferences.edit().putLong("IDCR_lLLT2", lastLoginTime).apply()

                            // Landing values are written again from LoginState, so the stored copy
                            // matches its fields even when the landing step skipped its writes.
                            preferences.putString("IDCE_sLUL2", landingUrl)
                            preferences.putString("IDCE_sUSD2", landingData)
                            preferences.putBoolean("IDCE_sIVU2", isVersionInvalid)
                            preferences.putBoolean("IDCE_sNNV2", isNewVersionNotice)
                            preferences.putString("FORCE_LANDING_SCHEME", forceLandingScheme)
                        }

                        // Success is delivered only after all the preference writes above.
                        callback(Resource.Success(data))
                    }
                }
        )
    }
}
