// Stand-in for the Naver Login SDK's error codes (com.navercorp.nid:oauth, not served by Maven
// Central): the codes the app's Naver sign-in reads back from the stored last error.
package com.navercorp.nid.oauth

enum class NidOAuthErrorCode(val code: String, val description: String) {
    NONE("", ""),
    SERVER_ERROR_ACCESS_DENIED("access_denied", "the user refused the authorization"),
    CLIENT_USER_CANCEL("user_cancel", "the user cancelled the sign-in"),
    ACTIVITY_IS_SINGLE_TASK("activity_is_single_task", "the sign-in activity cannot run as a single task"),
    ERROR_NO_CATAGORIZED("unknown_error", "unknown error");

    companion object {
        /** The entry with the given code; an unknown code gives ERROR_NO_CATAGORIZED, an empty one NONE. */
        @JvmStatic
        fun fromValue(code: String): NidOAuthErrorCode = entries.firstOrNull { it.code == code } ?: ERROR_NO_CATAGORIZED
    }
}
