/*
 * Lays out the action sheet body as a 200 dp column holding a title and a 70 dp row of option
 * buttons. The image, video and audio buttons appear only while their visibility states are true.
 * Each one builds an ActionClickHandler with code 0, 1 or 2, and the Files button, which is always
 * shown, uses FileActionClickHandler. Every visible box has weight 1, so the shown buttons split
 * the row equally: four buttons take a quarter each, and two take half each. Click handlers are
 * remembered, so recomposition reuses them until one of their keys changes.
 */
package app.mainscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.WebAppController
import kotlinx.coroutines.CoroutineScope
import sheet.ActionSheetController

/**
 * Reading the three visibility states' values here makes any change to them recompose the row.
 * hideSheetState is not read here; it is only passed on to the handlers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionSheetContent(
    imageOptionVisible: androidx.compose.runtime.MutableState<Boolean>,
    sheetController: ActionSheetController,
    controller: WebAppController,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    hideSheetState: androidx.compose.runtime.MutableState<Boolean>,
    videoOptionVisible: androidx.compose.runtime.MutableState<Boolean>,
    audioOptionVisible: androidx.compose.runtime.MutableState<Boolean>
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(200.dp)
        .padding(16.dp)) {
        Text(
            text = "Choose an action",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
                .height(41.dp),
            color = Color.Black,
            fontSize = 20.sp
        )

        Row(modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)) {
            // When the flag is false the box is not emitted at all, so it takes no share of the
            // weight and the other buttons widen.
            if (imageOptionVisible.value) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // hideSheetState is not among the keys, so passing a different MutableState
                    // keeps the earlier handler until a listed key changes.
                    val onClick = remember(sheetController, controller, coroutineScope, sheetState) {
                        ActionClickHandler(
                            0,
                            sheetController,
                            controller,
                            coroutineScope,
                            hideSheetState,
                            sheetState
                        )
                    }
                    IconButton(onClick = onClick, modifier = Modifier.size(50.dp)) {
                        Text(text = "Image")
                    }
                }
            }

            // This follows the image button's pattern with code 1, which the handler sends to the
            // camera launcher as "video".
            if (videoOptionVisible.value) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    val onClick = remember(sheetController, controller, coroutineScope, sheetState) {
                        ActionClickHandler(
                            1,
                            sheetController,
                            controller,
                            coroutineScope,
                            hideSheetState,
                            sheetState
                        )
                    }
                    IconButton(onClick = onClick, modifier = Modifier.size(63.dp)) {
                        Text(text = "Video")
                    }
                }
            }

            // Code 2 falls into the handler's else branch, which checks the audio permission and
            // starts audio capture.
            if (audioOptionVisible.value) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    val onClick = remember(sheetController, controller, coroutineScope, sheetState) {
                        ActionClickHandler(
                            2,
                            sheetController,
                            controller,
                            coroutineScope,
                            hideSheetState,
                            sheetState
                        )
                    }
                    IconButton(onClick = onClick, modifier = Modifier.size(63.dp)) {
                        Text(text = "Audio")
                    }
                }
            }

            // The Files box has no visibility check, so the row always holds at least this button.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The keys include the image and video visibility states that
                // FileActionClickHandler receives. The audio state is neither a key nor passed to
                // it.
                val onClick = remember(
                    videoOptionVisible,
                    imageOptionVisible,
                    controller,
                    coroutineScope,
                    sheetState,
                    sheetController
                ) {
                    FileActionClickHandler(
                        controller,
                        coroutineScope,
                        sheetController,
                        hideSheetState,
                        videoOptionVisible,
                        imageOptionVisible,
                        sheetState
                    )
                }
                IconButton(onClick = onClick, modifier = Modifier.size(60.dp)) {
                    Text(text = "Files")
                }
            }
        }
    }
}
