/*
 * Card data with a label, an image URL, an event listener and a bindable selected flag that starts
 * true.
 */
package app.feed.model

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class FeedCard(val index: Int, val name: String, val subtitle: String, val imageUrl: String, val item:EntityEventListener) {
    val selected = ObservableBoolean(true)
}
