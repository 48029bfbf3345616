package magazineitem

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.magazine.ArticleType

/**
 * One article of the home magazine unit: its id and type, title, text and image, how many readers
 * reacted to it ([emotionCount]), its [index] in the unit and the unit it belongs to
 * ([templateId]); taps go to [templateViewModel].
 */
class EmpathyInfo(
    val empathyId: String,
    val articleType: ArticleType,
    val title: String,
    val content: String,
    val imageUrl: String,
    val emotionCount: Int,
    val index: Int,
    val templateId: Int,
    val templateViewModel: EntityEventListener
)
