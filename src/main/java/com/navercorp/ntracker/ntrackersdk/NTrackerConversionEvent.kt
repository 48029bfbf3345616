/*
 * Conversion events a caller can report, each mapped to an event name string; several names differ
 * from the constant, e.g. APPLICATION maps to lead and LEVEL_END to level_up.
 */
package com.navercorp.ntracker.ntrackersdk

enum class NTrackerConversionEvent(val eventName: String) {
    IN_APP_PURCHASE("in_app_purchase"),
    PURCHASE("purchase"),
    CART("add_to_cart"),
    WISHLIST("add_to_wishlist"),
    APPLICATION("lead"),
    SUBSCRIBE("subscribe"),
    RESERVATION("schedule"),
    VIEW_CONTENT("view_content"),
    LEVEL_END("level_up"),
    TUTORIAL("complete_tutorial"),
    SIGNUP("sign_up"),
    /**
     * Ten numbered custom slots follow, named custom001 through custom010.
     */
    CUSTOM_EVENT_001("custom001"),
    CUSTOM_EVENT_002("custom002"),
    CUSTOM_EVENT_003("custom003"),
    CUSTOM_EVENT_004("custom004"),
    CUSTOM_EVENT_005("custom005"),
    CUSTOM_EVENT_006("custom006"),
    CUSTOM_EVENT_007("custom007"),
    CUSTOM_EVENT_008("custom008"),
    CUSTOM_EVENT_009("custom009"),
    CUSTOM_EVENT_010("custom010")
}
