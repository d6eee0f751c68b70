/*
 * Base event: a name, plus optional string params that trackEvent copies into a Bundle.
 */
package net.dravevio.android.tracking

abstract class FexTracking(
    val eventName: String,
    val params: Map<String, String>? = null
)
