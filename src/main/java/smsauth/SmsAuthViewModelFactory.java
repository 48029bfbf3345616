package smsauth;

import authui.SmsAuthViewModelProvider;
import kr.zalnobex.me.idus.presentation.auth.sms.model.SmsAuthType;
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthStringProvider;
import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService;
import smsauth.usecase.SmsAuthDataGroup;

/**
 * The SMS auth view model factory: each view model gets a new use-case group and string provider from the held
 * providers; the caller gives the auth type and the page's log service.
 */
public final class SmsAuthViewModelFactory implements SmsAuthViewModel.Factory {
    public final SmsAuthViewModelProvider dependencies;

    public SmsAuthViewModelFactory(SmsAuthViewModelProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SmsAuthViewModel create(SmsAuthType authType, SmsAuthLogService logService) {
        return new SmsAuthViewModel(logService, authType, (SmsAuthDataGroup) this.dependencies.useCaseGroupProvider.get(),
                (SmsAuthStringProvider) this.dependencies.stringProviderProvider.get());
    }
}
