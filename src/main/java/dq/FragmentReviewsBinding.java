package dq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractReviewsViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/fragment_reviews for the online class review list (ReviewsFragment): the offline binding's
 * toolbar and list, with the reviews' view model as vm.
 */
public class FragmentReviewsBinding extends reviewsbinding.FragmentReviewsBinding {

    protected FragmentReviewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_reviews, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentReviewsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /** The reviews' view model (the offline binding's viewModel). */
    public void setVm(@Nullable AbstractReviewsViewModel vm) {
        setViewModel(vm);
    }

    @Nullable
    public AbstractReviewsViewModel getVm() {
        return getViewModel();
    }
}
