// Stand-in for the Kakao SDK's share result (com.kakao.sdk:v2-share, not served by Maven Central):
// the intent that opens KakaoTalk with the message to share.
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(val intent: Intent)
