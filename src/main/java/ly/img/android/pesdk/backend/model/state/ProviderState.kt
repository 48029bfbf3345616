package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.WeakCallSet

/**
 * A [StateModel] holding callbacks stored as [UpdateMap].
 */
open class ProviderState internal constructor() : ImglyState() {

    /**
     * Utility class to store change listener for [ProviderState].
     */
    class UpdateMap internal constructor() : WeakCallSet<OnProviderUpdate>() {
        /**
         * Iteration is posted to the main thread, so listeners run there regardless of the
         * caller's thread and after this call returns.
         */
        internal fun onProviderUpdate(providerName: String) {
            object : ThreadUtils.MainThreadRunnable() {
                override fun run() {
                    for (listener in this@UpdateMap) {
                        listener.onProviderUpdate(providerName)
                    }
                }
            }()
        }
    }

    @ImglyEvents
    object Event {
        /**
         * The key and CLASS use the SmartStickerConfig prefix, so subscribers must match that
         * string rather than ProviderState.
         */
        const val WEATHER_PROVIDER_UPDATE = "SmartStickerConfig.WEATHER_PROVIDER_UPDATE"

        private const val CLASS = "SmartStickerConfig"
    }
    /**
     * Contains a list of listener that want to be notified an update. The listeners are stored using
     * [WeakRef][java.lang.ref.WeakReference]s.
     */
    val updateListener: UpdateMap = UpdateMap()

    /**
     * Adds a update listener to this state.
     *
     * @param listener the listener to be added
     */
    fun addProviderUpdateListener(listener: OnProviderUpdate) {
        // Listeners are held weakly, so callers must keep their own strong reference or the
        // listener stops being notified.
        updateListener.add(listener)
    }

    /**
     * Removes a [listener] from this state.
     */
    fun removeProviderUpdateListener(listener: OnProviderUpdate) {
        updateListener.remove(listener)
    }

    /**
     * Updates a provider by given [providerName] and notifies the listeners on the main thread.
     */
    fun updateProvider(providerName: String) {
        // Only the weather provider also dispatches a state event; other names reach just the
        // registered listeners.
        when (providerName) {
            WEATHER_PROVIDER_NAME -> dispatchEvent(Event.WEATHER_PROVIDER_UPDATE)
        }
        // Runs for every provider name, including unknown ones.
        updateListener.onProviderUpdate(providerName)
    }

    /**
     * A listener that can be attached to a [ProviderState] to get notified about provider updates.
     */
    interface OnProviderUpdate {
        /**
         * Gets called when a Provider was updated by given [providerName].
         */
        fun onProviderUpdate(providerName: String)
    }

    companion object {
        /**
         * ID for weather provider.
         */
        internal const val WEATHER_PROVIDER_NAME = "WeatherProvider"
    }
}
