/*
 * Receives the outcome of a social-network sign-in as a state plus a payload and drives
 * LogInActivity's view model from it. invoke casts the three captured values back. On SUCCESS it
 * marks the network status and maps a Kakao, Naver or Facebook profile into a UserAccountInfo for
 * verifyAccount. CANCEL and ERROR both show the SNS failure, and ERROR also reports and logs the
 * cause.
 */
package snslogin

import account.model.UserAccountInfo


import androidx.compose.ui.Modifier


import com.kakao.sdk.user.model.User
import com.navercorp.nid.profile.data.NidProfile



import kr.zalnobex.me.idus.api.model.facebook.FaceBookModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.account.main.SnsException
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

import app.logging2.AppLog


import app.ui.magazine.DimensionUtils

// Branch 0 handles the SNS login result; other branches do nothing.
class SnsLoginCallback private constructor(
    val branch : Int,
    val captured1 : Any?,
    val captured2 : Any?,
    val captured3 : Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * The Modifier is stored in the captured3 slot, after captured1 and captured2.
     */
    constructor(flags: Int, branch: Int, modifier: Modifier?, captured1: Any?, captured2: Any?) :
        this(branch, captured1, captured2, modifier)

    /**
     * Builds branch 0 with the activity, sign-up method and sns id in captured1 to captured3, the
     * order invoke casts them back in.
     */
    constructor(activity: LogInActivity?, method: SignUpMethod?, snsId: String?) :
        this(0, activity, method, snsId)

    override fun invoke(p1: Any?, p2: Any?) {
        when (branch) {
            0 -> {
                // These casts throw if a captured value is null or of another type, and they
                // smart-cast the values for the rest of the branch.
                captured1 as LogInActivity
                captured2 as SignUpMethod
                captured3 as String

                // p2 carries the provider profile on SUCCESS and the error on ERROR.
                when (p1 as SnsManager.State) {
                    SnsManager.State.SUCCESS -> {
                        // Status is set before the method is checked, so a sign-up method with no
                        // case below ends here with SUCCESS set and no account verified.
                        captured1.viewModel.loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                        with (captured1.viewModel) {
                            when (captured2) {
                                // as? gives null on a type mismatch, and plain let still runs, so
                                // verifyAccount is called anyway. For example, a NidProfile here
                                // gives userId "null", because toString on a null id yields that
                                // text, and empty strings for the other fields.
                                SignUpMethod.LoginUserTypeKakaotalk -> (p2 as? User).let {
                                    verifyAccount(
                                        UserAccountInfo(
                                            userId = it?.id.toString(),
                                            email = it?.kakaoAccount?.email ?: "",
                                            name = it?.kakaoAccount?.profile?.nickname ?: "",
                                            nickname = "",
                                            profileImageUrl = "",
                                            mobile = it?.kakaoAccount?.phoneNumber ?: "",
                                            gender = it?.kakaoAccount?.gender?.name ?: "",
                                            ageRange = it?.kakaoAccount?.birthyear ?: "",
                                            birthday = it?.kakaoAccount?.birthday ?: "",
                                            snsMethod = captured2
                                        ), captured3
                                    )
                                }

                                // Naver fields map one to one except nickname and profileImageUrl,
                                // which are always empty; birthYear fills ageRange.
                                SignUpMethod.LoginUserTypeNaver -> (p2 as? NidProfile).let {
                                    verifyAccount(
                                        UserAccountInfo(
                                            userId = it?.id.toString(),
                                            email = it?.email ?: "",
                                            name = it?.name ?: "",
                                            nickname = "",
                                            profileImageUrl = "",
                                            mobile = it?.mobile ?: "",
                                            gender = it?.gender ?: "",
                                            ageRange = it?.birthYear ?: "",
                                            birthday = it?.birthday ?: "",
                                            snsMethod = captured2
                                        ),
                                        captured3
                                    )
                                }

                                // mobile is always empty, and ageRange and birthday are not
                                // passed, so they take UserAccountInfo's defaults.
                                SignUpMethod.LoginUserTypeFacebook -> (p2 as? FaceBookModel).let {
                                    verifyAccount(
                                        UserAccountInfo(
                                            userId = it?.id.toString(),
                                            email = it?.email ?: "",
                                            name = it?.name?: "",
                                            nickname = "",
                                            profileImageUrl = "",
                                            mobile = "",
                                            gender = it?.gender?: "",
                                            snsMethod = captured2
                                        ),
                                        captured3
                                    )
                                }

                                else -> {
                                }
                            }
                        }
                    }
                    // Cancel only shows the failure; nothing is reported or logged.
                    SnsManager.State.CANCEL -> {
                        captured1.viewModel.showSnsFailure()
                    }
                    SnsManager.State.ERROR -> {
                        captured1.viewModel.showSnsFailure()
                        // Only an SnsException is reported, with an empty message when it has
                        // none. Any other payload is just logged below.
                        if (p2 is SnsException) {
                            DimensionUtils.reportSnsError(
                                p2.message ?: "",
                                p2.detail,
                                captured2
                            )
                        }
                        // Runs for every error. A null p2 prints as "null" in the concatenation.
                        AppLog.logWarn("sns login error : " + p2)
                    }
                }
            }

            // Branch 1 (ShippingSummary's) and the default branch (MyActivityList's) are those composables'
            // compiler-generated restart lambdas; nothing constructs them here (the compiler makes its own).
            else -> Unit
        }
    }
}
