/*
 * Exports a CSV backup to the chosen URI and shows the outcome as a toast.
 */
package io.github.brarilin.ui

import android.content.Context
import android.net.Uri
import io.github.brarilin.R

internal suspend fun exportBackup(model: BrarilinViewModel, uri: Uri, context: Context) {
    // runCatching turns any thrown error into the failure toast, and a null message becomes an
    // empty string.
    runCatching { model.exportCsv(uri) }
        .onSuccess { count ->
            backupToast(context, context.resources.getQuantityString(R.plurals.exported_count, count, count))
        }
        .onFailure { error ->
            backupToast(context, context.getString(R.string.export_failed, error.message ?: ""))
        }
}
