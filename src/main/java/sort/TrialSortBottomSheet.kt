package sort

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikSortType

/**
 * The sort sheet of the available trial campaigns: [title] over one row per sort of [items], the
 * current one in the point colour. A tapped row is reported with [onItemClicked] and the sheet
 * hides; [onSheetHideAnimationDone] is called once the sheet has finished hiding (also when it is
 * dismissed by a swipe or a tap outside).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrialSortBottomSheet(
    title: String,
    items: List<SortTypeGroup>,
    onItemClicked: (LanteVikSortType) -> Unit,
    onSheetHideAnimationDone: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = onSheetHideAnimationDone, sheetState = sheetState) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                color = colorResource(R.color.gray_333),
            )
            items.forEach { item ->
                Text(
                    text = item.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onItemClicked(item.sortType)
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) onSheetHideAnimationDone()
                            }
                        }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    color = colorResource(if (item.selected) R.color.point_color01 else R.color.gray_333),
                )
            }
        }
    }
}
