package myinformation;

import androidx.lifecycle.LifecycleOwner;
import mypage.tracking.MyPageEventHandler;

/**
 * Creates a new MyPageEventHandler for each call, from the arguments passed to create.
 */
public final class MyInformationPresenterFactory implements MyPageEventHandler.Factory {
    @Override
    public final MyPageEventHandler create(LifecycleOwner owner) {
        return new MyPageEventHandler(owner);
    }
}
