/*
 * Assigns the date picker view model factory to an UpdateBirthdayDialogFragment. The factory comes
 * from the instance of the factory field, which ActivityInjectorFactory5's default branch sets
 * before it returns this injector.
 */
package app.injection;

import dagger.android.AndroidInjector;

import cache.CachingProvider;
import app.datepicker.DatePickerViewModel;
import birthday.UpdateBirthdayDialogFragment;

public final class ActivityInjector implements AndroidInjector {
    public CachingProvider factory;

    @Override
    public final void inject(Object o) {
        ((UpdateBirthdayDialogFragment) o).viewModelFactory = (DatePickerViewModel.Factory) factory.instance;
    }
}
