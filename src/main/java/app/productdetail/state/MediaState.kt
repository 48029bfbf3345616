/*
 * Closed set of media states: none, image URLs, an untyped nullable list, or nullable text.
 */
package app.productdetail.state

import viewstate.BaseState

sealed class MediaState : BaseState() {
    object Empty : MediaState()
    class Images(val images: List<String>) : MediaState()
    class Items(val items: ArrayList<*>?) : MediaState()
    class Text(val text: String?) : MediaState()
}
