/*
 * Logs magazine_all page activity: a VIEW event on creation, a RESUME event on resume, and a CLICK
 * event when an article is opened. Factory is the Dagger assisted-injection entry point that takes
 * the lifecycle owner at runtime. Only OpenArticle events for weekly artist or talk articles are
 * logged, and other event classes and article types pass silently.
 */
package app.magazine.tracking

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import articles.ArticleNavigation
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import app.result5.UiEvent

class MagazineArticleClickTracker @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner
) : BaseLogObserver(lifecycleOwner) {
    @AssistedFactory
    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): MagazineArticleClickTracker
    }

    override fun isResumeTracked(): Boolean = true
    override fun isViewTracked(): Boolean = true

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.magazine_all,
            eventName = EventName.VIEW
        )
    }

    /**
     * Unlike creation, resume reports RESUME, so the two hooks can be told apart in the logs.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.magazine_all,
            eventName = EventName.RESUME
        )
    }

    override fun onEvent(event: UiEvent) {
        // This when is a statement, so events of other classes fall through with no else branch.
        when (event) {
            is ArticleNavigation.OpenArticle -> {
                with(event) {
                    when (articleType) {
                        // Both click branches send the article title as objectName and differ only
                        // in objectType: weekly_artist_id here, article_id for talk articles.
                        ArticleType.WEEKLY_ARTIST -> {
                            logEvent(
                                pageName = PageName.magazine_all,
                                eventName = EventName.CLICK,
                                objectType = ObjectType.weekly_artist_id,
                                objectName = title
                            )
                        }
                        ArticleType.IDUS_TALK -> {
                            logEvent(
                                pageName = PageName.magazine_all,
                                eventName = EventName.CLICK,
                                objectType = ObjectType.article_id,
                                objectName = title
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
