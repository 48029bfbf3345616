/*
 * Two UiEvent cases: an empty section, and a section with uuid, position, code, name and title.
 */
package app.detail.event

import base.UiEvent

sealed class DetailSection : UiEvent() {
    class EmptySection : DetailSection()

    class SectionData(
        val uuid: String,
        val position: Int,
        val code: String?,
        val name: String?,
        val title: String?,
    ) : DetailSection()
}
