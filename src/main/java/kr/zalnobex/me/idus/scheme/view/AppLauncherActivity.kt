package kr.zalnobex.me.idus.scheme.view

import app.callbacks2.ResponseDispatcher
import schemebase.BaseSchemeActivity

/**
 * 항상 null 을 넘기는 화면
 */
class AppLauncherActivity : BaseSchemeActivity() {

    /**
     * Every launch dispatches null, whatever the intent holds.
     */
    override fun resolveScheme(dispatcher: ResponseDispatcher) {
        // result
        dispatcher(null)
    }
}
