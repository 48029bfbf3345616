package app.event3

/**
 * The kind of a home list entry, handed to an entry by the code that builds it. Entries keep it
 * only to tell them apart; their list view type comes from the section mapping.
 */
interface ViewType
