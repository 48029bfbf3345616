/*
 * Declares how listeners that take Configuration values are added and removed; implementers decide
 * when they run.
 */
package app.callbacks3

import android.content.res.Configuration

import androidx.core.util.Consumer as Listener

interface ConfigurationListenerHolder {
    fun addOnConfigurationChangedListener(listener: Listener<Configuration>)
    fun removeOnConfigurationChangedListener(listener: Listener<Configuration>)
}
