package io.github.brarilin.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.brarilin.R
import io.github.brarilin.contacts.ContactMatcher
import io.github.brarilin.contacts.PhoneContact

/** The system phone picker: launched with null, it returns the picked phone row's Uri. */
object PickPhone : ActivityResultContract<Void?, Uri?>() {
    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent?.data?.takeIf { resultCode == Activity.RESULT_OK }
}

/**
 * The in-app contact picker: the address book's contacts with a number, searchable, with the
 * contact that best fits [name] offered first. Needs READ_CONTACTS.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactPickerSheet(
    model: BrarilinViewModel,
    name: String,
    onDismiss: () -> Unit,
    onPick: (PhoneContact) -> Unit,
) {
    val contacts by produceState<List<PhoneContact>?>(null) { value = model.phoneContacts() }
    var query by rememberSaveable { mutableStateOf("") }
    val all = contacts ?: emptyList()
    val suggestion = remember(all, name) { ContactMatcher.likely(name, all) }
    val shown = remember(all, query) {
        val q = ContactMatcher.normalize(query)
        val digits = query.filter(Char::isDigit)
        all.filter {
            q.isEmpty() || q in ContactMatcher.normalize(it.name) ||
                (digits.isNotEmpty() && digits in it.phone.filter(Char::isDigit))
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(
            stringResource(R.string.choose_contact),
            Modifier.padding(horizontal = 24.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            placeholder = { Text(stringResource(R.string.search_name_or_number)) },
            leadingIcon = { Icon(Icons.Filled.Search, null) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        )
        when {
            contacts == null -> Unit
            all.isEmpty() -> Text(stringResource(R.string.no_phone_contacts), Modifier.padding(24.dp))
            shown.isEmpty() -> Text(stringResource(R.string.no_contacts_match), Modifier.padding(24.dp))
            else -> LazyColumn(Modifier.heightIn(max = 480.dp)) {
                if (suggestion != null && query.isBlank()) {
                    item {
                        ListItem(
                            overlineContent = { Text(stringResource(R.string.maybe_contact)) },
                            headlineContent = { Text(suggestion.name) },
                            supportingContent = { Text(suggestion.phone) },
                            modifier = Modifier.clickable { onPick(suggestion) },
                        )
                    }
                }
                items(shown, key = { it.lookupKey }) { contact ->
                    ListItem(
                        headlineContent = { Text(contact.name) },
                        supportingContent = { Text(contact.phone) },
                        modifier = Modifier.clickable { onPick(contact) },
                    )
                }
            }
        }
    }
}
