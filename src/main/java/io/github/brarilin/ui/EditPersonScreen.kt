/*
 * Lets the user add or edit one birthday entry and choose how the greeting goes out.
 * EditPersonScreen picks the Person to show (the stored record for the id, else a pending draft,
 * else a blank entry) and hands it to PersonForm. PersonForm copies each field into saveable UI
 * state and re-validates it on every recomposition. It rebuilds a Person with currentPerson()
 * whenever it saves, previews or sends. Contacts come from an in-app sheet or the system picker
 * depending on the contacts permission, and the SMS channel asks for the SMS permission before
 * saving or sending.
 */
package io.github.brarilin.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import io.github.brarilin.R
import io.github.brarilin.data.Channel
import io.github.brarilin.data.Person
import io.github.brarilin.messaging.SignalLauncher
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import kotlinx.coroutines.launch

/** Options for the gift-reminder picker: null = off, otherwise days before. */
private val GIFT_REMINDER_OPTIONS: List<Pair<Int?, Int>> = listOf(
    null to R.string.off,
    3 to R.string.gift_3_days,
    7 to R.string.gift_1_week,
    14 to R.string.gift_2_weeks,
    30 to R.string.gift_1_month,
)

/** Edit screen: loads [personId] (or the pending draft) and renders the [PersonForm]. */
@Composable
fun EditPersonScreen(vm: BrarilinViewModel, personId: Long?, onDone: () -> Unit) {
    // Starts as null and reruns whenever personId changes, so the form appears only after the load
    // has finished.
    val loaded by produceState<Person?>(null, personId) {
        personId?.let { id ->
            vm.get(id)?.let {
                value = it
                return@produceState
            }
        }
        // Nothing stored: start from the pending draft, if any, and consume it.
        val draft = vm.draft
        // Clearing the draft makes it single-use, so opening the add screen again starts blank.
        vm.draft = null
        // January 1 is a valid date, so the date fields start without errors. The blank name still
        // keeps Save disabled.
        value = draft ?: Person(name = "", month = 1, day = 1)
    }
    // While loading, nothing is rendered at all.
    val person = loaded ?: return
    // A draft or a missing record still counts as new here only when no id was given. That choice
    // hides Delete and the send-now button.
    PersonForm(vm, person, isNew = personId == null, onDone = onDone)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PersonForm(
    model: BrarilinViewModel,
    person: Person,
    isNew: Boolean,
    onDone: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These initial values are read from person once. They survive rotation and saved-state
    // restore, and a later person argument does not reset them.
    var name by rememberSaveable { mutableStateOf(person.name) }
    var phone by rememberSaveable { mutableStateOf(person.phone ?: "") }
    var month by rememberSaveable { mutableStateOf(person.month) }
    // Day and year are kept as text so half-typed or empty input can exist; they are parsed into
    // numbers below.
    var day by rememberSaveable { mutableStateOf(person.day.toString()) }
    var year by rememberSaveable { mutableStateOf(person.year?.toString() ?: "") }
    var channel by rememberSaveable { mutableStateOf(person.channel) }
    var message by rememberSaveable { mutableStateOf(person.customMessage ?: "") }
    var favorite by rememberSaveable { mutableStateOf(person.favorite) }
    var giftDays by rememberSaveable { mutableStateOf(person.giftReminderDays) }
    var notes by rememberSaveable { mutableStateOf(person.notes ?: "") }
    var lookupKey by rememberSaveable { mutableStateOf(person.contactLookupKey) }
    var confirmDelete by rememberSaveable { mutableStateOf(false) }
    var confirmSms by rememberSaveable { mutableStateOf(false) }

    // Year 2000 is a leap year, so February allows 29 days. For example, month 2 gives 29 and
    // month 4 gives 30.
    val daysInMonth = YearMonth.of(2000, month).lengthOfMonth()
    // Null when the text is empty, not numeric or outside the month. For example, "31" with month
    // 4 gives null.
    val dayInt = day.toIntOrNull()?.takeIf { it in 1..daysInMonth }
    // Null for a blank year. Input is limited to digits, so only blank gives null.
    val yearInt = year.toIntOrNull()
    // An SMS has nowhere to go without a number.
    val needsPhone = channel == Channel.SMS && phone.isBlank()
    // Set only when the phone is blank and the channel is Signal or WhatsApp. It supplies the app
    // name for the hint that the number is optional there.
    val phoneOptionalFor: String? = if (phone.isBlank()) {
        when (channel) {
            Channel.SIGNAL -> SignalLauncher.appName(context)
            Channel.WHATSAPP -> stringResource(R.string.whatsapp)
            else -> null
        }
    } else {
        null
    }
    // A blank year passes, and a filled one must lie in 1800..2200. For example, "1990" passes,
    // while "12" or "2300" disables Save.
    val valid = name.isNotBlank() && dayInt != null &&
        (year.isBlank() || (yearInt in 1800..2200)) && !needsPhone

    // Controls whether the in-app contact sheet is shown.
    var showPicker by rememberSaveable { mutableStateOf(false) }

    // A null uri means the picker was cancelled. Columns 0 and 1 follow the projection order,
    // number then display name. The name is filled only if still blank, so a typed name is kept.
    // This path does not set lookupKey.
    val contactLauncher = rememberLauncherForActivityResult(PickPhone) { uri ->
        uri ?: return@rememberLauncherForActivityResult
        context.contentResolver.query(
            uri,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Contacts.DISPLAY_NAME,
            ),
            null, null, null,
        )?.use { c ->
            if (c.moveToFirst()) {
                c.getString(0)?.let { phone = it }
                if (name.isBlank()) c.getString(1)?.let { name = it }
            }
        }
    }

    // If granted, the in-app sheet opens. If refused, the system picker is used instead, which
    // needs no permission.
    val pickContactPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) showPicker = true else contactLauncher.launch(null)
    }

    val smsPermission = rememberSmsPermission()

    // Copying from person carries over the id and every field not listed. The fallback day 1 is
    // reachable only while the day is invalid, for example in the preview with an empty day field.
    // A blank message or notes field is stored as null. The message is not trimmed, unlike name
    // and notes.
    fun currentPerson() = person.copy(
        name = name.trim(),
        phone = phone.trim().ifBlank { null },
        day = dayInt ?: 1,
        month = month,
        year = yearInt,
        channel = channel,
        customMessage = message.ifBlank { null },
        favorite = favorite,
        giftReminderDays = giftDays,
        notes = notes.trim().ifBlank { null },
        contactLookupKey = lookupKey,
    )

    // With contacts access the in-app sheet is used, otherwise the system picker.
    fun pickContact() {
        // The permission is checked at every tap, so a grant made in system settings takes effect
        // without recomposition.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            showPicker = true
        } else {
            pickContactPermission.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    // SMS birthdays ask for the permission first; saving goes ahead whatever the answer.
    fun save() {
        // For SMS, the save and onDone run inside the request callback. The return stops the code
        // below from saving a second time right away.
        if (channel == Channel.SMS) {
            smsPermission.request {
                model.save(currentPerson())
                onDone()
            }
            return
        }
        model.save(currentPerson())
        onDone()
    }

    // The Save action in the top bar stays disabled while valid is false. The back arrow calls
    // onDone without saving, so edits are dropped.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (isNew) stringResource(R.string.add_birthday) else stringResource(R.string.edit_birthday)) },
                navigationIcon = {
                    IconButton(onClick = onDone) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                },
                actions = {
                    IconButton(onClick = { favorite = !favorite }) {
                        // The favorite flag changes only the form state. It is stored only when
                        // the person is saved.
                        Icon(
                            if (favorite) Icons.Filled.Star else Icons.Outlined.StarBorder,
                            contentDescription = stringResource(
                                if (favorite) R.string.unmark_important else R.string.mark_important,
                            ),
                            tint = if (favorite) Color(0xFFFFB300) else LocalContentColor.current,
                        )
                    }
                    if (!isNew) {
                        // Existing entries only. It opens the confirmation dialog below instead of
                        // deleting at once.
                        IconButton(onClick = { confirmDelete = true }) { Icon(Icons.Filled.Delete, null) }
                    }
                    TextButton(
                        onClick = ::save,
                        enabled = valid,
                    ) { Text(stringResource(R.string.save)) }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                label = { Text(stringResource(R.string.name)) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )

            // The weights split the row roughly 1.4 : 0.8 : 1 between month, day and year.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                MonthPicker(
                    month = month,
                    onChange = { month = it },
                    modifier = Modifier.weight(1.4f),
                )
                // Only digits are kept, at most two. The error shows whenever dayInt is null, for
                // example "0" or "30" in February.
                OutlinedTextField(
                    value = day,
                    onValueChange = { day = it.filter(Char::isDigit).take(2) },
                    label = { Text(stringResource(R.string.day)) },
                    isError = dayInt == null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.weight(0.8f),
                )
                // Four digits at most. No error state is shown here, though a year outside
                // 1800..2200 still disables Save.
                OutlinedTextField(
                    value = year,
                    onValueChange = { year = it.filter(Char::isDigit).take(4) },
                    label = { Text(stringResource(R.string.year)) },
                    placeholder = { Text(stringResource(R.string.year_optional)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
            }

            // The icon starts the contact flow. The supporting text shows the missing-number error
            // first, and otherwise the optional-number hint.
            OutlinedTextField(
                value = phone,
                onValueChange = { phone = it },
                label = { Text(stringResource(R.string.phone_number)) },
                trailingIcon = {
                    IconButton(onClick = ::pickContact) { Icon(Icons.Filled.AccountCircle, null) }
                },
                supportingText = if (needsPhone) {
                    { Text(stringResource(R.string.phone_needed)) }
                } else if (phoneOptionalFor != null) {
                    { Text(stringResource(R.string.phone_optional_app, phoneOptionalFor)) }
                } else {
                    // No helper line when the number is present or the channel needs none.
                    null
                },
                isError = needsPhone,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth(),
            )

            Text(stringResource(R.string.gift_reminder), style = MaterialTheme.typography.titleSmall)
            Text(
                stringResource(R.string.gift_reminder_help),
                style = MaterialTheme.typography.bodySmall,
            )
            // Scrolls sideways so all five chips stay reachable on narrow screens.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Exactly one chip is selected. The null option matches an unset reminder.
                GIFT_REMINDER_OPTIONS.forEach { (days, labelRes) ->
                    FilterChip(
                        selected = giftDays == days,
                        onClick = { giftDays = days },
                        label = { Text(stringResource(labelRes)) },
                    )
                }
            }

            OutlinedTextField(
                value = notes,
                onValueChange = { notes = it },
                label = { Text(stringResource(R.string.gift_notes)) },
                placeholder = { Text(stringResource(R.string.gift_notes_placeholder)) },
                supportingText = { Text(stringResource(R.string.gift_notes_help)) },
                modifier = Modifier.fillMaxWidth(),
            )

            Text(stringResource(R.string.on_their_birthday), style = MaterialTheme.typography.titleSmall)
            // One button per Channel entry in declaration order. itemShape uses the index so only
            // the end buttons get rounded corners.
            SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                Channel.entries.forEachIndexed { index, mode ->
                    SegmentedButton(
                        selected = channel == mode,
                        onClick = {
                            channel = mode
                            if (mode == Channel.SMS) {
                                // The channel switches to SMS whatever the permission answer. The
                                // banner below covers the refused case.
                                smsPermission.request()
                            }
                        },
                        shape = SegmentedButtonDefaults.itemShape(index, Channel.entries.size),
                    ) {
                        // Both whens are exhaustive over Channel, so a new entry must be added to
                        // each one.
                        val labelRes = when (mode) {
                            Channel.SIGNAL -> R.string.channel_signal
                            Channel.WHATSAPP -> R.string.whatsapp
                            Channel.NONE -> R.string.channel_remind
                            Channel.SMS -> R.string.channel_sms
                        }
                        Text(stringResource(labelRes))
                    }
                }
            }
            Text(
                text = stringResource(
                    when (channel) {
                        Channel.SIGNAL -> R.string.channel_signal_help
                        Channel.WHATSAPP -> R.string.channel_whatsapp_help
                        Channel.NONE -> R.string.channel_remind_help
                        Channel.SMS -> R.string.channel_sms_help
                    },
                ),
                style = MaterialTheme.typography.bodySmall,
            )
            // Shown while SMS is chosen and the permission is still missing. It disappears once
            // granted reports true on recomposition.
            if (channel == Channel.SMS && !smsPermission.granted) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.sms_permission_needed),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.weight(1f),
                    )
                    TextButton(onClick = {
                        smsPermission.request()
                    }) { Text(stringResource(R.string.allow)) }
                }
            }

            // Message and preview only matter when the greeting goes out through a channel.
            if (channel != Channel.NONE) {
                // When empty, the field shows the settings default message as a placeholder.
                OutlinedTextField(
                    value = message,
                    onValueChange = { message = it },
                    label = { Text(stringResource(R.string.custom_message)) },
                    placeholder = { Text(model.settings.defaultMessage) },
                    supportingText = { Text(stringResource(R.string.custom_message_help)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp)) {
                        Text(
                            stringResource(R.string.preview),
                            style = MaterialTheme.typography.labelMedium,
                        )
                        // Built from the unsaved form state on each recomposition, so the preview
                        // follows every keystroke.
                        Text(
                            model.messageFor(currentPerson()),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // Hidden for new entries and for SMS without a number.
                if (!needsPhone && !isNew) {
                    FilledTonalButton(
                        onClick = {
                            if (channel == Channel.SMS) {
                                // Only a grant opens the confirmation dialog. The actual sending
                                // happens from that dialog.
                                smsPermission.request { granted ->
                                    if (granted) confirmSms = true
                                }
                            } else {
                                // Saving before launching makes the stored record match what is
                                // being sent.
                                model.save(currentPerson())
                                // Inside this block the channel is neither NONE nor SMS, so the
                                // else branch means Signal. A missing target app ends in a short
                                // toast instead of a crash.
                                try {
                                    context.startActivity(
                                        if (channel == Channel.WHATSAPP) {
                                            model.whatsAppIntent(currentPerson())
                                        } else {
                                            model.signalIntent(currentPerson())
                                        },
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.app_not_installed),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The label follows the same branches as the click. If Signal is not
                        // installed, it offers sharing the message.
                        Text(
                            when {
                                channel == Channel.SMS -> stringResource(R.string.send_sms_now)
                                channel == Channel.WHATSAPP -> stringResource(
                                    R.string.open_in_app_now,
                                    stringResource(R.string.whatsapp),
                                )
                                SignalLauncher.isInstalled(context) -> stringResource(
                                    R.string.open_in_app_now,
                                    SignalLauncher.appName(context),
                                )
                                else -> stringResource(R.string.share_message_now)
                            },
                        )
                    }
                }
            }
        }
    }

    // The delete uses the original person, not the edited fields, and then leaves the screen.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(onClick = {
                    model.delete(person)
                    onDone()
                }) { Text(stringResource(R.string.delete)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.delete_person_title, person.name)) },
        )
    }

    if (showPicker) {
        // The typed name is passed to the sheet. Dismissing only closes it.
        ContactPickerSheet(model, name, { showPicker = false }) { contact ->
            showPicker = false
            // A chosen contact always replaces the phone. The name is set only if blank, and
            // lookupKey is recorded only on this path.
            phone = contact.phone
            if (name.isBlank()) name = contact.name
            lookupKey = contact.lookupKey
        }
    }

    if (confirmSms) {
        // The person is captured before launching, so the coroutine sends that snapshot. The scope
        // is tied to this composable and is cancelled when it leaves.
        AlertDialog(
            onDismissRequest = { confirmSms = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmSms = false
                    val toSend = currentPerson()
                    scope.launch { saveAndSendSms(model, toSend, context) }
                }) { Text(stringResource(R.string.send)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmSms = false }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.text_now_title, name.trim())) },
            text = { Text(model.messageFor(currentPerson())) },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MonthPicker(
    month: Int,
    onChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saveable, so an open menu stays open across rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Month names use the first locale of the current configuration.
    val locale = LocalConfiguration.current.locales[0]
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier,
    ) {
        // month must be in 1..12, because Month.of throws outside that range. The field is
        // read-only and acts only as the anchor that opens the menu.
        OutlinedTextField(
            value = Month.of(month).getDisplayName(TextStyle.FULL, locale),
            onValueChange = {},
            readOnly = true,
            label = { Text(stringResource(R.string.month)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            singleLine = true,
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        // Each item reports its 1-based month number and then collapses the menu.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            (1..12).forEach { m ->
                DropdownMenuItem(
                    text = {
                        Text(Month.of(m).getDisplayName(TextStyle.FULL, locale))
                    },
                    onClick = {
                        onChange(m)
                        expanded = false
                    },
                )
            }
        }
    }
}
