/*
 * Implements Callback with two behaviours that share three untyped slots, each branch casting them
 * back to its own types. The animation branch compares each frame's movement with the FlingDecay
 * offset and writes position and velocity into the caller's FloatRefs. The other branch turns a
 * sign-in Result2 into SignUpPresenter actions: it saves the response on success, and routes a
 * failure to phone sign-up or a verified action.
 */
package app.gesture

import androidx.compose.foundation.gestures.FlingBehavior as b_2
import androidx.compose.animation.core.AnimationScope
import signup.flow.SignUpPresenter
import app.util.Result2
import functions.Callback
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.InActiveAccountUserException
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import signin.action.SignUpAction
import user.session.UserSession

/**
 * One callback type for two jobs, chosen by kind: 0 is an animation step, and any other value
 * handles a sign-in result.
 */
class SnsSignInCallback : Callback {
    /**
     * Set only by the constructors; the FloatRef constructor always uses 0.
     */
    val kind: Int
    /**
     * A FloatRef holding the last position in the animation branch, a SignUpPresenter otherwise.
     */
    val first: Any?
    val second: Serializable
    /**
     * The FlingDecay in the animation branch, the sign-in type String otherwise.
     */
    val third: Any?

    constructor(kind: Int, first: Any?, third: Any?, second: String) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Animation constructor: stores the last-position ref, the decay and the velocity ref, with
     * kind 0.
     */
    constructor(first: Ref.FloatRef, third: FlingDecay, second: Ref.FloatRef, @Suppress("UNUSED_PARAMETER") n: b_2) {
        this.kind = 0
        this.first = first
        this.third = third
        this.second = second
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as AnimationScope<*, *>
                // speed is the distance moved since the previous frame, not a rate: value 30 after
                // a stored 25 gives 5.
                val speed = ((value.value as Float) - (first as Ref.FloatRef).element)
                val offset = (third as FlingDecay).decayOffset(speed)
                // Updated after speed is computed so the next frame measures from this frame's
                // value.
                first.element = value.value as Float
                (second as Ref.FloatRef).element = (value.velocity as Float)
                // Cancels when the movement and the decay offset differ by more than 0.5; for
                // example, a movement of 5 against an offset of 4.2 stops the animation.
                if (Math.abs(speed - offset) > 0.5f) {
                    value.cancelAnimation()
                }
            }

            else -> {
                // In this branch second holds the token String, and the cast to String relies on
                // that.
                val presenter = first as SignUpPresenter
                val token = second as String
                val signInType = third as String
                val result = value as Result2<*>
                // A Result2 that is neither Success nor Failure falls through, and the callback
                // does nothing.
                if (result is Result2.Success) {
                    presenter.loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                    presenter.loginManager.saveSnsKey((result.value as SignInResponse).encryptedPassword)
                    UserSession.UserInfoAccess.saveSignInResponse(result.value as SignInResponse)
                    presenter.onEntityAdded(SignUpAction.Reset.instance)
                } else if (result is Result2.Failure) {
                    // The failure UI is shown for every failure, before the error type is
                    // examined.
                    presenter.showSnsFailure()
                    when (result.error) {
                        is InActiveAccountUserException -> {
                            val cause = result.error.cause
                            // Filled only when the cause is a LegacyInternalServerException whose
                            // data is a SignInResponse; in every other case PhoneSignUp receives
                            // an empty alias.
                            var aliasId: String? = null

                            if (cause != null && cause is LegacyInternalServerException) {
                                cause.data?.let { data ->
                                    (data as? SignInResponse)?.let {
                                        aliasId = it.aliasId
                                    }
                                }
                            }
                            presenter.onEntityAdded(
                                SignUpAction.PhoneSignUp(aliasId ?: "", token, signInType)
                            )
                        }

                        else -> {
                            // Any error other than an inactive account becomes Verified with that
                            // error's message.
                            presenter.onEntityAdded(
                                SignUpAction.Verified(result.error.message)
                            )
                        }
                    }
                }
            }
        }

        return Unit
    }
}
