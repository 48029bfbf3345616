package app.evreza

/**
 * Builds the trial campaign screen's main view model (LanteVikMainInjector's first factory); the
 * view model takes nothing.
 */
class LanteVikMainViewModelFactory : LanteVikMainViewModel.LanteVikMainViewModelFactory {
    override fun create(): LanteVikMainViewModel = LanteVikMainViewModel()
}
