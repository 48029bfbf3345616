package app.signal

/**
 * Result of preparing the web view that collects ad signals; its holders only pass it on.
 */
interface c0_2
