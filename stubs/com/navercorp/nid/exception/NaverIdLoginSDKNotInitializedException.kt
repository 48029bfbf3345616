// Stand-in for the Naver Login SDK's exception (com.navercorp.nid:oauth, not served by Maven
// Central), thrown when the SDK is used before it has been initialised.
package com.navercorp.nid.exception

class NaverIdLoginSDKNotInitializedException :
    RuntimeException("NaverIdLoginSDK is not initialized. Call initialize() first.")
