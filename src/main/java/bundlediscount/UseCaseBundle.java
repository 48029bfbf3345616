package bundlediscount;

import app.inject.Provider;
import app.usecases.UseCasesViewModel;

/**
 * Use-case group provider by kind over two providers; a new group on every get. Kind 3 (FriendInviteInjector): the
 * invite page loader (first) and the join holder (second) as the friend invite view model's UseCasesViewModel.
 */
public final class UseCaseBundle implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public UseCaseBundle(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 3) {
            return new UseCasesViewModel(first.get(), second.get());
        }
        throw new AssertionError(kind);
    }
}
