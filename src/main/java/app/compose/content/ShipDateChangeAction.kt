package app.compose.content

import account.model.UserAccountInfo
import analytics.logEvent
import app.auth.SignUpMethodNames
import app.util.Result2
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import signin.action.SignUpAction
import signup.flow.SignUpPresenter

/**
 * Result callbacks that share one class; [kind] selects which one runs, [owner] and [payload] are
 * what it captured.
 *
 * Kind 7: the result of signup.flow.SignUpPresenter.signUpWithAccount (owner: the presenter,
 * payload: the account sent). A created account is signed in at once with the id and password
 * the server gives back; a failure is logged and shown with its message.
 * (Kind 4, the home feed's template load started in app.dispatch.LambdaDispatcher, is not here yet.)
 */
class ShipDateChangeAction(
    val owner: Any,
    val kind: Int,
    val payload: Any?,
) : (Result2<*>) -> Unit {

    override fun invoke(result: Result2<*>) {
        when (kind) {
            7 -> {
                val presenter = owner as SignUpPresenter
                val accountInfo = payload as UserAccountInfo
                when (result) {
                    is Result2.Success -> {
                        presenter.loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                        // The created account comes back as the envelope's item (AccountApi.signUp's
                        // Items<SignInResponse>); without one there is nothing to sign in with.
                        val response = (result.value as Items<*>).item as SignInResponse?
                        response?.let {
                            presenter.signUpWithEmail(
                                accountInfo.signUpMethod,
                                it.aliasId ?: "",
                                it.encryptedPassword ?: "",
                                accountInfo.phoneNumber,
                            )
                        }
                    }

                    is Result2.Failure -> {
                        presenter.showSnsFailure()
                        val message = result.error.message
                        logEvent(
                            pageName = PageName.join_fail,
                            section = Section.fail_alert,
                            eventName = EventName.BG,
                            stringProps = mapOf(
                                PropertyKey.fail_alert to (message ?: ""),
                                PropertyKey.login_type to SignUpMethodNames.getMethodKey(accountInfo.signUpMethod),
                            ),
                        )
                        // Verified carries the message the screen shows; null shows the default
                        // error text.
                        presenter.onEntityAdded(SignUpAction.Verified(message))
                    }

                    is Result2.Empty -> {
                        presenter.showSnsFailure()
                        presenter.onEntityAdded(SignUpAction.Verified(null))
                    }
                }
            }

            else -> throw IllegalArgumentException("ShipDateChangeAction: no callback of kind $kind")
        }
    }
}
