package events

/**
 * Bus event (sale.bus.EventBus) of a completed sign-in: screens that show member-specific data listen for it and
 * load again (the search result list reloads).
 */
object LoginEvent
