package app.ui.main

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.main.views.MainFragment

class MainTabFunction(
    val selector: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?
) : Function0<Any> {
    /** The click handler of a main tab: logs the click of the tab of [mainTabType], [title] and [url]. */
    constructor(mainTabType: MainFragment.MainTabType, title: String, url: String) : this(0, mainTabType, title, url)

    /**
     * Body chosen by selector, where 0 logs a tab click.
     */
    override fun invoke(): Any {
        when (selector) {
            0 -> {
                val tabType = arg1 as MainFragment.MainTabType
                val tabTitle = arg2 as String?
                val tabUrl = arg3 as String?
                val objectName: Object? = when (tabType) {
                    MainFragment.MainTabType.HOME -> Object.today
                    MainFragment.MainTabType.COMMUNITY -> Object.story_all
                    MainFragment.MainTabType.BEST -> Object.popular_products
                    MainFragment.MainTabType.LIMITED_COUPON -> Object.limited_coupon
                    MainFragment.MainTabType.DISCOVERY -> Object.discovery_recommend
                    MainFragment.MainTabType.DISCOUNT -> Object.discount
                    else -> null
                }
                if (objectName != null) {
                    KinesisLogger.log(
                        pageName = PageName.home, section = Section.tab, eventName = EventName.CLICK,
                        objectName = objectName.name
                    )
                } else {
                    KinesisLogger.log(
                        pageName = PageName.home, section = Section.tab, eventName = EventName.CLICK,
                        objectName = tabTitle, objectType = ObjectType.tab_title, stringProps = mapOf(PropertyKey.url to tabUrl)
                    )
                }
                return Unit
            }
            else -> {
                // The other bodies that shared this class in the shrunk build are the libraries'
                // own (Compose's lazy list item provider, a stub runner) and are not built here.
                throw IllegalStateException("No body for selector $selector")
            }
        }
    }
}
