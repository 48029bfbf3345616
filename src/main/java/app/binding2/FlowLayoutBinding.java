/*
 * Abstract binding that pairs a FlowLayout of tags with a text view. Subclasses set the
 * GiftAnniversarySelector tags variable through setTags.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import gift.anniversary.GiftAnniversarySelector;

public abstract class FlowLayoutBinding extends ViewDataBinding {

    public GiftAnniversarySelector tags;

    public final FlowLayout flowLayout;
    public final AppCompatTextView textView;

    public FlowLayoutBinding(DataBindingComponent bindingComponent, View root,
                             FlowLayout flowLayout, AppCompatTextView textView) {
        // Reserves no observable slots.
        super(bindingComponent, root, 0);
        this.flowLayout = flowLayout;
        this.textView = textView;
    }

    public abstract void setTags(GiftAnniversarySelector tags);

}
