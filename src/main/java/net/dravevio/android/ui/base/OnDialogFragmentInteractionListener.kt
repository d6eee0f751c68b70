/*
 * Callback contract through which dialogs report a DialogAction to their host.
 */
package net.dravevio.android.ui.base

interface OnDialogFragmentInteractionListener {

    fun onDialogAction(action: DialogAction)
}
