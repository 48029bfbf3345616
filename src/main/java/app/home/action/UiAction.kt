/*
 * Sealed set of UI events, each a BaseEvent, so a when over UiAction can be exhaustive. Most carry
 * only an integer code; OpenTemplate carries template and segment ids, a template type and an
 * index.
 */
package app.home.action

import app.event.BaseEvent
import kr.zalnobex.me.idus.api.model.main.TemplateType

sealed class UiAction : BaseEvent() {
    class ScrollTo(val code: Int) : UiAction()
    class ShowToast(val code: Int) : UiAction()
    class RefreshList(val code: Int) : UiAction()
    class OpenLink(val code: Int) : UiAction()
    class OpenTemplate(
        val templateId: String,
        val segmentId: String,
        val templateType: TemplateType,
        val index: Int
    ) : UiAction()
    /**
     * Nested sealed group, so a handler can match StatusAction once to cover success, failure and
     * pending.
     */
    sealed class StatusAction : UiAction() {
        class StatusSuccess(val code: Int) : StatusAction()
        class StatusFailure(val code: Int) : StatusAction()
        class StatusPending(val code: Int) : StatusAction()
    }

    class Navigate(val code: Int) : UiAction()
    class NavigateWithArg(val code: Int, val extra: Int) : UiAction()
    class CloseScreen(val code: Int) : UiAction()
}
