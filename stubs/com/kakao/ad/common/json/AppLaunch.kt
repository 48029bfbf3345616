// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the AppLaunch event
// (no fields besides the tag of Event).
package com.kakao.ad.common.json

class AppLaunch : Event()
