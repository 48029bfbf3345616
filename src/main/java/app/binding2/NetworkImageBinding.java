/*
 * Declares an abstract data binding for one GlideImageView, driven by two variables: a boxed
 * loading flag and a NetworkStatus. Each has its own abstract setter for a concrete subclass to
 * implement.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.GlideImageView;

public abstract class NetworkImageBinding extends ViewDataBinding {

    /**
     * Boxed, so it can hold null as well as true or false.
     */
    public Boolean loading;

    public NetworkStatus networkStatus;

    public final GlideImageView imageView;

    public NetworkImageBinding(final DataBindingComponent component, final View rootView, final GlideImageView imageView) {
        super(component, rootView, 0);
        this.imageView = imageView;
    }

    public abstract void setLoading(Boolean loading);

    public abstract void setNetworkStatus(NetworkStatus networkStatus);

}
