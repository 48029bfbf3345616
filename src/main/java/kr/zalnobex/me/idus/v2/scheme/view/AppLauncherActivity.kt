/*
 * Supplies no scheme URL: getSchemeUrl returns null in every case.
 */
package kr.zalnobex.me.idus.v2.scheme.view

import base.AppActivity

class AppLauncherActivity : AppActivity() {

    override fun getSchemeUrl(): String? = null
}
