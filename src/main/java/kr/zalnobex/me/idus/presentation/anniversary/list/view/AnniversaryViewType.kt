/*
 * Lists the anniversary list's row types; ANNIVERSARY is the only one.
 */
package kr.zalnobex.me.idus.presentation.anniversary.list.view

enum class AnniversaryViewType {
    ANNIVERSARY;
}
