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
{
    /*
     * The names the magazine article card's binding (EmpathyCardBinding) reads the article by. Its tap sends
     * HomeAction.ArticleAction(articleTitle, articleType, articleIndex, articleCount), which HomeTemplateLogger logs as
     * the article id, its position and the unit's position; the card shows [content] under the title and the reaction
     * count.
     */
    @JvmField val articleTitle: String = empathyId
    @JvmField val articleIndex: Int = index
    @JvmField val articleCount: Int = templateId
    @JvmField val empathyCount: Int = emotionCount
    @JvmField val subtitle: String = content
    @JvmField val listener: EntityEventListener = templateViewModel
}
