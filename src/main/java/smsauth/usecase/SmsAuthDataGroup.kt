package smsauth.usecase

import api.holder2.AccountApis
import api.holder2.AuthApis
import app.auth.PhoneAuthSubscriber

/**
 * The SMS auth screen's use cases (SmsAuthViewModel.useCaseGroup), under the names the view model and its result
 * handler (app/response/ResponseHandler kind 4) read them: [api] sends and confirms the auth code over the phone-auth
 * API, [accountRepository] checks the number before a sign-up, and [phoneAuthRepository] confirms an account found by
 * the number. The generated SmsAuthActivityInjector builds it through its SmsAuthUseCaseFactory.
 */
class SmsAuthDataGroup(
    val api: AuthApis,
    val accountRepository: AccountApis,
    val phoneAuthRepository: PhoneAuthSubscriber,
)
