/*
 * Two-argument callback that takes a tab index and tab parameters, then launches a coroutine in
 * the main activity's lifecycle scope to act on them.
 */
package kr.zalnobex.me.idus.presentation.main.views;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;



public final class MainSchemeReceiverHandler implements Function2 {
    public final MainActivity activity;

    public MainSchemeReceiverHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object nextTabIndex, Object nextTabParams) {
        // Unboxing throws NullPointerException for a null index, while a null tabParams passes its
        // cast unchanged.
        int tabIndex = (Integer) nextTabIndex;
        Bundle tabParams = (Bundle) nextTabParams;

        int stableFlag = MainActivity.stable;
        MainActivity mainActivity = activity;
        // The lifecycle scope ties the work to the activity, so it is cancelled when the activity
        // is destroyed; the params are passed before the index.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(mainActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainActivity$initSchemeReceiver$1$1(mainActivity, tabParams, tabIndex, null));
        return Unit.INSTANCE;
    }
}
