package app.datepicker;

/**
 * The birthday date picker's view model factory: the adapter wraps the generated provider (SwitchingProvider id 0)
 * of the pair of birthday use cases, and each view model gets a new pair.
 */
public final class DatePickerProvider implements DatePickerViewModel.Factory {
    public final ForwardingAdapter useCaseProvider;

    public DatePickerProvider(ForwardingAdapter useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final DatePickerViewModel create() {
        return new DatePickerViewModel((ComponentHolder) ((javax.inject.Provider<?>) this.useCaseProvider.getWrapped()).get());
    }
}
