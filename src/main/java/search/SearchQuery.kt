package search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.jalveren.clazz.online.client.presentation.search.container.model.KeywordChannel

/**
 * A submitted online class search: the keyword and the channel it came from. The search screen
 * keeps the last one across recreation.
 */
@Parcelize
data class SearchQuery(
    val keyword: String,
    val channel: KeywordChannel
) : Parcelable
