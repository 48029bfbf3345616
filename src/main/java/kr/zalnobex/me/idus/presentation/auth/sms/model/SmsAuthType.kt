package kr.zalnobex.me.idus.presentation.auth.sms.model

/**
 * Names are matched exactly, case included, against the "type" launch extra.
 */
enum class SmsAuthType {
    SignUp, //회원가입
    PhoneCertify, //폰 본인인증
    PassCertify
}
