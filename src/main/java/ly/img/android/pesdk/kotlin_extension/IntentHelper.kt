// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.kotlin_extension

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

/** Reads and writes typed values as extras of an Intent. */
object IntentHelper {

    /** The extra [id] of [intent] as a value of [type], or null when it is missing. */
    @Suppress("DEPRECATION")
    fun read(intent: Intent, id: String, type: KClass<*>): Any? {
        if (!intent.hasExtra(id)) return null
        return when (type) {
            Int::class -> intent.getIntExtra(id, 0)
            Long::class -> intent.getLongExtra(id, 0L)
            Float::class -> intent.getFloatExtra(id, 0f)
            Double::class -> intent.getDoubleExtra(id, 0.0)
            Boolean::class -> intent.getBooleanExtra(id, false)
            String::class -> intent.getStringExtra(id)
            Uri::class -> intent.getParcelableExtra<Uri>(id)
            Bundle::class -> intent.getBundleExtra(id)
            else -> intent.extras?.get(id)
        }
    }

    /** Puts [value] as extra [id] into [intent]; null removes the extra. */
    fun write(intent: Intent, id: String, type: KClass<*>, value: Any?) {
        when (value) {
            null -> intent.removeExtra(id)
            is Int -> intent.putExtra(id, value)
            is Long -> intent.putExtra(id, value)
            is Float -> intent.putExtra(id, value)
            is Double -> intent.putExtra(id, value)
            is Boolean -> intent.putExtra(id, value)
            is String -> intent.putExtra(id, value)
            is Bundle -> intent.putExtra(id, value)
            is Parcelable -> intent.putExtra(id, value)
            is Serializable -> intent.putExtra(id, value)
            else -> throw IllegalArgumentException("Extra $id of type ${type.simpleName} cannot be put into an Intent")
        }
    }
}
