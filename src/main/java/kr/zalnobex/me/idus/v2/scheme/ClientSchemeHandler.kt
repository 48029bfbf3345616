/*
 * Holds two optional callback slots and a helper that opens a screen after checking the login
 * state through SchemeAuth. userCheckMove launches LogInActivity when SchemeAuth.isLoggedIn()
 * returns true, and otherwise starts the given activity class. Any exception from either launch is
 * logged through ErrorLogger and not rethrown.
 */
package kr.zalnobex.me.idus.v2.scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.reflect.KClass
import kr.jalveren.iduscommon.v2.scheme.SchemeAuth
import kr.zalnobex.me.idus.v2.presentation.login.view.LogInActivity
import app.logging2.AppLog as ErrorLogger

object ClientSchemeHandler {
    var stringPairCallback: ((String, String) -> Unit)? = null
    var integerBundleCallback: ((Int, Bundle) -> Unit)? = null

    fun userCheckMove(context: Context, kClass: KClass<out Activity>) {
        try {
            if (SchemeAuth.isLoggedIn()) {
                LogInActivity.Launcher.start(context, null)
            } else {
                val intent = Intent(context, kClass.java)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
