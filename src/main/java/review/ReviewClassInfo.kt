package review

import kr.jalveren.clazz.online.client.ui.main.views.model.HomeViewType

/** The class a home review row is about: tapping it opens the class ([id]). */
data class ReviewClassInfo(
    val id: Int,
    val title: String?,
    val thumbUrl: String,
    val viewType: HomeViewType
)
