package userinfopresenter;

import androidx.lifecycle.LifecycleOwner;
import app.mypage.update.MyPageUpdateViewModel;

/**
 * Creates a new MyPageUpdateViewModel for each call, from the arguments passed to create.
 */
public final class UserInfoPresenterFactory implements MyPageUpdateViewModel.Factory {
    @Override
    public final MyPageUpdateViewModel create(LifecycleOwner owner) {
        return new MyPageUpdateViewModel(owner);
    }
}
