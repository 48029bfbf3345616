package review

import kr.jalveren.clazz.online.client.ui.main.views.model.HomeViewType

/** A best review row of the online class home: the review ([id]) of the class [classId], opened by a tap. */
data class BestReviewItem(
    val id: Int,
    val classId: Int,
    val imageUrl: String?,
    val star: Float?,
    val authorName: String?,
    val content: String?,
    val classInfo: ReviewClassInfo?,
    val viewType: HomeViewType
)
