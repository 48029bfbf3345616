/*
 * Supplies survey strings from resources: plain lookups, a message per Code, and a selection label
 * that can end in a red asterisk.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import stringprovider.StringProvider

class SubscriptionTerminationSurveyStringProvider @Inject constructor(

    private val context: Context

) : StringProvider {

    enum class Code {

        ETC,

        FAIL_TERMINATION

    }

    override fun getString(id: Int): String = context.getString(id)

    /**
     * The when is exhaustive, so a new Code needs its own string branch here.
     */
    fun getCodeMessage(code: Code) = getString(
        when (code) {

            Code.ETC -> R.string.str_etc

            Code.FAIL_TERMINATION -> R.string.online_class_termination_fail

        }
    )

    fun buildLabel(required: Boolean): SpannedString {

        val builder = SpannableStringBuilder()

        builder.append(getString(R.string.id_068_Select))

        if (required) {

            val redColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff242a))

            // With a label of n characters, start is n and the span covers exactly the one
            // asterisk, from n to n+1. The result is copied into an immutable SpannedString.
            val start = builder.length

            builder.append("*")

            builder.setSpan(redColor, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        }

        return SpannedString(builder)

    }

}
