package app.productlist2

import android.text.SpannedString
import app.event3.EntityEventListener

/**
 * Holds a product description's title, styled text and the listener for its events.
 */
class ProductDescription(
    max:Int,
    val title:String,
    val text:SpannedString,
    val target:EntityEventListener
)
