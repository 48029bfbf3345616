/*
 * Holds a review entry's text and event listener, with its selection in an ObservableBoolean
 * seeded from isSelected.
 */
package app.review.item

import androidx.databinding.ObservableBoolean

import app.event3.EntityEventListener

class ReviewItem(
    val title: String,
    subTitle: String,
    val subtitle: String,
    val imageInfo: EntityEventListener,
    isSelected: Boolean
) {
    val selected: ObservableBoolean = ObservableBoolean(isSelected)
}
