package io.github.brarilin.ui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.github.brarilin.R
import io.github.brarilin.birthday.daysUntil
import io.github.brarilin.birthday.turningAge
import io.github.brarilin.contacts.ContactMatch
import io.github.brarilin.data.Person
import io.github.brarilin.ui.theme.AvatarGradients
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * The people list: search, sort by next birthday or by name, the contacts menu, and the ways into
 * quick add, the editor, statistics and settings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PeopleScreen(
    vm: BrarilinViewModel,
    onAdd: () -> Unit,
    onEdit: (Long) -> Unit,
    onSettings: () -> Unit,
    onStats: () -> Unit,
) {
    val people by vm.people.collectAsState()
    val res = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val today = remember { LocalDate.now() }
    var query by rememberSaveable { mutableStateOf("") }
    var byName by rememberSaveable { mutableStateOf(false) }
    var menu by remember { mutableStateOf(false) }
    var quickAdd by rememberSaveable { mutableStateOf(false) }
    var confirmSaveAll by remember { mutableStateOf(false) }
    val matches = remember { mutableStateOf<List<ContactMatch>?>(null) }
    val toCreate = remember { mutableStateOf<List<BrarilinViewModel.UnlinkedPerson>>(emptyList()) }
    val afterPermission = remember { mutableStateOf<(() -> Unit)?>(null) }
    val contactsPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        val then = afterPermission.value
        afterPermission.value = null
        // A cancelled request answers with no permissions at all.
        if (result.isNotEmpty() && result.values.all { it }) then?.invoke() else scope.launch { showContactsPermissionNeeded(snackbar, res) }
    }

    fun importContacts() = withContacts(contactsPermission, afterPermission, false) {
        scope.launch { importContactsAction(vm, snackbar, res) }
    }

    val shown = remember(people, query, byName) {
        val q = query.trim().lowercase()
        val digits = q.filter(Char::isDigit)
        people
            .filter { q.isEmpty() || q in it.name.lowercase() || (digits.isNotEmpty() && digits in it.phone.orEmpty().filter(Char::isDigit)) }
            .let { list -> if (byName) list.sortedBy { it.name.lowercase() } else list.sortedBy { it.daysUntil(today) } }
    }
    val content = remember(shown, today) { PersonItemContent(shown, today) { onEdit(it.id) } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    Box {
                        IconButton(onClick = { menu = true }) {
                            Icon(Icons.Filled.Person, stringResource(R.string.contacts))
                        }
                        DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.menu_import_contacts)) },
                                onClick = { menu = false; importContacts() },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.menu_match_contacts)) },
                                onClick = {
                                    menu = false
                                    withContacts(contactsPermission, afterPermission, false) {
                                        scope.launch { findMatchesAction(vm, snackbar, res, matches) }
                                    }
                                },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.menu_save_to_contacts)) },
                                onClick = { menu = false; confirmSaveAll = true },
                            )
                        }
                    }
                    IconButton(onClick = onStats) { Icon(Icons.Filled.BarChart, stringResource(R.string.stats)) }
                    IconButton(onClick = onSettings) { Icon(Icons.Filled.Settings, stringResource(R.string.settings)) }
                },
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = { quickAdd = true },
                icon = { Icon(Icons.Filled.Add, null) },
                text = { Text(stringResource(R.string.quick_add)) },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 16.dp).fillMaxSize()) {
            if (people.isEmpty()) {
                EmptyPeople(onImport = ::importContacts, onQuickAdd = { quickAdd = true })
                return@Column
            }
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                placeholder = { Text(stringResource(R.string.search_name_or_number)) },
                leadingIcon = { Icon(Icons.Filled.Search, null) },
                trailingIcon = if (query.isEmpty()) null else {
                    {
                        IconButton(onClick = { query = "" }) {
                            Icon(Icons.Filled.Close, stringResource(R.string.clear_search))
                        }
                    }
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selected = !byName, onClick = { byName = false }, label = { Text(stringResource(R.string.sort_date)) })
                FilterChip(selected = byName, onClick = { byName = true }, label = { Text(stringResource(R.string.sort_name)) })
            }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(shown.size, key = IndexedKey({ (it as Person).id }, shown), contentType = IndexedContentType(NullContentType, shown)) { i ->
                    content(this, i)
                }
            }
        }
    }

    if (quickAdd) {
        QuickAddSheet(vm, onDismiss = { quickAdd = false }, onMoreOptions = { quickAdd = false; onAdd() })
    }

    matches.value?.let { list ->
        ContactMatchDialog(
            matches = list,
            onDismiss = { matches.value = null },
            onConfirm = { chosen, writeBirthdays ->
                matches.value = null
                scope.launch {
                    applyContactChoices(vm, chosen, writeBirthdays, snackbar, res, scope, contactsPermission, afterPermission)
                }
            },
        )
    }

    if (confirmSaveAll) {
        AlertDialog(
            onDismissRequest = { confirmSaveAll = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmSaveAll = false
                    withContacts(contactsPermission, afterPermission, true) {
                        scope.launch { saveAllToContactsAction(vm, snackbar, toCreate, res) }
                    }
                }) { Text(stringResource(R.string.save)) }
            },
            dismissButton = { TextButton(onClick = { confirmSaveAll = false }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.save_to_contacts_title)) },
            text = { Text(stringResource(R.string.save_to_contacts_text)) },
        )
    }

    if (toCreate.value.isNotEmpty()) {
        CreateContactsDialog(
            model = vm,
            people = toCreate.value,
            onDismiss = { toCreate.value = emptyList() },
            onCreate = { chosen ->
                toCreate.value = emptyList()
                scope.launch { reportCreatedContacts(vm, chosen, snackbar, res) }
            },
            onLinked = { contact, person ->
                toCreate.value = toCreate.value.filter { it.person.id != person.id }
                scope.launch { showNumberAddedMessage(snackbar, res, contact, person) }
            },
        )
    }
}

@Composable
private fun EmptyPeople(onImport: () -> Unit, onQuickAdd: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("🎂", style = MaterialTheme.typography.displayMedium)
        Text(stringResource(R.string.no_birthdays_yet), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.empty_hint), textAlign = TextAlign.Center)
        Button(onClick = onImport) { Text(stringResource(R.string.import_from_contacts)) }
        OutlinedButton(onClick = onQuickAdd) { Text(stringResource(R.string.quick_add)) }
    }
}

/** One person in the list: avatar, name, date, the age they turn and the days to go. */
@Composable
fun PersonCard(person: Person, today: LocalDate, onClick: () -> Unit) {
    val days = person.daysUntil(today)
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(44.dp).background(
                    Brush.linearGradient(AvatarGradients[abs(person.name.hashCode()) % AvatarGradients.size]),
                    CircleShape,
                ),
                contentAlignment = Alignment.Center,
            ) {
                Text(person.name.take(1).uppercase(), color = Color.White, fontWeight = FontWeight.Bold)
            }
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(person.name, style = MaterialTheme.typography.titleMedium)
                    if (person.favorite) Icon(Icons.Filled.Star, null, Modifier.size(16.dp), tint = Color(0xFFFFB300))
                }
                val age = person.turningAge(today)
                Text(
                    shortDate(person) + (age?.let { " · " + stringResource(R.string.turns_age, it) } ?: ""),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text(
                when (days) {
                    0L -> stringResource(R.string.today_label)
                    1L -> stringResource(R.string.tomorrow)
                    else -> pluralStringResource(R.plurals.days_count, days.toInt(), days.toInt())
                },
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
