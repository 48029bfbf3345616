/*
 * Abstract binding for a GlideImageView with a text label; subclasses store a string and a
 * NetworkStatus through the two setters and bind them to these views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.GlideImageView;

public abstract class GlideImageTextBinding extends ViewDataBinding {
    public NetworkStatus networkStatus;
    public final GlideImageView image;
    public final AppCompatTextView label;
    public String text;

    public abstract void setText(String str);

    public abstract void setNetworkStatus(NetworkStatus networkStatus);

    public GlideImageTextBinding(DataBindingComponent bindingComponent, View view, GlideImageView glideImageView, AppCompatTextView appCompatTextView) {
        // Passes 0 as the observed local field count, so no field of this binding is watched for
        // changes.
        super(bindingComponent, view, 0);
        this.image = glideImageView;
        this.label = appCompatTextView;
    }
}
