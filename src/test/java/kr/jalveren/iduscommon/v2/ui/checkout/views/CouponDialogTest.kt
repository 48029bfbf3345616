package kr.jalveren.iduscommon.v2.ui.checkout.views

import androidx.fragment.app.FragmentFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponDialogTest {

    @Test
    fun theFragmentManagerRecreatesTheDialog() {
        // As the fragment manager brings a shown dialog back after a rotation or a process restore.
        val restored = FragmentFactory().instantiate(CouponDialog::class.java.classLoader, CouponDialog::class.java.name)
        assertTrue(restored is CouponDialog)
    }
}
