package app.source

/** A source of items that selectors and item wrappers are built on. */
interface ItemSource
