/*
 * Sends plain text through an ACTION_SEND chooser. The chooser offers every app, or only the first
 * matching activity when a package string is given.
 */
package app.model

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import java.util.Locale

/**
 * 텍스트 공유 유틸리티
 *
 */
object ShareUtils {

    /**
     * 공유하기
     *
     * @param context 컨텍스트
     * @param pkgName 특정한 타겟패키지에 공유할시 패키지명, 전체에 공유시 빈값
     * @param text 공유할 텍스트
     */
    fun shareText(context: Context, pkgName: String?, text: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
        }

        when {
            pkgName.isNullOrEmpty() -> {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                context.startActivity(Intent.createChooser(shareIntent, "공유"))
            }

            else -> {
                // Lists the activities that accept a text/plain ACTION_SEND. If none of them
                // match, nothing starts and no error is reported.
                val resInfoList: List<ResolveInfo> =
                    context.packageManager.queryIntentActivities(shareIntent, 0)

                if (resInfoList.isNotEmpty()) {
                    for (info in resInfoList) {
                        // The match is a substring test against the lowercased package and class
                        // names, and pkgName itself is not lowercased. So "mail" matches a package
                        // containing mail, while "Mail" never matches.
                        if (info.activityInfo.packageName.lowercase(Locale.ROOT)
                                .contains(pkgName) ||
                            info.activityInfo.name.lowercase(Locale.ROOT)
                                .contains(pkgName)
                        ) {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                            shareIntent.setPackage(info.activityInfo.packageName)
                            context.startActivity(Intent.createChooser(shareIntent, "공유"))
                            // Only the first matching activity is used, and break prevents a
                            // second chooser from opening.
                            break
                        }
                    }
                }
            }
        }
    }
}
