package io.github.brarilin.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import androidx.lifecycle.compose.LifecycleResumeEffect
import io.github.brarilin.R
import io.github.brarilin.messaging.SmsSender

/** State handed to screens that can send SMS. Screens read [granted] and,
 * when it's false, call [request] — and then act only inside its callback,
 * because the grant prompt is asynchronous. */
class SmsPermission(granted: Boolean) {
    internal var launch: ((onResult: (Boolean) -> Unit) -> Unit)? = null
    var granted: Boolean by mutableStateOf(granted)
        internal set

    /**
     * Works only on instances returned by rememberSmsPermission, which sets launch; otherwise this
     * throws.
     */
    fun request(onResult: (Boolean) -> Unit = {}) = launch!!(onResult)
}

private const val PREFS = "permissions"
private const val KEY_ASKED = "sms_asked"

/**
 * Tracks the SEND_SMS permission.
 *
 * [SmsPermission.request] requests the permission in-app the first time, and
 * again while the system still asks for a rationale. Otherwise the system
 * dialog would no longer appear, so it opens the app's settings page instead
 * and reports `false`.
 */
@Composable
fun rememberSmsPermission(): SmsPermission {
    val ctx = LocalContext.current
    val activity = LocalActivity.current
    val state = remember { SmsPermission(SmsSender(ctx).hasPermission()) }
    var onResultState by remember { mutableStateOf<((Boolean) -> Unit)?>(null) }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { state.granted = it; if (!it) Toast.makeText(ctx,
        ctx.getString(R.string.sms_permission_denied),
        Toast.LENGTH_LONG,
    ).show(); onResultState?.invoke(it); onResultState = null }

    // Reassigned on every recomposition so the lambda always uses the current launcher and
    // activity.
    state.launch = { onResult ->
        val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val lastChance = activity
            ?.shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS) == true
        // "Don't ask again" looks identical to "never asked" from here. A granted permission
        // takes the in-app path, whose launcher answers at once.
        if (prefs.getBoolean(KEY_ASKED, false) && !lastChance && !SmsSender(ctx).hasPermission()) {
            Toast.makeText(ctx, ctx.getString(R.string.sms_permission_settings), Toast.LENGTH_LONG).show()
            ctx.startActivity(Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", ctx.packageName, null),
            ))
            // Settings opens asynchronously, so this reports false at once; a grant made there
            // reaches granted through the resume check below.
            onResult(false)
        } else {
            // Recorded before the prompt so that, once the system stops showing it, later calls
            // open Settings instead of getting a silent denial.
            markSmsAsked(ctx)
            // Only one callback is held; a second launch before the result arrives replaces it,
            // and the first is never called.
            onResultState = onResult
            launcher.launch(Manifest.permission.SEND_SMS)
        }
    }

    // The user may have flipped the switch in Settings; re-check on every resume.
    LifecycleResumeEffect(Unit) {
        state.granted = SmsSender(ctx).hasPermission()
        onPauseOrDispose {}
    }
    return state
}

fun markSmsAsked(context: Context) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit { putBoolean(KEY_ASKED, true) }
}
