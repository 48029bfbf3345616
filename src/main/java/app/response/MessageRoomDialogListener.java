package app.response;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;

import androidx.camera.core.impl.g0_2;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import analytics.AnalyticsKt;
import app.datepicker.FavoriteCallback;
import app.dispatch.MultiTypeConsumer;
import app.dispatch.MultiTypeListener;
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment;
import app.listener.DispatchingListener;
import app.logging2.AppLog;
import app.payment.web.BankPayInstaller;
import usecase.VerifyPhoneUseCase;
import app.util3.FragmentNavigationKt;
import app.usecase.factory.PhoneVerificationViewModel;

public final class MessageRoomDialogListener implements DialogInterface.OnClickListener {

    /**
     * As in the other listeners, type selects the branch and the required class of data. Any type
     * above 5 expects a TransformEmailTypeFragment.
     */
    public final int type;
    public final Object data;

    public MessageRoomDialogListener(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // 삭제
                MessageRoomListFragment messageRoomListFragment = (MessageRoomListFragment) data;

                dialog.dismiss();
                // Copied so later changes to the adapter's selection don't affect the request
                // built here.
                List<MessageRoomItem> selectedItems = new ArrayList<>(messageRoomListFragment.adapter.selectedItems);

                if (!selectedItems.isEmpty()) {
                    // Artist UUIDs are joined with commas and no trailing comma; three rooms give
                    // "a,b,c".
                    StringBuilder uuids = new StringBuilder();
                    uuids.append(selectedItems.get(0).getArtistUuid());
                    for (int i = 1; i < selectedItems.size(); i++) {
                        MessageRoomItem delItem = selectedItems.get(i);
                        uuids.append(",");
                        uuids.append(delItem.getArtistUuid());
                    }
                    if (uuids.length() > 0) {
                        String artistString = uuids.toString();

                        // The activity is taken now and handed to the response step. The request
                        // runs on the io scheduler with results on the main thread. It is added to
                        // the fragment's disposables so onDestroy cancels it.
                        FragmentActivity activity = messageRoomListFragment.getActivity();

                        // 프로그레스바 표시
                        if (messageRoomListFragment.isAdded()) {
                            // requireContext needs an attached fragment. Failures here are only
                            // logged, so the delete request still goes out without a loading
                            // dialog.
                            try {
                                messageRoomListFragment.loadingDialog = new Dialog(messageRoomListFragment.requireContext());
                                messageRoomListFragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                messageRoomListFragment.loadingDialog.setContentView(R.layout.view_loading_transparent);
                                Objects.requireNonNull(messageRoomListFragment.loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                                        Color.TRANSPARENT));
                                // Not cancelable, so the user can't close it while the delete
                                // runs. It is stored on the fragment so onDestroyView can dismiss
                                // it.
                                messageRoomListFragment.loadingDialog.setCancelable(false);
                                messageRoomListFragment.loadingDialog.show();
                            } catch (Exception ex) {
                                AppLog.logError(ex);
                            }
                        }
                        // 대화상대 삭제 처리
                        messageRoomListFragment.disposables.add(messageRoomListFragment.messageRoomRepository
                                        .exitMessageRoom(messageRoomListFragment.uid, messageRoomListFragment.uid, artistString, "client")
                                        .subscribeOn(Schedulers.io())
                                        .flatMap(new g0_2(1, messageRoomListFragment, artistString,
                                            activity))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMapCompletable(new MultiTypeConsumer(6, messageRoomListFragment))
                                        .c(new MultiTypeListener(7, messageRoomListFragment))
                                        .doFinally(new DispatchingListener(4, messageRoomListFragment))
                                        .subscribe()
                        );
                    }
                }
                break;
            case 1:
                // 클릭 로그를 남기고 이메일로 계정 찾기 화면으로 이동
                FindIdPasswordFragment findIdPasswordFragment = (FindIdPasswordFragment) data;
                findIdPasswordFragment.tracker.getValue();
                AnalyticsKt.logEvent(LogLabel.find_id_pw, PageName.find_id_pw, Section.reauth_unregister_popup, null,
                        EventName.CLICK, "email", null, null, null, null, null, null);
                FragmentNavigationKt.navigateToDestination(findIdPasswordFragment, R.id.action_find_email, null);
                break;
            case 2:
                BankPayInstaller bankPayInstaller = (BankPayInstaller) data;
                // startActivity throws when no app handles the market scheme. The exception is
                // only logged.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kvp.jjy.MispAndroid320"));
                    bankPayInstaller.activity.startActivity(intent);
                } catch (Exception e) {
                    AppLog.logError(e);
                }
                break;
            case 3:
                // Status becomes LOADING before the verification call starts.
                PhoneVerificationViewModel phoneVerificationViewModel = ((CheckMyAccountFragment) data).getViewModel();
                ((ObservableField) phoneVerificationViewModel.statusHolder.networkStatus).set(NetworkStatus.LOADING);
                ((VerifyPhoneUseCase) phoneVerificationViewModel.useCaseGroup.phoneVerification).verifyPhone(
                        phoneVerificationViewModel.phoneNumber, phoneVerificationViewModel.disposables,
                        new FavoriteCallback(18, phoneVerificationViewModel));
                break;
            case 4:
                MediaActivity mediaActivity = (MediaActivity) data;
                // Opens this app's details page in system settings, identified by a package: URI
                // built from its package name.
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                settingsIntent.setData(Uri.fromParts("package", mediaActivity.getBaseContext().getPackageName(), null));
                mediaActivity.startActivity(settingsIntent);
                break;
            case 5:
                // Cases 5 and default differ only in the fragment type: both navigate first, then
                // dismiss.
                FragmentNavigationKt.navigateToDestination((CheckMyAccountQuestionFragment) data, R.id.action_signin_main, null);
                dialog.dismiss();
                break;
            default:
                TransformEmailTypeFragment transformEmailTypeFragment = (TransformEmailTypeFragment) data;
                FragmentNavigationKt.navigateToDestination(transformEmailTypeFragment, R.id.action_signin_main, null);
                dialog.dismiss();
                break;
        }
    }
}
