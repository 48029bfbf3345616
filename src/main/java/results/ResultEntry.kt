package results

/**
 * An entry of a result list passed through unchanged by the mapping callbacks.
 */
interface ResultEntry
