/*
 * Shows a bottom-sheet list of six sort orders, marks the current one, and reports the chosen mode
 * to a listener. getInstance sets selectedSorting on the instance. onSaveInstanceState stores it
 * in the Bundle and onCreateView reads it back before drawing, so the highlight survives
 * re-creation. onCreateView colors only the row for the current mode, and the other rows keep
 * their look from the layout. onClick maps the tapped row to a SortingMode, sends it to the target
 * fragment or else the activity, then dismisses.
 */
package net.dravevio.android.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.DlgSortingBinding

import net.dravevio.android.ui.storage.explorer.FolderExplorerViewModel

class SortingDialogFragment : FexBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * The mode highlighted when the view is built; null leaves every row unmarked.
     */
    var selectedSorting: FolderExplorerViewModel.SortingMode? = null

    companion object {
        /**
         * Bundle key under which selectedSorting is saved as a Serializable.
         */
        const val SELECTED_MODE = "selected_mode"

        /**
         * Sets the field directly instead of using fragment arguments, so re-creation depends on
         * onSaveInstanceState to keep it.
         */
        fun getInstance(sorting: FolderExplorerViewModel.SortingMode): SortingDialogFragment {
            val fragment = SortingDialogFragment()
            fragment.selectedSorting = sorting
            return fragment
        }

        val FRAGMENT_TAG: String = SortingDialogFragment::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DlgSortingBinding>(inflater, R.layout.dlg_sorting, container, false)
        binding.click = this

        // Read after inflation but before highlighting, so the restored mode, not the default, is
        // the one marked.
        if (savedInstanceState != null) {
            selectedSorting = savedInstanceState.getSerializable(SELECTED_MODE) as FolderExplorerViewModel.SortingMode
        }

        // Each branch gives exactly one row a blue background, a white icon and white text. For
        // example, NAME_DESCENDING colors the name-desc row and sets ic_sort_name_up_white on its
        // icon, while all other rows stay unchanged.
        selectedSorting?.let { selected ->
            when (selected) {
                FolderExplorerViewModel.SortingMode.NAME_ASCENDING -> {
                    binding.dlgSortingName.setBackgroundColor(
                            ContextCompat.getColor(context!!, net.dravevio.pinlock.R.color.fex_blue))
                    binding.dlgSortingNameIcon.setImageResource(R.drawable.ic_sort_name_white)
                    binding.dlgSortingNameText.setTextColor(Color.WHITE)
                }
                FolderExplorerViewModel.SortingMode.DATE_CREATED_ASCENDING -> {
                    binding.dlgSortingDate.setBackgroundColor(
                            ContextCompat.getColor(context!!, net.dravevio.pinlock.R.color.fex_blue))
                    binding.dlgSortingDateIcon.setImageResource(R.drawable.ic_sort_date_white)
                    binding.dlgSortingDateText.setTextColor(Color.WHITE)
                }
                FolderExplorerViewModel.SortingMode.SIZE_ASCENDING -> {
                    binding.dlgSortingSize.setBackgroundColor(
                            ContextCompat.getColor(context!!, net.dravevio.pinlock.R.color.fex_blue))
                    binding.dlgSortingSizeIcon.setImageResource(R.drawable.ic_sort_size_white)
                    binding.dlgSortingSizeText.setTextColor(Color.WHITE)
                }
                FolderExplorerViewModel.SortingMode.NAME_DESCENDING -> {
                    binding.dlgSortingNameDesc.setBackgroundColor(
                            ContextCompat.getColor(context!!, net.dravevio.pinlock.R.color.fex_blue))
                    binding.dlgSortingNameIconDesc.setImageResource(R.drawable.ic_sort_name_up_white)
                    binding.dlgSortingNameTextDesc.setTextColor(Color.WHITE)
                }
                FolderExplorerViewModel.SortingMode.DATE_CREATED_DESCENDING -> {
                    binding.dlgSortingDateDesc.setBackgroundColor(
                            ContextCompat.getColor(context!!, net.dravevio.pinlock.R.color.fex_blue))
                    binding.dlgSortingDateIconDesc.setImageResource(R.drawable.ic_sort_date_up_white)
                    binding.dlgSortingDateTextDesc.setTextColor(Color.WHITE)
                }
                FolderExplorerViewModel.SortingMode.SIZE_DESCENDING -> {
                    binding.dlgSortingSizeDesc.setBackgroundColor(
                            ContextCompat.getColor(context!!, net.dravevio.pinlock.R.color.fex_blue))
                    binding.dlgSortingSizeIconDesc.setImageResource(R.drawable.ic_sort_size_up_white)
                    binding.dlgSortingSizeTextDesc.setTextColor(Color.WHITE)
                }
            }
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the mode only when one is set; otherwise the key is absent from the Bundle.
        selectedSorting?.let {
            outState.putSerializable(SELECTED_MODE, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onClick(v: View) {
        // Ascending and descending variants each have their own row id. Any other id throws, so
        // new clickable rows need a branch here.
        val mode: FolderExplorerViewModel.SortingMode = when (v.id) {
            R.id.dlg_sorting_name -> FolderExplorerViewModel.SortingMode.NAME_ASCENDING
            R.id.dlg_sorting_date -> FolderExplorerViewModel.SortingMode.DATE_CREATED_ASCENDING
            R.id.dlg_sorting_size -> FolderExplorerViewModel.SortingMode.SIZE_ASCENDING
            R.id.dlg_sorting_name_desc -> FolderExplorerViewModel.SortingMode.NAME_DESCENDING
            R.id.dlg_sorting_date_desc -> FolderExplorerViewModel.SortingMode.DATE_CREATED_DESCENDING
            R.id.dlg_sorting_size_desc -> FolderExplorerViewModel.SortingMode.SIZE_DESCENDING
            else -> throw IllegalArgumentException("Unknown view ID")
        }

        val fragment = targetFragment
        val activity = activity
        // The target fragment is preferred over the activity. If neither implements the listener,
        // the choice is dropped, but the dialog still closes.
        val listener: OnDialogFragmentInteractionListener? = when {
            fragment is OnDialogFragmentInteractionListener -> fragment
            activity is OnDialogFragmentInteractionListener -> activity
            else -> null
        }

        // The dialog does not change its own highlight on a tap; it only hands the mode to the
        // receiver and is then dismissed.
        listener?.onDialogAction(DialogAction.SortingDialogFragmentAction(mode))
        dismiss()
    }
}
