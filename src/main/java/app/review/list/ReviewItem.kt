/*
 * Holds one review's text, photo, rating, size, position and style listener as immutable values.
 */
package app.review.list

import com.google.android.gms.internal.ads.u41
import app.event3.EntityEventListener

class ReviewItem(
    val text: String,
    val photo: u41,
    val rating: Int,
    val width: Int,
    val height: Int,
    val position: Int,
    val style: EntityEventListener
)
