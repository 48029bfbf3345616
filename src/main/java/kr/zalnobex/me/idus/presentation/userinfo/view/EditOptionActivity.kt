package kr.zalnobex.me.idus.presentation.userinfo.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kr.zalnobex.me.idus.R
import user.session.UserSession

/**
 * Edits one user info value ([EditOptionType], from the user info screen): the nickname. The field starts at the
 * signed-in user's nickname; the confirm button checks it as the user info dialogs do (not empty, at most 20
 * letters), stores it on the session's user and closes with RESULT_OK and the new value, so the user info screen
 * reloads. The views are built in code (no layout names them).
 */
class EditOptionActivity : AppCompatActivity() {

    private val type: EditOptionType by lazy {
        EditOptionType.valueOf(intent.getStringExtra(KEY_EDIT_OPTION_TYPE) ?: EditOptionType.NICKNAME.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.id_Nickname)
        val input = EditText(this).apply {
            id = R.id.edit_text
            setText(UserSession.get().userInfo?.nickname.orEmpty())
            setSelection(length())
        }
        val confirm = Button(this).apply {
            setText(R.string.id_000_ok1)
            setOnClickListener { save(input.text.toString()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(confirm)
        })
    }

    private fun save(value: String) {
        when {
            value.isEmpty() -> Toast.makeText(this, R.string.idEr_018_insertError1, Toast.LENGTH_SHORT).show()
            value.length > 20 -> Toast.makeText(this, R.string.over_20_letters, Toast.LENGTH_SHORT).show()
            else -> {
                val session = UserSession.get()
                session.userInfo?.let { user ->
                    when (type) {
                        EditOptionType.NICKNAME -> user.nickname = value
                    }
                    session.userInfo = user
                }
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_EDIT_OPTION_VALUE, value))
                finish()
            }
        }
    }

    companion object {
        const val KEY_EDIT_OPTION_TYPE = "key_edit_option_type"
        const val KEY_EDIT_OPTION_VALUE = "key_edit_option_value"

        fun create(context: Context, type: EditOptionType): Intent =
            Intent(context, EditOptionActivity::class.java).putExtra(KEY_EDIT_OPTION_TYPE, type.name)
    }
}
