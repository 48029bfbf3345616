package reviewsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractReviewsViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/fragment_reviews for the offline class review list (ReviewsFragment): the toolbar and the list,
 * which shows the adapter of the variable viewModel (an AbstractReviewsViewModel).
 */
public class FragmentReviewsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvReviews;

    @NonNull
    public final Toolbar tNormal;

    @Nullable
    protected AbstractReviewsViewModel mViewModel;

    private long mDirtyFlags = -1L;

    protected FragmentReviewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.rvReviews = root.findViewById(R.id.rv_reviews);
        this.tNormal = root.findViewById(R.id.t_normal);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_reviews, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentReviewsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable AbstractReviewsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Nullable
    public AbstractReviewsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Shows the view model's review adapter in the list, observed by this binding's lifecycle owner. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        AbstractReviewsViewModel model = mViewModel;
        if (model != null && rvReviews.getAdapter() != model.getAdapter()) {
            if (rvReviews.getLayoutManager() == null) {
                rvReviews.setLayoutManager(new LinearLayoutManager(rvReviews.getContext()));
            }
            model.getAdapter().setLifecycleOwner(getLifecycleOwner());
            rvReviews.setAdapter(model.getAdapter());
        }
    }
}
