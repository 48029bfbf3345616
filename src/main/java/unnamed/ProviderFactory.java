/*
 * Returns a new value chosen by the selector on each call: g_2.e applied to false for 0, Unit for
 * 1, a random UUID for 2, a LazyGridState at item 0 with offset 0 for 3, a new CompositeDisposable
 * for 4, and an f_2 built from 0 for any other value.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.g_2;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity;

import u2.f_2;

public final class ProviderFactory implements Function0 {
    public final int selector;

    public ProviderFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return g_2.e(Boolean.FALSE);
            case 1:
                return Unit.INSTANCE;
            case 2:
                // Each call yields a different UUID.
                return UUID.randomUUID();
            case 3:
                return new LazyGridState(0, 0);
            case 4:
                // This read is unused; the case always returns a new CompositeDisposable.
                int defaultFlag = ShareSnsActivity.DEFAULT_FLAG;
                return new CompositeDisposable();
            default:
                return new f_2(0);
        }
    }
}
