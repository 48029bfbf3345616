package kr.zalnobex.me.idus.scheme

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import app.logging2.AppLog
import session.UserSession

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
                    it.scheme.name == scheme.name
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

        /** Hands the shared router its handlers; their order decides which one serves a name. */
        fun setDomainList(handlers: List<SchemeHandler>) {
            Access.instance.executors = handlers
        }

        /** True when the user has to log in first; see [Access.needsLogin]. */
        fun needsLogin(): Boolean = Access.needsLogin

        /** Parses [uri] and dispatches it through the shared router; null or empty is ignored. */
        fun route(context: Context, uri: String?) {
            if (!uri.isNullOrEmpty()) {
                Access.instance.dispatch(context, Scheme.parse(uri))
            }
        }

        /** The link held for a later dispatch by the shared router. */
        var pendingScheme: SchemeLink?
            get() = Access.instance.getPendingScheme()
            set(value) {
                Access.instance.setPendingScheme(value)
            }
    }

    /** Login state and routing state of the current session. */
    object Session {
        fun isLoggedIn(): Boolean = !Access.needsLogin

        /** Drops a link still held from an earlier launch, so it is not dispatched later. */
        fun reset() {
            Access.instance.setPendingScheme(null)
        }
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
