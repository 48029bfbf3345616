// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.content.Context
import android.content.SharedPreferences
import ly.img.android.ApplicationContextProvider

/**
 * Settings that outlive the editor (for example the flash mode of the camera), kept in the app's
 * shared preferences. A property names its key and default value through its [PropertyConfig].
 */
object PrefManger {

    private const val PREFERENCES_NAME = "ly.img.android.pesdk.preferences"

    private val preferences: SharedPreferences by lazy {
        ApplicationContextProvider.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /** A stored property; usually an enum constant that carries its config. */
    interface TYPE_PROPERTY {
        fun getConfig(): PropertyConfig
    }

    /** The key of a property and the value used while nothing is stored. */
    class PropertyConfig(val name: String, val defaultValue: Any)

    object Config {
        class BooleanPref(private val property: TYPE_PROPERTY) {
            fun get(): Boolean {
                val config = property.getConfig()
                return preferences.getBoolean(config.name, config.defaultValue as Boolean)
            }

            fun set(value: Boolean) {
                preferences.edit().putBoolean(property.getConfig().name, value).apply()
            }
        }

        /** An enum value, stored by its name; an unknown stored name gives the default. */
        class EnumPref<T : Enum<T>>(private val property: TYPE_PROPERTY) {
            fun get(): T {
                val config = property.getConfig()
                @Suppress("UNCHECKED_CAST")
                val default = config.defaultValue as T
                val stored = preferences.getString(config.name, null) ?: return default
                return default.declaringJavaClass.enumConstants?.firstOrNull { it.name == stored } ?: default
            }

            fun set(value: T) {
                preferences.edit().putString(property.getConfig().name, value.name).apply()
            }
        }
    }
}
