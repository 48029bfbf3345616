/*
 * Binds an ImageTextRowModel to a row with a thumbnail, four texts and a rating group: name,
 * introduction, review rate and a formatted review count, with the rating group shown or hidden
 * from the model. setModel sets bit 1 and invalidateAll sets bit 2; executeBindings reads all
 * values from the model and applies them together when either bit is set. No observables are
 * registered, so a model whose values change in place is redrawn only after another setModel or
 * invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import app.ui.search2.ImageTextRowModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ReviewItemBinding4 extends ImageTextRowBinding2 {
    public static final SparseIntArray rawBindings = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final Group ratingGroup;

    static {
        // iv_star is found by id into slot 7 of the eight mapped views; no field keeps it.
        rawBindings.put(R.id.iv_star, 7);
    }

    public ReviewItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, rawBindings));
    }

    private ReviewItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views 1, 6, 2, 4 and 5 go to the base constructor in that order; icon and the four text
        // views used below are base fields.
        super(root, (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[2],
                (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[5], bindingComponent);
        this.icon.setTag(null);
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        // ratingGroup is a ConstraintLayout Group, so setting its visibility applies to every view
        // it references.
        this.ratingGroup = (Group)bindings[3];
        this.ratingGroup.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.setRootTag(root);
        // Sets bit 2 so the first pass fills the row, with defaults when no model is set.
        this.invalidateAll();
    }

    @Override
    public final void setModel(ImageTextRowModel Model) {
        this.model = Model;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageTextRowModel model = this.model;
        // 3 = bit 1 (model) or bit 2 (full refresh).
        long modelDirty = dirtyFlags & 3L;
        boolean ratingVisible = false;
        String iconUrl;
        String countText;
        String secondTextVal;
        String firstTextVal;
        String thirdTextVal;
        if (modelDirty != 0L) {
            int count;
            // With a null model every value falls back to null, false or 0.
            if (model != null) {
                ratingVisible = model.getReviewRateVisible();
                iconUrl = model.getThumbnail();
                firstTextVal = model.getName();
                thirdTextVal = model.getReviewRate();
                count = model.getReviewCount();
                secondTextVal = model.getIntroduce();
            } else {
                count = 0;
                iconUrl = null;
                secondTextVal = null;
                firstTextVal = null;
                thirdTextVal = null;
                ratingVisible = false;
            }

            // Formatted even for a null model: count 0 still goes through the
            // format_inside_parenthesis string, so fourthText gets text rather than null.
            // String.format here uses the default locale, so the digits follow the device locale.
            countText = String.format(this.fourthText.getResources().getString(R.string.format_inside_parenthesis), Integer.valueOf(count));
        } else {
            iconUrl = null;
            firstTextVal = null;
            secondTextVal = null;
            thirdTextVal = null;
            countText = null;
        }

        if (modelDirty != 0L) {
            AppCompatImageView host = this.icon;
            // The placeholder drawable fills both drawable arguments of this call, with true as
            // the last argument.
            ViewBindingsKt.loadImage(host, iconUrl, "center_crop", DrawableUtils.getDrawable(host.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.placeholder), true);
            ViewBindingsKt.setVisible(this.ratingGroup, ratingVisible);
            TextBindingAdapter.setText(this.firstText, firstTextVal);
            TextBindingAdapter.setText(this.secondText, secondTextVal);
            TextBindingAdapter.setText(this.thirdText, thirdTextVal);
            TextBindingAdapter.setText(this.fourthText, countText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object variableId, int childBindingId) {
        // Nothing is observed, so field changes never mark the row dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; the cast throws ClassCastException for a value of another type.
        if (115 == variableId) {
            setModel((ImageTextRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
