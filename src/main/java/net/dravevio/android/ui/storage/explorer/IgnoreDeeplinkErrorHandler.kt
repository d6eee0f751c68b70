/*
 * Error callback for deeplink payloads that discards both the payload and the error.
 */
package net.dravevio.android.ui.storage.explorer

import net.dravevio.android.ui.DeeplinkPayload

internal object IgnoreDeeplinkErrorHandler : (DeeplinkPayload?, Throwable?) -> Unit {

    override fun invoke(payload: DeeplinkPayload?, error: Throwable?) = Unit
}
