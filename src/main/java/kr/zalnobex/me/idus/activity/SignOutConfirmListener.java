/*
 * Handles OK on the sign-out confirm dialog by building a chain of RxJava Singles that starts from
 * a constant TRUE and passes through four step objects, each built with a number and this
 * listener. The last three steps are flatMap stages, so each runs only after the stage before it
 * emits, and the success and error handlers also receive this listener. The subscription is added
 * to the activity's subscriptions, so destroying the activity disposes it.
 */
package kr.zalnobex.me.idus.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import kr.zalnobex.me.idus.v2.domain.myinfo.user.SignOutErrorHandler;

import flow.SignOutSecondStep;

import handlers.SignOutSuccessHandler;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;

import steps.SignOutFirstStep;
import steps.SignOutFourthStep;
import steps.SignOutThirdStep;

public final class SignOutConfirmListener implements DialogInterface.OnClickListener {
    /**
     * SignOutDoneListener reaches the screen through this field to set its result and finish it.
     */
    public final SignOutActivity activity;

    public SignOutConfirmListener(SignOutActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onClick(DialogInterface dialog, int which) {
        CompositeDisposable disposables = activity.subscriptions;
        SingleJust just = (SingleJust) Single.just(Boolean.TRUE);
        SignOutFirstStep firstStep = new SignOutFirstStep(5, this);
        io.reactivex.internal.operators.single.b_2 checked = new io.reactivex.internal.operators.single.b_2<>(just, firstStep);
        SignOutSecondStep secondStep = new SignOutSecondStep(7, this);
        SingleFlatMap signOut = new SingleFlatMap<>(checked, secondStep);
        SignOutThirdStep thirdStep = new SignOutThirdStep(6, this);
        SingleFlatMap cleared = new SingleFlatMap<>(signOut, thirdStep);
        SignOutFourthStep fourthStep = new SignOutFourthStep(5, this);
        disposables.add(new SingleFlatMap<>(cleared, fourthStep).e(AndroidSchedulers.mainThread())
                .subscribe(new SignOutSuccessHandler(4, this), new SignOutErrorHandler(7, this)));
    }
}
