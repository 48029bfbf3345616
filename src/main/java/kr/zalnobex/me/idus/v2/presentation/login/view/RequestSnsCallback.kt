/*
 * Receives the outcome of an SNS login as a state and an untyped payload. On success it sets the
 * network status to SUCCESS and turns the provider's user object into an SnsUserInfo, chosen by
 * the sign-up method. It then asks the view model to check for an existing user. Cancel and error
 * both set a network failure, and an error also reports SnsException details and logs the payload.
 */
package kr.zalnobex.me.idus.v2.presentation.login.view

import account.SnsUserInfo
import com.kakao.sdk.user.model.User
import com.navercorp.nid.profile.data.NidProfile
import kotlin.jvm.internal.n_2
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.account.manager.SnsManager
import kr.jalveren.account.manager.sns.SnsException
import kr.jalveren.account.manager.sns.facebook.model.FaceBookModel
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import app.logging2.AppLog as ErrorLogger
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

/**
 * Implements the two-argument function type, so an instance can be passed wherever SnsManager
 * expects such a lambda.
 */
internal class RequestSnsCallback(
    private val activity: LogInActivity,
    private val method: SignUpMethod,
    private val authenticatedSnsId: String
) : (SnsManager.State, Any?) -> Unit {

    override fun invoke(snsState: SnsManager.State, data: Any?) {
        when (snsState) {
            SnsManager.State.SUCCESS -> {
                // Set before the method is checked. For a method not listed below, the status
                // still ends as SUCCESS, but no user check runs.
                activity.viewModel.statusHolder.networkStatus.set(NetworkStatus.SUCCESS)
                when (method) {
                    SignUpMethod.LoginUserTypeKakaotalk -> {
                        // The safe cast gives null on a type mismatch. Then userId becomes the
                        // text "null" through the template, and every other field becomes "".
                        val userInfo = data as? User
                        // nickname and profileUrl are always empty for Kakao.
                        SnsUserInfo(
                            userId = "${userInfo?.a()}",
                            email = userInfo?.b()?.a() ?: "",
                            name = userInfo?.b()?.d()?.a() ?: "",
                            nickname = "",
                            profileUrl = "",
                            phone = userInfo?.b()?.c() ?: "",
                            gender = userInfo?.b()?.b()?.name ?: "",
                            signUpMethod = SignUpMethod.LoginUserTypeKakaotalk
                        )
                    }
                    SignUpMethod.LoginUserTypeNaver -> {
                        val userInfo = data as? NidProfile
                        // The Naver mobile number becomes phone. nickname and profileUrl are
                        // always empty.
                        SnsUserInfo(
                            userId = "${userInfo?.id}",
                            email = userInfo?.email ?: "",
                            name = userInfo?.name ?: "",
                            nickname = "",
                            profileUrl = "",
                            phone = userInfo?.mobile ?: "",
                            gender = userInfo?.gender ?: "",
                            signUpMethod = SignUpMethod.LoginUserTypeNaver
                        )
                    }
                    SignUpMethod.LoginUserTypeFacebook -> {
                        val userInfo = data as? FaceBookModel
                        // Facebook never provides a phone here, so phone is always empty.
                        SnsUserInfo(
                            userId = "${userInfo?.id}",
                            email = userInfo?.email ?: "",
                            name = userInfo?.name ?: "",
                            nickname = "",
                            profileUrl = "",
                            phone = "",
                            gender = userInfo?.gender ?: "",
                            signUpMethod = SignUpMethod.LoginUserTypeFacebook
                        )
                    }
                    else -> return
                }.let {
                    // Gets the built SnsUserInfo together with the id given to this callback when
                    // it was created.
                    activity.viewModel.checkExistingUser(it, authenticatedSnsId)
                }
            }
            SnsManager.State.CANCEL -> {
                // A user cancel is handled the same as a network failure, without logging.
                activity.viewModel.setNetworkFailure()
            }
            SnsManager.State.ERROR -> {
                activity.viewModel.setNetworkFailure()
                (data as? SnsException)?.let {
                    n_2.g(it.message ?: "", it.info, method)
                }
                // Logs the payload's string form whatever its type, including null.
                ErrorLogger.error("sns login error : $data")
            }
        }
    }
}
