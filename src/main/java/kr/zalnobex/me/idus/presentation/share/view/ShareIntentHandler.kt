package kr.zalnobex.me.idus.presentation.share.view

/** The extra under which every share launcher (StateObserver, UiEventObserver, ...) puts its ShareEvent. */
object ShareIntentHandler {
    const val EXTRA_SHARE_DATA = "intent_key_share_event"
}
