/*
 * Binds a RecommendItem to an expandable recommendation card. The first image toggles the item's
 * isExpanded flag, the second collapses it, and the card layout's visibility follows isExpanded.
 * Slot 0 watches isExpanded, so a toggle comes back through onFieldChange as bit 1 and rebinds
 * only the visibility. One-time RecyclerView setup and the tooltip subtitle run only on a full
 * invalidation.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.util3.ObservableExtensionsKt;
import recommend2.RecommendItem;
import textutils.TextBindingAdapter;
import app.dispatch7.TextViewExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class RecommendCardBinding extends RecyclerHeaderBinding2 {

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// cl_user_recommend is added to the id map so that mapBindings returns it at index 7.
		viewIdMap.put(R.id.cl_user_recommend, 7);
	}

	public final ConstraintLayout cardLayout;

	public RecommendClickAction recommendAction;

	public RecommendRefreshAction refreshAction;

	/**
	 * Bit 1 means isExpanded changed, bit 2 a new item, and bit 4 a full invalidation. The
	 * constructor's invalidateAll replaces the start value -1 with 4.
	 */
	public long pendingFlags = -1L;

	public RecommendCardBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent, view,
				ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap)
		);
	}

	private RecommendCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6],
				(RecyclerView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5]);

		ConstraintLayout userRecommendLayout = (ConstraintLayout) bindings[7];

		this.imageView.setTag(null);
		this.secondImageView.setTag(null);
		((CardView) bindings[0]).setTag(null);
		this.cardLayout = (ConstraintLayout) bindings[4];
		this.cardLayout.setTag(null);
		this.recyclerView.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void setViewModel(RecommendItem item) {
		this.viewModel = item;
		synchronized (this) {
			pendingFlags |= 2L;
		}
		notifyPropertyChanged(115);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long pendingFlags = 0L;

		// 데이터 바인딩에 사용되는 모든 value들을 변수에 복사
		synchronized (this) {
			pendingFlags = this.pendingFlags;
			this.pendingFlags = 0L;
		}

		RecommendItem item = this.viewModel;
		SpannableStringBuilder title = null;

		RecommendRefreshAction refresh = null;
		RecommendClickAction recommendAction = null;

		boolean isExpanded = false;
		ObservableBoolean isExpandedField = null;

		if ((pendingFlags & 7L) != 0L) {

			// Mask 6 (new item or full pass) rebuilds both click actions and the title. Each
			// action object is created once and then only retargeted. With a null item both stay
			// null, so both image listeners are cleared.
			if ((pendingFlags & 6L) != 0L && item != null) {// item value가 있을 때만
				recommendAction = this.recommendAction;
				if (recommendAction == null) {
					recommendAction = new RecommendClickAction();
					this.recommendAction = recommendAction;
				}
				recommendAction.value = item;

				title = item.getTitle();

				refresh = this.refreshAction;
				if (refresh == null) {
					refresh = new RecommendRefreshAction();
					this.refreshAction = refresh;
				}
				refresh.value = item;
			}

			// isExpanded is reread for any of the three bits. For example, after a toggle the
			// flags are 1: 1 & 6 is 0, so listeners and title are skipped, but 1 & 7 is not 0, so
			// visibility is updated.
			if (item != null) {
				isExpandedField = item.isExpanded();
			}
			updateRegistration(0, isExpandedField);
			if (isExpandedField != null) {
				isExpanded = isExpandedField.get();
			}
		}

		if ((pendingFlags & 6L) != 0L) {
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, recommendAction);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.secondImageView, refresh);
			TextBindingAdapter.bindText(this.titleView, title);
		}

		if ((pendingFlags & 7L) != 0L) {
			ViewBindingsKt.bindVisibility(cardLayout, isExpanded);
		}

		// Bit 4 is set only by invalidateAll, so snapping, spacing, item-animator removal and the
		// subtitle are not rerun when setViewModel sets bit 2.
		if ((pendingFlags & 4L) != 0L) { // 초기 하나
			ViewBindingsKt.attachStartSnapHelper(this.recyclerView);
			app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView,
					R.dimen.default_space_16, this.recyclerView,
					this.recyclerView.getResources().getDimension(R.dimen.default_space_8));
			ViewBindingsKt.disableItemAnimator(this.recyclerView);
			TextViewExtensionsKt.setSpannableText(this.subtitleView,
					subtitleView.getResources().getString(R.string.ad_session_recommend_tooltip_description));
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.pendingFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.pendingFlags = 4L;
		}
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId == 0) {
			return onChangeIsExpanded((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeIsExpanded(ObservableBoolean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				pendingFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	public static final class RecommendClickAction implements Function0 {
		public RecommendItem value;

		@Override
		public Object invoke() {
			// Flips isExpanded. The slot 0 registration then sets bit 1, and the card's visibility
			// follows on the next pass.
			ObservableExtensionsKt.toggle(this.value.isExpanded());
			return null;
		}
	}

	public static final class RecommendRefreshAction implements Function0 {
		public RecommendItem value;

		@Override
		public Object invoke() {
			// Sets isExpanded to false instead of toggling it, so this action can only collapse
			// the card.
			this.value.isExpanded().set(false);
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((RecommendItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
