package apis;

import api2.GiftApi;
import app.inject.Provider;
import device.DeviceInfo;
import http.ApiHttpClient;
import network.BaseModule;
import network.CommonModule;
import retrofit2.Retrofit;

/**
 * Built by the component in two forms, told apart by {@code kind}:
 * <ul>
 *   <li>(common module, application, device info): kind 0, the device header interceptor that every
 *   API client runs first;</li>
 *   <li>(base module, rest client, 2): the gift API created from the shared rest client.</li>
 * </ul>
 */
public final class ApiProvider implements Provider {

    public final int kind;
    public final Object module;
    public final Provider firstProvider;
    public final Provider deviceInfoProvider;

    public ApiProvider(CommonModule module, Provider applicationProvider, Provider deviceInfoProvider) {
        this.kind = 0;
        this.module = module;
        this.firstProvider = applicationProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public ApiProvider(BaseModule module, Provider retrofitProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.firstProvider = retrofitProvider;
        this.deviceInfoProvider = null;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ApiHttpClient((DeviceInfo) this.deviceInfoProvider.get());
            default:
                return ((Retrofit) this.firstProvider.get()).create(GiftApi.class);
        }
    }
}
