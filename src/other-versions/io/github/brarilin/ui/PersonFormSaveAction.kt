/*
 * Bundles the person form's state holders and callbacks into a no-argument callable that hands
 * them all to personFormSave when invoked. Since it implements () -> Unit, it can be passed
 * wherever a plain click handler is expected.
 */
package io.github.brarilin.ui

import androidx.compose.runtime.MutableState
import io.github.brarilin.data.Channel
import io.github.brarilin.data.Person

/**
 * dayValue and yearValue are fixed when the action is built. The MutableState holders are shared,
 * so personFormSave sees their contents as of the moment invoke runs.
 */
internal class PersonFormSaveAction(
    private val sms: SmsPermission,
    private val vm: BrarilinViewModel,
    private val onDone: () -> Unit,
    private val channelDelegate: MutableState<Channel>,
    private val dayValue: Int?,
    private val original: Person,
    private val yearValue: Int?,
    private val nameDelegate: MutableState<String>,
    private val phoneDelegate: MutableState<String>,
    private val monthDelegate: MutableState<Int>,
    private val messageDelegate: MutableState<String>,
    private val favoriteDelegate: MutableState<Boolean>,
    private val giftDaysDelegate: MutableState<Int>,
    private val notesDelegate: MutableState<String>,
    private val lookupKeyDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        personFormSave(sms, vm, onDone, channelDelegate, dayValue, original, yearValue, nameDelegate, phoneDelegate, monthDelegate, messageDelegate, favoriteDelegate, giftDaysDelegate, notesDelegate, lookupKeyDelegate)
    }
}
