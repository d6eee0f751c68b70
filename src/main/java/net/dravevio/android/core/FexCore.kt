/*
 * Holds the single core instance, built from a Context through the companion holder, which sets up
 * the preference and network helpers when it is constructed.
 */
package net.dravevio.android.core

import android.content.Context

import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.core.auth.internal.FexAuthController
import net.dravevio.android.utils.NetworkUtils
import net.dravevio.android.utils.PrefDelegate
import net.dravevio.android.utils.SingletonHolder

class FexCore private constructor(val contaxt: Context) {

    private val authController = FexAuthController()

    init {
        PrefDelegate.init(contaxt)
        NetworkUtils.init(contaxt)
    }

    val auth: FexAuth get() = authController

    /**
     * Returns the same controller as auth, typed as the account interface.
     */
    val account: FexAccount get() = authController

    companion object: SingletonHolder<FexCore, Context>(::FexCore)
}
