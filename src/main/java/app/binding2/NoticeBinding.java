/*
 * Abstract binding for a layout with a title, a subtitle, an icon, a divider and an ImageTextBase
 * badge. It also holds a nullable NoticeViewModel that subclasses apply through setViewModel. All
 * views are supplied at construction and never reassigned.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.NoticeViewModel;

public abstract class NoticeBinding extends ViewDataBinding {
    
    @Nullable
    public NoticeViewModel viewModel;
    
    @NonNull
    public final AppCompatTextView title;
    
    @NonNull
    public final View divider;
    
    @NonNull
    public final AppCompatImageView icon;
    
    @NonNull
    public final ImageTextBase badge;
    
    @NonNull
    public final AppCompatTextView subtitle;
    
    public NoticeBinding(DataBindingComponent oneroot, View root, @NonNull AppCompatTextView title,
                         @NonNull View divider, @NonNull AppCompatImageView icon,
                         @NonNull ImageTextBase badge, @NonNull AppCompatTextView subtitle) {
        // Reserves one observable slot for subclasses' updateRegistration calls.
        super(oneroot, root, 1);
        this.title = title;
        this.divider = divider;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitle;
    }
    
    public abstract void setViewModel(@Nullable NoticeViewModel noticeViewModel);
}
