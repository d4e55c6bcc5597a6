/*
 * Shows a modal bottom sheet that collects a name, month, day and optional year, and either saves
 * a Person through the view model or hands a draft to the full editor. Field text lives in
 * saveable state, so it survives configuration changes. Day and year are parsed from that text on
 * every recomposition and feed canSave, which gates the Add button, the keyboard Done action and
 * whether a draft is carried over. Both exits hide the sheet first and only then call the parent's
 * callback. GradientButton is the pill-shaped action used for adding.
 */
package io.github.brarilin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.github.brarilin.R
import io.github.brarilin.data.Person
import io.github.brarilin.ui.theme.LocalPalette
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.launch

/**
 * Add a birthday with minimal typing: a name, the month (prefilled with
 * today's), the day and an optional year. The full editor is one tap
 * away ("More options").
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickAddSheet(
    vm: BrarilinViewModel,
    onDismiss: () -> Unit,
    onMoreOptions: () -> Unit,
) {
    // Skipping the partial state makes the sheet open straight to full height, so the fields are
    // not hidden behind the keyboard at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Remembered once for this composition, so the default month and the year's upper bound stay
    // fixed while the sheet is open.
    val today = remember { LocalDate.now() }

    var name by rememberSaveable { mutableStateOf("") }
    // Starts at the current month, so a sheet opened in March shows 3 until the user picks
    // another.
    var month by rememberSaveable { mutableIntStateOf(today.monthValue) }
    var dayText by rememberSaveable { mutableStateOf("") }
    var yearText by rememberSaveable { mutableStateOf("") }
    val focus = remember { FocusRequester() }

    // Leap year 2000 so that Feb 29 is accepted.
    val day = dayText.toIntOrNull()?.takeIf { it in 1..YearMonth.of(2000, month).lengthOfMonth() }
    // Year is optional: blank is fine (saves with year = null), but if
    // started must be a plausible, non-future year.
    val year = yearText.toIntOrNull()?.takeIf { it in 1800..today.year }
    // For example, name "Ana" with day "31" in April gives day == null (April has 30 days), so
    // canSave is false. A blank year is fine, but "1799" or a future year blocks saving.
    val canSave = name.isNotBlank() && day != null && (yearText.isBlank() || year != null)

    // The hide animation runs as a job, and onDismiss runs only when it finishes, so the parent
    // does not remove the sheet mid-animation.
    fun close() = scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }

    // Both callers check canSave first, so day and the trimmed name are valid when this runs.
    fun draft(): Person = Person(
        name = name.trim(),
        month = month,
        day = day ?: 1,
        year = year,
    )

    // The guard matters because the year field's Done action calls this even while the Add button
    // is disabled.
    fun add() {
        if (!canSave) return
        vm.save(draft())
        close()
    }

    // Focus the name field so the keyboard opens on entry.
    LaunchedEffect(Unit) { focus.requestFocus() }

    // A swipe or an outside tap calls onDismiss directly, without going through close().
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        // imePadding keeps the fields and buttons above the on-screen keyboard.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp)
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                stringResource(R.string.quick_add),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )

            // Keyboard opens on entry; "next" moves to the day.
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focus),
                label = { Text(stringResource(R.string.name)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next,
                ),
            )

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The row's weights 1.6 : 0.9 : 1 give the month picker about 46% of the width
                // (1.6 / 3.5).
                MonthPicker(
                    month,
                    { month = it },
                    modifier = Modifier.weight(1.6f),
                )
                // Pasting "1a2b3" keeps only "12". The error state shows only for non-empty text,
                // so an untouched field is not marked red.
                OutlinedTextField(
                    value = dayText,
                    onValueChange = { dayText = it.filter(Char::isDigit).take(2) },
                    modifier = Modifier.weight(0.9f),
                    label = { Text(stringResource(R.string.day)) },
                    singleLine = true,
                    isError = dayText.isNotEmpty() && day == null,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    ),
                )
                // Digits only, at most four.
                OutlinedTextField(
                    value = yearText,
                    onValueChange = { yearText = it.filter(Char::isDigit).take(4) },
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.year)) },
                    placeholder = { Text(stringResource(R.string.year_optional_short)) },
                    singleLine = true,
                    isError = yearText.isNotEmpty() && year == null,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { add() }),
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // When the entry is invalid, vm.draft is set to null, so the editor does not
                // receive an earlier or partial draft. The editor opens only after the hide
                // finishes.
                TextButton(onClick = {
                    // Carry a valid entry into the full editor rather
                    // than making the user type it twice.
                    vm.draft = if (canSave) draft() else null
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onMoreOptions() }
                }) { Text(stringResource(R.string.more_options)) }

                // The weighted spacer pushes the Add button to the right edge.
                Spacer(Modifier.weight(1f))

                // Passes the same add() that the keyboard Done action uses, so both paths share
                // one guard.
                GradientButton(
                    text = stringResource(R.string.add_birthday),
                    enabled = canSave,
                    onClick = ::add,
                )
            }
        }
    }
}

/**
 * Draws a pill-shaped TextButton over the palette's gradient brush. The gradient comes from a
 * modifier, not from the button's colours, so the disabled look is produced by dimming the whole
 * button to half alpha. Clipping before the background keeps the gradient inside the rounded
 * shape.
 */
@Composable
fun GradientButton(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .alpha(if (enabled) 1f else 0.5f)
            .clip(RoundedCornerShape(50))
            .background(LocalPalette.current.brush)
            .height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(50),
    ) {
        // The white colour is set explicitly so the label stays readable on the gradient whether
        // or not the button is enabled.
        Text(
            text,
            Modifier.padding(horizontal = 12.dp),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
