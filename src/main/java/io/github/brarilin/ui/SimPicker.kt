package io.github.brarilin.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.telephony.SubscriptionManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import io.github.brarilin.R
import io.github.brarilin.data.Settings

/**
 * The SIM that sends texts: the system default or one of the active SIMs, stored as
 * [Settings.smsSubscriptionId]. Listing the SIMs needs READ_PHONE_STATE, asked for on first use.
 */
@Composable
fun SimPicker(settings: Settings) {
    val context = LocalContext.current
    var chosen by remember { mutableIntStateOf(settings.smsSubscriptionId) }
    var open by remember { mutableStateOf(false) }
    var denied by remember { mutableStateOf(false) }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        open = granted
        denied = !granted
    }

    // (subscription id, label): the default first, then each active SIM by slot.
    @SuppressLint("MissingPermission")
    fun options(): List<Pair<Int, String>> {
        val sims = runCatching {
            context.getSystemService(SubscriptionManager::class.java).activeSubscriptionInfoList.orEmpty()
        }.getOrDefault(emptyList())
        return listOf(SubscriptionManager.INVALID_SUBSCRIPTION_ID to context.getString(R.string.sim_default)) + sims.map {
            it.subscriptionId to context.getString(R.string.sim_slot, it.simSlotIndex + 1, it.displayName)
        }
    }
    val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
        PackageManager.PERMISSION_GRANTED
    val all = remember(granted, open) { if (granted) options() else emptyList() }

    ListItem(
        headlineContent = { Text(stringResource(R.string.send_texts_from)) },
        supportingContent = {
            Text(
                if (denied) stringResource(R.string.sim_permission_needed)
                else all.firstOrNull { it.first == chosen }?.second ?: stringResource(R.string.sim_default),
            )
        },
        modifier = Modifier.clickable {
            if (granted) open = true else permission.launch(Manifest.permission.READ_PHONE_STATE)
        },
    )

    if (open) {
        AlertDialog(
            onDismissRequest = { open = false },
            title = { Text(stringResource(R.string.send_texts_from)) },
            text = {
                Column {
                    all.forEach { (id, label) ->
                        ListItem(
                            headlineContent = { Text(label) },
                            leadingContent = { RadioButton(selected = id == chosen, onClick = null) },
                            modifier = Modifier.clickable {
                                chosen = id
                                settings.smsSubscriptionId = id
                                open = false
                            },
                        )
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { open = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}
