/*
 * Binds a section header whose header text, when clicked, makes the SectionHeaderModel emit a
 * ShowMore click event. executeBindings acts only on bit 2, which invalidateAll sets, and then
 * configures the list: a start snap helper, spacing decoration, no item animator, and the header
 * click listener. setModel sets bit 1, which no binding step reads, so the model is consulted only
 * at click time in onClick.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sectionevents.SectionHeaderEvent;
import sectionheader.SectionHeaderModel;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import callback.ClickHandler;

public final class SectionHeaderBinding extends HeaderListBinding implements ClickHandler.ClickListener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;
    public final ClickHandler mCallback7;

    static {
        // cl_header, tv_title and iv_show_more take slots 3 to 5. The root, the header text and
        // the list come first, in slots 0 to 2.
        sViewsWithIds.put(R.id.cl_header, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_show_more, 5);
    }

    @Override
    public final void setModel(SectionHeaderModel sectionHeaderModel) {
        this.model = sectionHeaderModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Reads the model at click time, so a model set later is used without any rebind. A null model
     * turns the click into a no-op.
     */
    @Override
    public final void onClick(int i) {
        SectionHeaderModel sectionHeaderModel = this.model;
        if (sectionHeaderModel != null) {
            sectionHeaderModel.events.emit(SectionHeaderEvent.Click.ShowMore.INSTANCE);
        }
    }

    @Override
    public final void executeBindings() {
        float f;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((j & 2) != 0) {
            ViewBindingsKt.attachStartSnapHelper(this.list);
            RecyclerView recyclerView = this.list;
            Resources resources = recyclerView.getResources();
            int i = R.dimen.default_space_16;
            // The first spacing argument is the default_space_16 resource id as it stands. f is
            // default_space_8, already converted to pixels through the list's resources.
            f = resources.getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, i, recyclerView, f);
            ViewBindingsKt.disableItemAnimator(this.list);
            this.headerText.setOnClickListener(this.mCallback7);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public SectionHeaderBinding(DataBindingComponent androidDataBindingComponent, View view) {
        this(androidDataBindingComponent, view, ViewDataBinding.mapBindings(androidDataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private SectionHeaderBinding(DataBindingComponent androidDataBindingComponent, View view, Object[] objArr) {
        // The super constructor takes its arguments in this order: root view, header text (slot
        // 1), component, list (slot 2).
        super(view, (AppCompatTextView) objArr[1], androidDataBindingComponent, (RecyclerView) objArr[2]);
        this.mDirtyFlags = -1;
        ((LinearLayoutCompat) objArr[0]).setTag(null);
        this.list.setTag(null);
        this.headerText.setTag(null);
        setRootTag(view);
        // The ClickHandler is built with this binding and id 1 before invalidateAll, so the first
        // pass can attach it to the header text.
        this.mCallback7 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((SectionHeaderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
