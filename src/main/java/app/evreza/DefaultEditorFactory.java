/*
 * Supplies a new LanteVikMainViewModel through the factory interface each time create is called.
 */
package app.evreza;

public final class DefaultEditorFactory implements LanteVikMainViewModel.LanteVikMainViewModelFactory {
    public DefaultEditorFactory() {
    }

    @Override
    public final LanteVikMainViewModel create() {
        return new LanteVikMainViewModel();
    }
}
