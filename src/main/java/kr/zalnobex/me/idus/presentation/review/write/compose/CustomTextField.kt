package kr.zalnobex.me.idus.presentation.review.write.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

/**
 * The own-text field of a gift survey answer ("other" occasion or target): shows value, sends each edit to
 * onValueChange, shows placeholder while empty and reports each focus change to onFocusChanged.
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    onFocusChanged: (Boolean) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(text = placeholder) },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focus -> onFocusChanged(focus.isFocused) },
    )
}
