/*
 * Supplies a value on demand by index: 0 gives 6 dp in pixels from a view's context, and any other
 * index gives a fragment's phone number argument or an empty string.
 */
package app.feed.ui

import android.view.View
import kotlin.Function0
import androidx.fragment.app.Fragment
import app.ui.magazine.DimensionUtils

class LazyValueSupplier(
  val index: Int,
  val source: Any
) : Function0<Any> {
  override fun invoke(): Any {
    // The type of source must match the index, otherwise the cast throws ClassCastException.
    return when (index) {
      0 -> DimensionUtils.dpToPx((source as View).context, 6)
      else -> (source as Fragment).arguments?.getString("bundle_key_phone_number").orEmpty()
    }
  }
}
