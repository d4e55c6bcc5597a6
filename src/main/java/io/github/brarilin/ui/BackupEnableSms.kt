/*
 * Passes the given people straight to the view model's suspending enableSms call.
 */
package io.github.brarilin.ui

internal suspend fun enableSmsForBackup(
    model: BrarilinViewModel,
    people: List<io.github.brarilin.data.Person>,
) {
    model.enableSms(people)
}
