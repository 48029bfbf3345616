package usecase

import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase
import payment.holder.PaymentApisHolder
import provider.factory.AuthTokenStore
import provider.factory.SignInUseCase
import provider.factory.SignUpRequest

/**
 * The use cases of the log-in screen's view model (signup.flow.SignUpPresenter): e-mail sign-in,
 * SNS account look-up, account creation, the stored sign-in state and the A/B features refreshed
 * when the session is cleared.
 */
class SignUpUseCaseGroup(
    val signUpUseCase: SignUpRequest,
    val signInUseCase: SignInUseCase,
    val accountUseCase: PaymentApisHolder,
    val authTokenUseCase: AuthTokenStore,
    val abFeatureUseCase: AbFeatureKeyUseCase,
)
