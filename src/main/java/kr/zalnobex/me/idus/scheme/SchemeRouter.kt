package kr.zalnobex.me.idus.scheme

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import app.logging2.AppLog
import user.session.UserSession

class SchemeRouter {
    private var pendingScheme: SchemeLink? = null
    /**
     * This starts empty. Until it is filled, every dispatch only logs "Executor is null".
     */
    var executors: List<SchemeHandler> = listOf()
    fun setPendingScheme(scheme: SchemeLink?) {
        pendingScheme = scheme
    }

    fun getPendingScheme(): SchemeLink? {
        return pendingScheme
    }

    fun dispatch(context: Context, scheme: SchemeLink) {
        try {
            val executor = executors
                .find {
                    // The first handler whose scheme name equals the link name wins.
                    it.scheme().name == scheme.name
                }
            if (executor != null) {
                executor.handle(context, scheme)
            } else {
                AppLog.logWarn("Executor is null")
            }
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }

    companion object {

        private var instance: SchemeRouter? = null
    }

    object Access {
        /**
         * This is a lazily created process-wide singleton. The null check isn't synchronized.
         */
        val instance: SchemeRouter
            get() {
                if (SchemeRouter.instance == null) {
                    SchemeRouter.instance = SchemeRouter()
                }
                return SchemeRouter.instance!!
            }

        /**
         * True when there is no user info or the uuid is null or empty. A non-empty uuid gives
         * true only when it equals the fixed value below.
         */
        val needsLogin: Boolean
            get() {
                val userInfo: UserInfo? = UserSession.getInstance().getUserInfo()
                val userId = userInfo?.uuid
                try {
                    if (userId != null && "" != userId) {
                        return "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    }
                } catch (e: Exception) {
                    // falls through: treated as not logged in
                }
                return true
            }
    }
}
