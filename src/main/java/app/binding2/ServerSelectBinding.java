/*
 * Binding for the activity_intro layout: two icons and a server name text, backed by a selected
 * server and an IntroViewModel. Setting either one is left to abstract setters, while the getters
 * return the stored fields, which start as null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.intro3.IntroViewModel;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.config.IDusConfig;

public abstract class ServerSelectBinding extends ViewDataBinding {
   public static final int DEFAULT_ROOT_INDEX = 0;
   public final AppCompatImageView arrowIcon;
   public final AppCompatImageView checkIcon;
   public final AppCompatTextView serverName;
   public IDusConfig.Server selectedServer;
   public IntroViewModel mViewModel;

   public ServerSelectBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView checkIcon, AppCompatImageView arrowIcon, AppCompatTextView serverName) {
      super(bindingComponent, root, 0);
      this.checkIcon = checkIcon;
      this.arrowIcon = arrowIcon;
      this.serverName = serverName;
   }

   public abstract void setServer(IDusConfig.Server server);

   public IDusConfig.Server getServer() {
      return this.selectedServer;
   }

   public abstract void setViewModel(IntroViewModel viewModel);

   public IntroViewModel getViewModel() {
      return this.mViewModel;
   }

   public static ServerSelectBinding inflate(LayoutInflater inflater) {
      // Uses the default DataBindingComponent from DataBindingUtil and delegates to the
      // two-argument form.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /** Inflates activity_intro; its root carries the tag that maps it to this binding. */
   @Deprecated
   public static ServerSelectBinding inflate(LayoutInflater inflater, Object component) {
      // Inflates with no parent and without attaching, so the caller must add the root view to a
      // hierarchy itself.
      return ViewDataBinding.<ServerSelectBinding>inflateInternal(inflater, R.layout.activity_intro, null, false, component);
   }
}
