package net.dravevio.android.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom-sheet dialogs; each subclass builds its view and reports its result to
 * the target fragment or the activity itself.
 */
open class FexBottomSheetDialogFragment : BottomSheetDialogFragment()
