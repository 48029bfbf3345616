package listitem

import android.view.View

/** A list row that logs its impression once it shows enough inside [boundView]. */
interface ImpressionViewHolder {
    fun checkImpression(boundView: View)
}
