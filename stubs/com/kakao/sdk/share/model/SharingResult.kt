// Stand-in for the Kakao SDK's share result (com.kakao.sdk:v2-share, not served by Maven Central):
// the intent that opens KakaoTalk with the message to share, and the template validation's warnings
// and argument messages.
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(
    val intent: Intent,
    val warningMsg: Map<String, String> = emptyMap(),
    val argumentMsg: Map<String, String> = emptyMap(),
)
