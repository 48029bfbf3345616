package gift;

import app.inject.Provider;
import com.google.android.gms.internal.ads.qn0_2;

/**
 * Builds a use-case group, a new one on every get, from its two providers: kind 1 is the account-find result screen's
 * group (a = the find-account API holder, b = the account lookup use case the view model reads; c unused).
 */
public final class GiftListDependencies implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    public GiftListDependencies(Provider firstProvider, Provider secondProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new qn0_2(this.firstProvider.get(), this.secondProvider.get(), null);
            default:
                throw new AssertionError(this.kind);
        }
    }
}
