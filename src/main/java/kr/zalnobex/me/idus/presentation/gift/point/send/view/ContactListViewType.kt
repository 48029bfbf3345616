/*
 * A single view type, CONTACT, so its ordinal is always 0.
 */
package kr.zalnobex.me.idus.presentation.gift.point.send.view

enum class ContactListViewType { CONTACT }
