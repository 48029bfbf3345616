package refundaccount;

import androidx.lifecycle.ViewModel;
import javax.inject.Provider;
import ui.content.ButtonData;

/**
 * The creator registered for ButtonData (the refund account screen's view model) in the map that
 * app.core.ViewModelFactory reads: ButtonData takes no constructor arguments, so one shared
 * instance of this factory builds a new ButtonData on every get.
 */
public final class ButtonDataFactory implements Provider<ViewModel> {

    @Override
    public ViewModel get() {
        return new ButtonData();
    }

    public static final class InstanceHolder {
        public static final ButtonDataFactory INSTANCE = new ButtonDataFactory();
    }
}
