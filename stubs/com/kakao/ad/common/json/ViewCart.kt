// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the ViewCart event
// (no fields besides the tag of Event).
package com.kakao.ad.common.json

class ViewCart : Event()
