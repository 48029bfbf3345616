/*
 * Decides whether the runtime counts as Baklava. Release S or later always counts. On R, only a
 * preview codename that ranks at or above S counts, and older releases never do. Loading the
 * object also queries SDK extension versions on R and later.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi
import java.util.Locale

object VersionCheck {
    fun isAtLeastBaklava(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val minVersion = Build.VERSION.CODENAME
            // REL marks a final release build, so an R release device returns false.
            if (minVersion == "REL") {
                false
            } else {
                // A "BAKLAVA" codename is ranked explicitly instead of by string order
                val codenameRank = if (minVersion.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
                val targetRank = if ("S".uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
                if (codenameRank != null && targetRank != null) {
                    codenameRank >= targetRank
                } else if (codenameRank == null && targetRank == null) {
                    // When neither name is ranked, the codenames are compared as uppercase
                    // strings. For example, codename "T" sorts after "S" and yields true.
                    minVersion.uppercase(Locale.ROOT).compareTo("S".uppercase(Locale.ROOT)) >= 0
                } else {
                    // When only one side is ranked, the result is true exactly when the ranked
                    // side is the codename.
                    codenameRank != null
                }
            }
        } else {
            false
        }

    /**
     * Each call reads the extension version for one SDK level and discards the result. The R
     * guards keep getExtensionVersion, which needs API R, from running on older devices.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionInitializer.checkExtensionVersion(Build.VERSION_CODES.R)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionInitializer.checkExtensionVersion(Build.VERSION_CODES.S)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionInitializer.checkExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionInitializer.checkExtensionVersion(1000000)
        }
    }

    object ExtensionInitializer {
        @RequiresApi(Build.VERSION_CODES.R)
        fun checkExtensionVersion(i: Int) {
            SdkExtensions.getExtensionVersion(i)
        }
    }
}
