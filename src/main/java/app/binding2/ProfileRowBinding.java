/*
 * Abstract binding for a row with a FlowCardBinding header, an avatar image and a name text, plus
 * a BundleDiscountBannerItemViewModel for a subclass's setModel; one observable slot is reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.productdetail.BundleDiscountBannerItemViewModel;

public abstract class ProfileRowBinding extends ViewDataBinding {

    public final FlowCardBinding header;
    public final AppCompatTextView nameText;

    public BundleDiscountBannerItemViewModel model;
    public abstract void setModel ( BundleDiscountBannerItemViewModel Model );
    
    public final AppCompatImageView avatar;

    public ProfileRowBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, FlowCardBinding header, AppCompatImageView avatar, AppCompatTextView name_text ) {
        super ( bindingComponent, view, 1 );
        this.header = header;
        this.avatar = avatar;
        this.nameText = name_text;
    }

}
