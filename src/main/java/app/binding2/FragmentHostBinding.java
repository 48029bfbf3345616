/*
 * Declares the views of the activity_login layout, which are a nested NetworkImageBinding loading
 * layer, two images and a FragmentContainerView, and inflates that layout through the data binding
 * mapper. The two static inflate methods differ only in the component they pass; the one-argument
 * form passes DataBindingUtil's default component. A SignUpPresenter is held as the item and is
 * set by the concrete subclass.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import kr.zalnobex.me.idus.R;
import signup.flow.SignUpPresenter;

public abstract class FragmentHostBinding extends ViewDataBinding {
   public static final int viewIds = 0;
   public final AppCompatImageView closeView;
   public final NetworkImageBinding loadingLayout;
   public final AppCompatImageView iconView;
   protected SignUpPresenter item;
   public final FragmentContainerView fragmentContainer;

   public FragmentHostBinding(DataBindingComponent bindingComponent, View view, NetworkImageBinding loadingLayout, AppCompatImageView iconView, AppCompatImageView closeView, FragmentContainerView fragmentContainer) {
      // Reserves two observable slots for the subclass's field listeners.
      super(bindingComponent, view, 2);
      this.loadingLayout = loadingLayout;
      this.iconView = iconView;
      this.closeView = closeView;
      this.fragmentContainer = fragmentContainer;
   }

   public abstract void setItem(SignUpPresenter item);

   /**
    * Returns whatever the subclass last stored, which is null until a subclass assigns an item.
    */
   public SignUpPresenter getItem() {
      return item;
   }

   public static FragmentHostBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /** Inflates activity_login, the log-in screen's host (backgrounds, loading layer, sign-in fragments). */
   @Deprecated
   public static FragmentHostBinding inflate(LayoutInflater inflater, Object component) {
      // Passing a null parent with attachToParent false leaves the returned root detached, so the
      // caller must attach it itself.
      return ViewDataBinding.<FragmentHostBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
   }
}
