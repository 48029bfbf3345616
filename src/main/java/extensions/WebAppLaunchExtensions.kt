package extensions

import android.app.Activity
import android.content.Intent
import app.model.IntentLauncher

/*
 * Hand-offs from an in-app web page to other apps: an "intent:" link opens the app it names when
 * that app is installed, and otherwise its store page.
 */

/** Whether an installed app can handle [intent]. */
fun Activity.isInstall(intent: Intent): Boolean = IntentLauncher.canHandle(this, intent)

/** Opens [url] in the app that handles it; an empty url opens nothing. */
fun Activity.goWebApp(url: String?) = IntentLauncher.openUrl(this, url)

/** Opens the store page of [packageName]; an empty package name opens nothing. */
fun Activity.goMarket(packageName: String?) = IntentLauncher.openStore(this, packageName)
