/*
 * Handles failure of a favorite change. It records the error with a false flag in errorState and
 * has the bottom bar redraw its icon from isFavoriteChecked, treating null as unchecked.
 */
package kr.jalveren.clazz.offline.client.ui.detail.viewmodel

class FavoriteStateErrorAction(
    private val viewModel: DetailViewModel
): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.apply {
            errorState.set(throwable to false)
            bottomBarViewModel?.let { vm ->
                vm.toggleFavoriteIcon(vm.isFavoriteChecked ?: false)
            }
        }
    }
}
