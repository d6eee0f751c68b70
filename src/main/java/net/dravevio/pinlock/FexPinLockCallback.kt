package net.dravevio.pinlock

/**
* Callback pool for check for triggered methods.
*/
interface FexPinLockCallback {
    /** Run when pin check failure */
    fun onPinCheckFailure()
}
