/*
 * Downloads one image URL and writes it to storage as a bitmap, acting as the body of an RxJava
 * Single. subscribe emits true when the save succeeds; it emits false when the URL is empty, the
 * data doesn't decode or saveBitmap reports failure, and passes any exception to onError. The
 * adapter's activity is the Context for saveBitmap, and the target folder is Craftbox under DCIM
 * on external storage.
 */
package app.message2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

import util.DateFormatter;

public final class PhotoSaver implements SingleOnSubscribe {
    public final MessageListAdapter activity;
    public final String imageUrl;

    public PhotoSaver(MessageListAdapter messageListAdapter, String imageUrl) {
        this.activity = messageListAdapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        try {
            boolean saved = false;
            if (!TextUtils.isEmpty(this.imageUrl)) {
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(this.imageUrl);
                StringBuilder sb = new StringBuilder();
                sb.append("craftbox_Photo_");
                // The file name is a fixed prefix, the current time down to milliseconds, then the
                // URL's extension if MimeTypeMap finds one: a URL ending in .png gets ".png", one
                // without an extension gets none.
                sb.append(DateFormatter.INSTANCE.formatNow("yyyy-MM-dd-HH-mm-ss-SSS"));
                sb.append(!TextUtils.isEmpty(fileExtensionFromUrl) ? "." + fileExtensionFromUrl : "");
                String fileName = sb.toString();
                InputStream stream = FirebasePerfUrlConnection.openStream(new URL(this.imageUrl));
                // decodeStream returns null for data it cannot decode, which skips the save and
                // leaves saved false.
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                if (bitmap != null) {
                    MessageListActivity listActivity = this.activity.activity;
                    StringBuilder dirPath = new StringBuilder();
                    dirPath.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                    String separator = File.separator;
                    dirPath.append(separator);
                    dirPath.append(Environment.DIRECTORY_DCIM);
                    dirPath.append(separator);
                    dirPath.append("Craftbox");
                    saved = IDusCommonUtil.saveBitmap(listActivity, bitmap, dirPath.toString(), fileName);
                    bitmap.recycle();
                }
                stream.close();
            }
            emitter.onSuccess(Boolean.valueOf(saved));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
