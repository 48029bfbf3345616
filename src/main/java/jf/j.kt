package jf

/**
 * Listener of a mediated ad that an ad view adapter reports its ad events to.
 */
interface j
