package kr.jalveren.iduscommon.v2.scheme

/**
 * The host app's screens that the class screens open through [SchemeNavigator]. MAIN and WEBVIEW are the host's
 * links of the same name (kr.zalnobex.me.idus.scheme.Scheme); REGISTER_CARD and PAY_SUBSCRIBE_CARD_MANAGE are the
 * host's card screens, opened for a result so the caller can reload its cards when the user comes back.
 */
enum class Scheme {
    MAIN,
    WEBVIEW,
    REGISTER_CARD,
    PAY_SUBSCRIBE_CARD_MANAGE,
}
