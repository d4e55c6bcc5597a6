package io.github.brarilin.ui

import android.content.Context
import android.widget.Toast
import io.github.brarilin.R
import io.github.brarilin.data.Person

/** Saves [person], sends its SMS now and shows the outcome as a toast. */
suspend fun saveAndSendSms(vm: BrarilinViewModel, person: Person, context: Context) {
    val result = vm.saveAndSendSmsNow(person)
    // A failure with no exception message still shows the text with an empty detail.
    Toast.makeText(
        context,
        if (result.isSuccess) context.getString(R.string.sending)
        else context.getString(R.string.couldnt_send, result.exceptionOrNull()?.message ?: ""),
        Toast.LENGTH_SHORT,
    ).show()
}
