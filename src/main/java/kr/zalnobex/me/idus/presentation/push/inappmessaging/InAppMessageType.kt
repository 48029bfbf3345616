/*
 * Names the in-app message layouts that PopupMessage branches on, plus UNKNOWN.
 */
package kr.zalnobex.me.idus.presentation.push.inappmessaging

import androidx.annotation.Keep

@Keep
enum class InAppMessageType {
    SHORT_SIMPLE, POPUP_SIMPLE_CLOSE, POPUP_EXPAND_CLOSE, POPUP_EXPAND_BUTTON, UNKNOWN
}
