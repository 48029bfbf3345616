/*
 * Enumerates the click types for in-app messages: all, image or button.
 */
package kr.zalnobex.me.idus.presentation.push.inappmessaging

import androidx.annotation.Keep

@Keep
enum class MessageClickType {
    ALL, IMAGE, BUTTON
}
