/*
 * Sets up the login SDK's stored configuration and keeps the application context for later use.
 * When NaverLoginStore has no access token yet, init passes the "NaverOAuthLoginPreferenceData"
 * preference file to EncryptedPreferences.migration and then either runs PreferenceMigration or
 * clears that file. It then writes the client values into EncryptedPreferences and resets the
 * store's error code and state. The context getter throws NaverIdLoginSDKNotInitializedException
 * until init has set appContext, so init must run before anything reads context.
 */
package app.auth.naver

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.auth.naver.store.NaverLoginCallback
import app.auth.naver.store.NaverLoginStore
import app.prefs.PreferenceMigration
import com.navercorp.nid.exception.NaverIdLoginSDKNotInitializedException
import com.navercorp.nid.oauth.NidOAuthBehavior
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.preference.EncryptedPreferences

object NaverOAuthInitializer {

    var appContext: Context? = null
    var callback: NaverLoginCallback? = null

    val behavior: NidOAuthBehavior = NidOAuthBehavior.DEFAULT

    val context: Context
        get() = appContext ?: throw NaverIdLoginSDKNotInitializedException()

    fun init(context: Context, clientId: String, clientSecret: String, clientName: String) {
        EncryptedPreferences.context = context.applicationContext
        val encryptedPreferences = EncryptedPreferences

        val store = NaverLoginStore
        // Move data out of the legacy preference file while no token is stored yet
        if (store.accessToken.isNullOrEmpty()) {
            var prefs: SharedPreferences = EncryptedPreferences.context!!
                .getSharedPreferences("NaverOAuthLoginPreferenceData", Context.MODE_PRIVATE)
            // runCatching captures any failure from the migration; only a SecurityException
            // triggers the recovery below, and any other failure is dropped so init still
            // continues.
            val result = runCatching { encryptedPreferences.migration(prefs) }
            result.exceptionOrNull()?.let { e ->
                if (e is SecurityException) {
                    // Recovery strips store.legacyKeys from the plain file, reopens the same file
                    // name as EncryptedSharedPreferences under the master key, migrates from it
                    // and then clears it.
                    prefs.edit { store.legacyKeys.forEach { remove(it) } }
                    val encryptedPrefs = EncryptedSharedPreferences.create(
                        EncryptedPreferences.context!!,
                        "NaverOAuthLoginPreferenceData",
                        EncryptedPreferences.masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                    // prefs is reassigned so that the clear on older API levels targets the
                    // encrypted file rather than the plain one.
                    prefs = encryptedPrefs
                    encryptedPreferences.migration(prefs)
                    encryptedPrefs.edit { clear() }
                }
            }
            // From API 24 up, PreferenceMigration handles the rest; below that, whichever file
            // prefs now points to is simply cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PreferenceMigration.migrate(EncryptedPreferences.context!!)
            } else {
                prefs.edit { clear() }
            }
        }

        encryptedPreferences.setValue("CLIENT_ID", clientId)
        encryptedPreferences.setValue("CLIENT_SECRET", clientSecret)
        encryptedPreferences.setValue("CLIENT_NAME", clientName)
        // CALLBACK_URL receives the package name rather than a URL.
        encryptedPreferences.setValue("CALLBACK_URL", context.packageName)

        store.errorCode = NidOAuthErrorCode.NONE
        store.state = ""

        val prefixLoginKey = "NaverIdLogin|" + context.packageName + "|"

        appContext = context.applicationContext
    }
}
