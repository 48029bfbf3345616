/*
 * Defines a UI event that asks to open an article by title, type and position.
 */
package articles

import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import base.UiEvent

abstract class ArticleNavigation : UiEvent() {
    class OpenArticle(val title : String?, val articleType : ArticleType, val index : Int) : ArticleNavigation()
}
