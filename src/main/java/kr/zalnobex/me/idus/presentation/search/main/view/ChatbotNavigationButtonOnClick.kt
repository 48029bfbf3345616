package kr.zalnobex.me.idus.presentation.search.main.view

import kotlin.jvm.internal.Lambda

/** Click handler of the chatbot navigation button; forwards to the given callback. */
internal class ChatbotNavigationButtonOnClick(
    @JvmField val onClick: () -> Unit
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Runs with no arguments and passes the call on unchanged, so the click behaves exactly like
     * the given callback.
     */
    override fun invoke() {

        onClick.invoke()

    }

}
