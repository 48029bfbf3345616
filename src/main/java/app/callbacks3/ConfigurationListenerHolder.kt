package app.callbacks3

import android.content.res.Configuration

import app.pool.Listener

/**
 * Lets a component register for configuration changes and must remove the same listener instance
 * later.
 */
interface ConfigurationListenerHolder {
    fun addOnConfigurationChangedListener(listener: Listener<Configuration>)
    fun removeOnConfigurationChangedListener(listener: Listener<Configuration>)
}
