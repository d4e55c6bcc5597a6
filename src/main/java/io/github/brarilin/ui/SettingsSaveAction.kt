package io.github.brarilin.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Wraps the settings screen's save-and-close step as a click callback. */
internal fun settingsSaveAction(
    onDone: () -> Unit,
    model: BrarilinViewModel,
    message: MutableState<String>,
    hour: MutableIntState,
    minute: MutableIntState,
    daysBefore: MutableFloatState,
): () -> Unit = { io.github.brarilin.ui.saveAndClose(onDone, model, message, hour, minute, daysBefore) }
