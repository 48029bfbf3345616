/*
 * Returns an IntroApi or a UserApi built by module.create, or else a new TitleText, depending on
 * kind. For kind 0 and 1, the fields hold a module and a Retrofit provider. For any other kind,
 * they hold two provider switches whose results are combined.
 */
package app.module;

import api2.IntroApi;
import api2.UserApi;
import app.data.api.ApiBundle;
import app.data.api.DbBundle;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;
import app.collect.TitleText;
import app.inject.Provider;
import retrofit2.Retrofit;

public final class IntroUserApiProvider implements Provider {

    /**
     * Its type depends on kind: RefundAccountChangeContent for 0 and 1, ScreenProviderSwitch
     * otherwise. A mismatched pairing fails at the cast in get.
     */
    public final Object module;
    public final Provider retrofitProvider;
    public final int kind; // flag for switch logic

    public IntroUserApiProvider(Object module, Provider retrofitProvider, int i) {
        this.kind = i;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        if (i == 0) {
            return (IntroApi) ((RefundAccountChangeContent) this.module).create(
                    (Retrofit) this.retrofitProvider.get(),
                    IntroApi.class
            );
        } else if (i == 1) {
            return (UserApi) ((RefundAccountChangeContent) this.module).create(
                    (Retrofit) this.retrofitProvider.get(),
                    UserApi.class
            );
        } else {
            DbBundle db = (DbBundle) ((ScreenProviderSwitch) this.module).get();
            // In this branch retrofitProvider must really be a StringProviderSwitch, because it is
            // cast to that type before get is called.
            ApiBundle api = (ApiBundle) ((StringProviderSwitch) this.retrofitProvider).get();
            return new TitleText(db, api);
        }
    }
}
