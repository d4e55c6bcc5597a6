/*
 * Imports a backup file, stores the people wanting SMS in the confirmation state, and toasts the
 * counts or the error.
 */
package io.github.brarilin.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import io.github.brarilin.R

internal suspend fun importBackup(
    model: BrarilinViewModel,
    uri: Uri,
    confirmSms: MutableState<List<io.github.brarilin.data.Person>>,
    context: Context,
) {
    runCatching { model.importFile(uri) }
        .onSuccess { result ->
            confirmSms.value = result.wantSms
            // The added count is always listed and the other counts appear only when above zero,
            // so 3 added and 2 invalid yields two parts joined by a middle dot.
            val parts = buildList {
                add(context.getString(R.string.imported_count, result.added))
                if (result.updated > 0) {
                    add(context.getString(R.string.updated_count, result.updated))
                }
                if (result.duplicates > 0) {
                    add(context.getString(R.string.already_saved_count, result.duplicates))
                }
                if (result.invalid > 0) add(context.getString(R.string.skipped_count, result.invalid))
            }
            backupToast(context, parts.joinToString(" · "))
        }
        .onFailure { error ->
            backupToast(context, context.getString(R.string.import_failed, error.message ?: ""))
        }
}
