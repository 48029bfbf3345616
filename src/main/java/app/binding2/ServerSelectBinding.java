package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.config.IDusConfig;

/**
 * Binding base for a server choice row with a check icon, an arrow icon and a name.
 */
public abstract class ServerSelectBinding extends ViewDataBinding {
   public static final int DEFAULT_ROOT_INDEX = 0;
   public final AppCompatImageView arrowIcon;
   public final AppCompatImageView checkIcon;
   public final AppCompatTextView serverName;
   public IDusConfig.Server selectedServer;

   public ServerSelectBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView checkIcon, AppCompatImageView arrowIcon, AppCompatTextView serverName) {
      // No observable slots. The chosen server is given through setServer.
      super(bindingComponent, root, 0);
      this.checkIcon = checkIcon;
      this.arrowIcon = arrowIcon;
      this.serverName = serverName;
   }

   public abstract void setServer(IDusConfig.Server server);
}
