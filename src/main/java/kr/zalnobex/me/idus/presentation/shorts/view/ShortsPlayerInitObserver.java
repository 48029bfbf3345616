/*
 * Each time it is invoked with a boolean, launches a coroutine in the activity's lifecycle scope
 * that runs the activity's observer work.
 */
package kr.zalnobex.me.idus.presentation.shorts.view;



import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ShortsPlayerInitObserver implements Function1 {
    public final ShortsPlayerActivity activity;

    public ShortsPlayerInitObserver(ShortsPlayerActivity shortsPlayerActivity) {
        this.activity = shortsPlayerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ShortsPlayerActivity shortsPlayerActivity = this.activity;
        // The lifecycle scope ties the coroutine to the activity, so it is cancelled when the
        // activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(shortsPlayerActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShortsPlayerActivity$initObserver$4$1(shortsPlayerActivity, null));
        return Unit.INSTANCE;
    }
}
