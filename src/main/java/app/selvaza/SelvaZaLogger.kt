/*
 * Sends gift survey analytics through the Kinesis logger: a view event on create, a resume event
 * on resume and a click for each GiftState.Failure. Every event carries the survey target and
 * theme ids passed through NumberParser.parseIntOrNull. An empty theme id selects the object name
 * or object type that gets logged. Header and footer visibility are both fixed at true.
 */
package app.selvaza

import androidx.lifecycle.x_2
import app.core.lambdas.NumberParser
import app.logging2.BaseLogObserver
import norvevel.GiftState
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventLogger
import app.result5.UiEvent

class SelvaZaLogger(owner: x_2, themeId: String, targetId: String) : BaseLogObserver(owner) {
    private val showHeader = true
    private val showFooter = true
    private val page = PageName.gift_survey
    private val themeId: String = themeId
    private val targetId: String = targetId

    override val isFloatingVisible: Boolean
        get() = showFooter
    override val isHeaderVisible: Boolean
        get() = showHeader

    override fun onResumeWork() {
        logEvent(EventName.RESUME)
    }

    override fun onCreateWork() {
        logEvent(EventName.VIEW)
    }

    private fun logEvent(name: EventName) {
        // themeId is a non-null String, so only emptiness matters here; an empty id sets isTheme
        // to true.
        val isTheme = themeId.isNullOrEmpty()
        // without a theme the page lists themes, otherwise it lists targets
        val objectName = if (isTheme) "gift_theme" else "gift_target"
        val props = mapOf(
            PropertyKey.gift_survey_target_id to NumberParser.parseIntOrNull(targetId),
            PropertyKey.gift_survey_theme_id to NumberParser.parseIntOrNull(themeId)
        )
        EventLogger.logEvent(pageName = this.page, eventName = name, objectName = objectName, stringProps = props)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is GiftState.Failure -> {
                val properties = mapOf(
                    PropertyKey.gift_survey_target_id to NumberParser.parseIntOrNull(targetId),
                    PropertyKey.gift_survey_theme_id to NumberParser.parseIntOrNull(themeId),
                    PropertyKey.position to (event.code + 1)
                )
                val isTheme = themeId.isNullOrEmpty()
                // Uses the same empty-theme test as logEvent, but chooses an ObjectType rather
                // than an object name.
                val pageComponent = if (isTheme) ObjectType.gift_survey_theme_id else ObjectType.gift_survey_target_id
                EventLogger.logEvent(
                    pageName = this.page,
                    eventName = EventName.CLICK,
                    objectName = event.message,
                    stringProps = properties,
                    objectType = pageComponent
                )
            }
        }
    }

    interface Factory {
        fun create(owner: x_2, themeId: String, targetId: String): SelvaZaLogger
    }

}
