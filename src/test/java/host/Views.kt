package host

import android.view.View
import android.view.ViewGroup

/** [view] and every view below it, in drawing order, leaving out what is not shown. */
fun shownViews(view: View): List<View> {
    if (!view.isShown) return emptyList()
    val all = arrayListOf(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) all += shownViews(view.getChildAt(i))
    return all
}

/** The view a finger on [view] clicks: [view] or its nearest parent that takes clicks (a text inside a row). */
fun clickableOf(view: View): View {
    var at: View? = view
    while (at != null && !at.isClickable) at = at.parent as? View
    return at ?: view
}
