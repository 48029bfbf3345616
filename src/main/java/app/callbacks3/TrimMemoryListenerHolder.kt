/*
 * Declares how listeners that are passed Int values are added and removed.
 */
package app.callbacks3

import androidx.core.util.Consumer as Listener

interface TrimMemoryListenerHolder {
    fun addOnTrimMemoryListener(listener: Listener<Int>)
    fun removeOnTrimMemoryListener(listener: Listener<Int>)
}
