/*
 * Defines the single view type for rows in a contact list.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.send.view

enum class ContactListViewType {
    CONTACT
}
