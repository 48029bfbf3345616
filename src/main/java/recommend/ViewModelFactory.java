package recommend;

import androidx.lifecycle.x_2;

/**
 * Builds a RecommendPresenter from the given handle.
 */
public final class ViewModelFactory implements RecommendPresenter.Factory {
    @Override
    public final RecommendPresenter create(x_2 handle) {
        return new RecommendPresenter(handle);
    }
}
