package option.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import listener.ItemListener
import option.OptionSelectorState

/**
 * The option list of an option selector, in the compiled form its callers use (listModel, modifier
 * or null for the default, onSelect, composer, changed, default mask): the selector's title, then
 * one row per label (labels[i] is the text of items[i]); the selected option's row is bold, and a
 * tap on a row tells [onSelect] its position.
 */
fun OptionList(
    listModel: OptionSelectorState,
    modifier: Modifier?,
    onSelect: ItemListener,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val resolvedModifier = if ((default and 2) != 0 || modifier == null) Modifier else modifier
    val content: @Composable () -> Unit = { OptionListContent(listModel, resolvedModifier, onSelect) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun OptionListContent(listModel: OptionSelectorState, modifier: Modifier, onSelect: ItemListener) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = listModel.title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
        listModel.labels.forEachIndexed { position, label ->
            val selected = listModel.selectedOption != null && listModel.items.getOrNull(position) == listModel.selectedOption
            Text(
                text = label,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect.onItemSelected(position) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
