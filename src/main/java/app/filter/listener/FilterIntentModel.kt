/*
 * Carries the parameters for opening a filter screen as a Parcelable, so it can be put into an
 * Intent or Bundle.
 */
package app.filter.listener

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterIntentModel(
    val from: String,
    val searchWord: String? = null,
    val keywordChannel: String? = null,
    val displayCategoryId: String? = null,
    val artistUuid: String? = null,
    val showroomId: Int? = null,
    val showroomKeywordId: Int? = null,
    val showroomKeyword: String? = null,
    val section: String?,
    val deepLinkUri: String? = null,
    val themeId: String? = null,
    val targetId: String? = null,
    val discountFilterType: String? = null,
): Parcelable
