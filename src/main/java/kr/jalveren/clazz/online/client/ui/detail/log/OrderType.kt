/*
 * Lists the three order kinds: ticket with prep, ticket only, and prep only.
 */
package kr.jalveren.clazz.online.client.ui.detail.log

enum class OrderType {
    TICKET_PREP,
    TICKET,
    PREP
}
