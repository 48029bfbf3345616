package title

import androidx.annotation.StringRes

/**
 * Maps an adapter position to a title; null means that position has no title.
 *
 * Implementations override [getTitle] or [getString]; each defaults to the other.
 */
interface TitleProvider {
    fun getTitle(position: Int): String? = getString(position)

    /**
     * The text of the string resource [resId].
     */
    fun getString(@StringRes resId: Int): String = checkNotNull(getTitle(resId)) { "No text for $resId" }
}
