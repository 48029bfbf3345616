package app.model

import android.widget.RatingBar

/** Passes each new rating of a rating bar to [listener]. */
class RatingChangeListener(private val listener: (Any?) -> Any?) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        listener(rating)
    }
}
