package runtime

/**
 * Marks a callback object that the runtime may hold as a hook.
 */
interface RuntimeHook
