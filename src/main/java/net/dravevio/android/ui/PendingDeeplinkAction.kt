/*
 * Opens the folder content for the carried deep link payload when the pending action is handled.
 */
package net.dravevio.android.ui

import android.content.Context
import android.content.Intent
import net.dravevio.android.ui.base.openFolderContent

class PendingDeeplinkAction(val deeplinkPayload: DeeplinkPayload) : PendingAction() {
    override fun handle(context: Context): Intent? = context.openFolderContent(deeplinkPayload)
}
