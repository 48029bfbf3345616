/*
 * Two-state enum whose constants are the lowercase on and off.
 */
package kr.jalveren.iduscommon.v2.ui.enums

enum class ActiveType {
    on, off
}
