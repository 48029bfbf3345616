package magazinelogging

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import logevent.LogEvent

/** Taps on the magazine home. */
sealed class MagazineLogEvent : UiEvent(), LogEvent {
    /** An article of [type] with [id] was tapped. */
    class Click(val type: ArticleType, val id: String?) : MagazineLogEvent()
}
