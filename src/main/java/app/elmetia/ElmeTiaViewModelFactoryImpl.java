package app.elmetia;

import androidx.lifecycle.LifecycleOwner;

/**
 * The generated @AssistedFactory of ElmeTiaViewModel (the received-points page's log observer): the owner is its only
 * argument.
 */
public final class ElmeTiaViewModelFactoryImpl implements ElmeTiaViewModel.ElmeTiaViewModelFactory {

    @Override
    public ElmeTiaViewModel create(LifecycleOwner owner) {
        return new ElmeTiaViewModel(owner);
    }
}
