package account.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpValidatorTest {

    @Test
    fun passwordNeedsEightCharactersWithLetterDigitAndSymbol() {
        assertTrue("abcd123!".isPasswordValid())
        assertFalse("abc123!".isPasswordValid())
        assertFalse("abcdefg1".isPasswordValid())
        assertFalse("abcdefg!".isPasswordValid())
        assertFalse("12345678!".isPasswordValid())
        assertFalse((null as String?).isPasswordValid())
    }

    @Test
    fun confirmationMustEqualAndNotBeEmpty() {
        assertTrue("abcd123!".isNonEmptyEqual("abcd123!"))
        assertFalse("abcd123!".isNonEmptyEqual("abcd123?"))
        assertFalse("".isNonEmptyEqual(""))
    }

    @Test
    fun emailMustMatchAddressPattern() {
        assertTrue("someone@example.com".matchesPattern())
        assertFalse("someone@".matchesPattern())
        assertFalse((null as String?).matchesPattern())
    }
}
