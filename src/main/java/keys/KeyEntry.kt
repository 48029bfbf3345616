package keys

/**
 * A key handed to a primitive constructor; each key type is cast to its own material class.
 */
interface KeyEntry
