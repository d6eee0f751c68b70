/*
 * Routes each deeplink payload update through the activity's shared resource handler. A successful
 * payload opens a share preview, and errors are dropped without any action.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.Observer
import net.dravevio.android.common.Resource
import net.dravevio.android.ui.DeeplinkPayload

internal class DeeplinkPayloadObserver(val activity: StorageExplorerActivity) : Observer<Resource<DeeplinkPayload>> {

    override fun onChanged(resource: Resource<DeeplinkPayload>?) {
        activity.handleResourceResult(
            resource,
            successesAction = OpenSharePreviewHandler(this),
            errorAction = IgnoreDeeplinkErrorHandler
        )
    }
}
