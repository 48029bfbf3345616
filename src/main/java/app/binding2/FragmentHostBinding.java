package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import signup.flow.SignUpPresenter;

/**
 * Abstract sign-up host binding: an included header binding, close and icon views, and the
 * fragment container. It has 2 observable slots and binds a SignUpPresenter.
 */
public abstract class FragmentHostBinding extends ViewDataBinding {
   public static final int viewIds = 0;
   public final AppCompatImageView closeView;
   public final LoadingLayoutBinding headerView;
   public final AppCompatImageView iconView;
   public SignUpPresenter item;
   public final FragmentContainerView fragmentContainer;

   public FragmentHostBinding(DataBindingComponent bindingComponent, View view, LoadingLayoutBinding headerView, AppCompatImageView iconView, AppCompatImageView closeView, FragmentContainerView fragmentContainer) {
      super(bindingComponent, view, 2);
      this.headerView = headerView;
      this.iconView = iconView;
      this.closeView = closeView;
      this.fragmentContainer = fragmentContainer;
   }

   public abstract void setItem(SignUpPresenter item);
}
