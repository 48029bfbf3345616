package feature

/** Tells whether a feature can be used on this device. */
interface FeatureSupport {
    fun isSupported(): Boolean
}
