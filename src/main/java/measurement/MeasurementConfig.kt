package measurement

/**
 * Dagger module handed to AppComponent as its measurement configuration. [kind] is the shrinker's index of the merged module class.
 */
class MeasurementConfig(val kind: Int)
