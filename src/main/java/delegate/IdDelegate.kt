package delegate

/**
 * The id a screen's view model is opened for; like [NotNullDelegate], it must be set before it
 * is read.
 */
class IdDelegate : NotNullDelegate<Int>()
