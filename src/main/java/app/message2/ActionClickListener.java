package app.message2;

import android.content.Intent;
import android.view.View;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity;
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity;
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity;

import ly.img.android.pesdk.ui.widgets.ConfirmPopupView;

/**
 * One listener class serves several screens. `action` picks the branch, and `target` must be the
 * type that branch casts to, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any action outside 0 to 4 falls to the default branch, which expects a SearchActivity.
        switch (action) {
            case 0: {
                MessageListAdapter adapter = ((MessageListAdapter.CouponViewHolder) target).adapter;
                adapter.activity.startActivity(new Intent(adapter.activity, CouponActivity.class));
                break;
            }
            // Kind 1 (CheckMyAccountFragment's private showExitDialog) has no case: nothing builds it.
            case 2: {
                ((ConfirmPopupView) target).answer(false);
                break;
            }
            // Kind 3 (the media player controls' overflow show/hide animators, player.FadeViewSet - media3 UI internals merged
            // by R8) has no case: nothing builds it.
            case 4: {
                android.app.Activity activity = (android.app.Activity) target; // EvlaVikActivity (built by nothing; only startActivity is read)
                Intent intent = new Intent(activity, LogInActivity.class);
                // The invite-code key is always present in the extras but maps to null.
                intent.putExtra("key_invite_code", (String) null);
                activity.startActivity(intent);
                break;
            }default: {
                SearchActivity activity = (SearchActivity) target;
                activity.finish();
                break;
            }
        }
    }
}
