package kr.zalnobex.me.idus.presentation.userinfo.view

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import host.MediaStoreStandIn
import host.ServerTest
import host.shownViews
import host.tap
import host.waitFor
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.profile.item.UserInfoProfileItem
import user.session.UserSession
import java.io.File
import java.time.Duration

/**
 * The user info's profile picture: its row opens the image picker, and the picked picture is uploaded to the stand-in,
 * saved as the user's picture (the profile form) and shown by the row; my info's profile (api/v4/me) then names it.
 */
@RunWith(RobolectricTestRunner::class)
class UserInfoProfileImageTest : ServerTest() {

    @Test
    fun aPickedPictureIsUploadedAndBecomesTheUsersProfilePicture() {
        val app = RuntimeEnvironment.getApplication()
        // The phone's pictures: one PNG file in the media store.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val file = File(app.cacheDir, "me.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)) }
        val picture = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.path)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        })!!

        // Signed in by e-mail (the session keeps the sign-in's picture).
        val login = Robolectric.buildActivity(LogInActivity::class.java,
            Intent(app, LogInActivity::class.java).putExtra("key_invite_code", null as String?)).setup().get()
        tap(login, login.getString(R.string.id_025_email))
        login.findViewById<EditText>(R.id.et_sign_in_email)!!.setText("demo@example.com")
        login.findViewById<EditText>(R.id.et_sign_in_password)!!.setText("demo1234!")
        tap(login, login.getString(R.string.id_350_login))
        waitFor("the sign-in did not finish") { !UserSession.isLoggedOut }

        val info = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)).setup().get()
        val rows = info.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the user info shows no rows") { (rows.adapter?.itemCount ?: 0) > 0 }
        // The profile row's button asks for a new picture: the picker, for one image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shownViews(rows).filterIsInstance<AppCompatButton>().first().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(MediaActivity::class.java.name, pick.intent.component!!.className)
        assertEquals(1, pick.intent.getIntExtra("image_max_selection_count", 0))

        // The picker hands the chosen picture back as it does (key_image_uri).
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("key_image_uri", arrayOf(picture.toString())))
        val uploaded = server.url() + "images/profile-user-demo-1.png"
        waitFor("the profile row does not show the uploaded picture: ${(info.viewModel.userInfoRows.value?.firstOrNull() as? UserInfoProfileItem)?.imageUrl}") {
            (info.viewModel.userInfoRows.value?.firstOrNull() as? UserInfoProfileItem)?.imageUrl == uploaded
        }
        assertEquals(uploaded, UserSession.get().userInfo!!.picture)
        // The screen closes for my info, whose profile (from the stand-in) now shows the picture.
        assertTrue(info.isFinishing)
        assertTrue(shadowOf(info).resultIntent.getBooleanExtra("key_update_profile_image", false))
        val answer = read("api/v4/me")
        assertTrue(answer, answer.contains("\"profile_image_url\":\"$uploaded\""))
    }
}
