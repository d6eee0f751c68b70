/*
 * Success callback for deeplink payloads that opens the activity's share preview. A null payload
 * is skipped.
 */
package net.dravevio.android.ui.storage.explorer

import net.dravevio.android.ui.DeeplinkPayload

internal class OpenSharePreviewHandler(private val observer: DeeplinkPayloadObserver) : (DeeplinkPayload?) -> Unit {

    override fun invoke(payload: DeeplinkPayload?) {
        payload?.let { observer.activity.openSharePreview(it) }
    }
}
