/*
 * Lists the two toolbar events: closing and a title click.
 */
package kr.jalveren.imagepicker.presentation.common.toolbar.viewmodel

enum class ToolbarEvent {
    CLOSE,
    CLICK_TITLE
}
