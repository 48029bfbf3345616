package userinfoviewmodel;

import android.content.Context;
import api2.AccountApi;
import app.account.session.AccountCleaner;
import app.coupon.my.CouponStringProvider;
import app.mypage.update.MyPageUpdateViewModel;
import app.network.api.IdusApi;
import app.reporting2.UserDataLoader;
import app.viewmodel2.RefundAccountChangeObservables;
import injection.AppComponent;
import kr.zalnobex.me.idus.domain.myinfo.user.DeleteAccountUseCase;
import kr.zalnobex.me.idus.domain.myinfo.user.GetUserInfoUseCase;
import kr.zalnobex.me.idus.domain.myinfo.user.SignOutUseCase;
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateEmailUseCase;
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserInfoUseCase;
import kr.zalnobex.me.idus.domain.myinfo.user.UploadProfileImageUseCase;
import profile.update.ProfileUpdateViewModel;

/**
 * The user info screen's view-model factory (UserInfoActivity.viewModelFactory): each create builds the profile
 * use cases (profile image upload, e-mail and user info updates over the legacy and upload APIs, the user info
 * over the user API, the phone number loader over the misc API), the screen's string provider and the account
 * cleaner (sign-out and account deletion over the account API, with the SNS and login managers), and the view
 * model with the screen's log service.
 */
public final class UserInfoViewModelFactory implements ProfileUpdateViewModel.Factory {
    public final AppComponent component;

    public UserInfoViewModelFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final ProfileUpdateViewModel create(MyPageUpdateViewModel logService) {
        IdusApi idusApi = this.component.legacyApiProvider.get();
        Context context = this.component.contextProvider.get();
        AccountApi accountApi = this.component.accountApiProvider.get();
        RefundAccountChangeObservables useCases = new RefundAccountChangeObservables(
                new UploadProfileImageUseCase(this.component.legacyUploadApiProvider.get()), new UpdateEmailUseCase(idusApi),
                new GetUserInfoUseCase(this.component.userApiProvider.get()), new UpdateUserInfoUseCase(idusApi),
                new UserDataLoader(this.component.miscApiProvider.get()));
        AccountCleaner accountCleaner = new AccountCleaner(context, this.component.snsManagerProvider.get(),
                this.component.loginManagerProvider.get(), new SignOutUseCase(accountApi), new DeleteAccountUseCase(accountApi));
        return new ProfileUpdateViewModel(useCases, new CouponStringProvider(context, 1), accountCleaner, logService);
    }
}
