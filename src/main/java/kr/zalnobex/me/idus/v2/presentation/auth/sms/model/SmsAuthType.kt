/*
 * Lists the kinds of SMS authentication flow the screen can run.
 */
package kr.zalnobex.me.idus.v2.presentation.auth.sms.model

enum class SmsAuthType {
    SignUp,
    PhoneCertify,
    PassCertify
}
