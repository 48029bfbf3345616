/*
 * Carries the content of one in-app message, and hasScheme is set at construction only when scheme
 * is non-empty.
 */
package inappmessage

import kr.zalnobex.me.idus.presentation.push.inappmessaging.InAppMessageType

data class InAppMessageViewModel(
    val type: InAppMessageType,
    val title: String,
    val body: CharSequence,
    val imageUrl: String,
    val scheme: String,
    val crmId: String
) {
    val hasScheme = scheme.isNotEmpty()
}
