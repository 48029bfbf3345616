/*
 * Builds a new RecommendPresenter bound to the given LifecycleOwner on every create call.
 */
package recommend;

import androidx.lifecycle.LifecycleOwner;

public final class ViewModelFactory implements RecommendPresenter.Factory {
    @Override
    public final RecommendPresenter create(LifecycleOwner handle) {
        return new RecommendPresenter(handle);
    }
}
