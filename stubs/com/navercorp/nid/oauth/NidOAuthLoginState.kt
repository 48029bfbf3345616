// Stand-in for the Naver Login SDK's sign-in state (com.navercorp.nid:oauth, not served by Maven
// Central).
package com.navercorp.nid.oauth

enum class NidOAuthLoginState {
    NEED_INIT,
    NEED_LOGIN,
    NEED_REFRESH_TOKEN,
    OK,
}
