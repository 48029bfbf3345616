package registrars

/**
 * Marks a callback object that component registrars may hold.
 */
interface ComponentCallback
