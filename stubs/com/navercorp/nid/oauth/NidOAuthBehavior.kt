// Stand-in for the Naver Login SDK's sign-in behaviour setting (com.navercorp.nid:oauth, not served
// by Maven Central): which way the sign-in page is opened.
package com.navercorp.nid.oauth

enum class NidOAuthBehavior {
    DEFAULT,
    NAVERAPP,
    CUSTOMTABS,
    WEBVIEW,
}
