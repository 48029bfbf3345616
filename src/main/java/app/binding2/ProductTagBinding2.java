/*
 * Abstract binding for a layout with a FlowLayout of tags, several text views, an icon, an info
 * container, a divider and two nested summary bindings, bound to a ProfileSummary by a subclass's
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.summary.ProfileSummary;

import com.nex3z.flowlayout.FlowLayout;

public abstract class ProductTagBinding2 extends ViewDataBinding {

    public final FlowLayout tagFlow;
    public final AppCompatTextView titleText;
    /**
     * leftInfo and rightInfo share the ProductSummaryBindingBase type, so each is a separate
     * nested binding rather than a plain view.
     */
    public final ProductSummaryBindingBase leftInfo;
    public final ProductSummaryBindingBase rightInfo;
    public final AppCompatImageView iconImage;
    public final LinearLayoutCompat infoContainer;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView badgeText;
    public final View divider;

    /**
     * Not assigned here; it stays null until a subclass sets it.
     */
    public ProfileSummary mItem;

    public ProductTagBinding2(DataBindingComponent component, View root_, FlowLayout tagFlow, AppCompatTextView titleText, ProductSummaryBindingBase leftInfo, ProductSummaryBindingBase rightInfo, AppCompatImageView iconImage, LinearLayoutCompat infoContainer, AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView badgeText, View divider) {
        // Passes two as the count of observable fields a subclass may register.
        super(component, root_, 2);
        this.tagFlow = tagFlow;
        this.titleText = titleText;
        this.leftInfo = leftInfo;
        this.rightInfo = rightInfo;
        this.iconImage = iconImage;
        this.infoContainer = infoContainer;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeText = badgeText;
        this.divider = divider;
    }

    public abstract void setItem(ProfileSummary item);

}
