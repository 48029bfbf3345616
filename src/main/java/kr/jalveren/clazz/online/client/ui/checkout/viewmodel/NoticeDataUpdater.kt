/*
 * Copies a title and an optional content string from a pair into the notice view model's two
 * observable values.
 */
package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import kotlin.Pair

class NoticeDataUpdater(
    private val viewModel: NoticeViewModel
) : ((Pair<String, String?>) -> Unit) {

    override fun invoke(data: Pair<String, String?>) {
        viewModel.title.setValue(data.first)
        viewModel.content.setValue(data.second)
    }
}
