/*
 * Holds deep link display data plus an optional, settable callback.
 */
package deeplink2

class DeepLinkInfo(
    val title: String,
    val imageUrl: String,
    val description: String,
    val timestamp: Long,
    val type: Int
) {
    var callback: (() -> Unit)? = null
}
