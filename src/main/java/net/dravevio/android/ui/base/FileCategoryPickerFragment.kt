/*
 * This bottom sheet lists file categories in a RecyclerView and highlights the preselected one. A
 * tapped category is sent as a FileCategoryDialogFragmentAction to the target fragment, or else to
 * the activity, and then the sheet dismisses itself. newInstance packs the categories as their
 * constant names and the selection as a Serializable. onCreateView unpacks them, falling back to
 * every enum value and to no selection. The adapter hands the list, the selection and the pick
 * callback to each holder's bind, and onStart opens the sheet fully expanded.
 */
package net.dravevio.android.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solrivo.fex_android.R

import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.inflateView

class FileCategoryPickerFragment : FexBottomSheetDialogFragment() {

    /**
     * This default of every enum constant is kept when the arguments carry no category list.
     */
    private var categoryList = FileUtil.FileCategory.values().toList()
    private var selectedCategory: FileUtil.FileCategory? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        arguments?.let {
            // valueOf throws for any string that is not a constant name. Lists built by
            // newInstance always hold valid names, because they come from name.
            categoryList = it.getStringArrayList(CATEGORIES)?.map { s -> FileUtil.FileCategory.valueOf(s) } ?: categoryList
            // A missing key gives null, which leaves the previous value, itself null by default.
            selectedCategory = it.getSerializable(SELECTED_CATEGORY) as FileUtil.FileCategory? ?: selectedCategory
        } ?: dismiss()

        // The double-bang throws if the fragment has no context, for example when it is detached.
        val view = RecyclerView(context!!)

        // This uses the same listener lookup as FexDialogFragment.notifyListener, done inline here
        // because this class has a different base.
        val adapter = FileCategoryAdapter(categoryList, selectedCategory){
            val listener = if (targetFragment is OnDialogFragmentInteractionListener) {
                targetFragment as OnDialogFragmentInteractionListener
            } else if (activity is OnDialogFragmentInteractionListener) {
                activity as OnDialogFragmentInteractionListener
            } else {
                null
            }
            listener?.onDialogAction(DialogAction.FileCategoryDialogFragmentAction(it))
            dismiss()
        }

        view?.layoutManager = LinearLayoutManager(context)
        view?.adapter = adapter
        return view
    }

    override fun onStart() {
        super.onStart()
        // The RecyclerView's parent is the sheet container. The double-bang below throws if the
        // view has not been attached to a parent yet.
        val bottomSheet = (view?.parent as? ViewGroup)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Forcing the expanded state shows the whole list rather than the collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object{

        val FRAGMENT_TAG = FileCategoryPickerFragment::class.java.name

        /**
         * These are the Bundle keys that newInstance and onCreateView share.
         */
        const val CATEGORIES = "cats"
        const val SELECTED_CATEGORY = "selected_cat"

        fun newInstance(fileCategories : List<FileUtil.FileCategory>, selectedCategory : FileUtil.FileCategory) : FileCategoryPickerFragment{
            return FileCategoryPickerFragment().apply {
                arguments = Bundle().apply {
                    // Categories are stored by constant name. For example, a two-item list becomes
                    // two strings in the same order.
                    putStringArrayList(CATEGORIES, ArrayList(fileCategories.map { it.name }))
                    putSerializable(SELECTED_CATEGORY, selectedCategory)
                }
            }
        }
    }


    inner class FileCategoryAdapter(val categoryList : List<FileUtil.FileCategory>, val selectedCategory: FileUtil.FileCategory?, val onCategoryPicked : (FileUtil.FileCategory) -> Unit) : RecyclerView.Adapter<FileCategoryVH>(){

        override fun onBindViewHolder(holder: FileCategoryVH, position: Int) {
            // The position indexes the list directly, which works because getItemCount returns
            // that list's size.
            holder.bind(categoryList[position], selectedCategory, onCategoryPicked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileCategoryVH {
            return FileCategoryVH(parent.inflateView(R.layout.dlg_file_category_item))
        }

        override fun getItemCount(): Int {
            return categoryList.size
        }

    }

    inner class FileCategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(fileCategory: FileUtil.FileCategory, selectedCategory: FileUtil.FileCategory?,  onCategoryPicked: (FileUtil.FileCategory) -> Unit){
            itemView.findViewById<ImageView>(R.id.dgl_file_category_item_image).setImageResource(fileCategory.smallIconRes)
            itemView.findViewById<TextView>(R.id.dgl_file_category_item_text).setText(fileCategory.nameRes)
            // Only the row equal to selectedCategory gets the blue background and white text and
            // icon. When the selection is null, no row is highlighted.
            if(fileCategory == selectedCategory){
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, net.dravevio.pinlock.R.color.fex_blue))
                itemView.findViewById<TextView>(R.id.dgl_file_category_item_text).setTextColor(Color.WHITE)
                itemView.findViewById<ImageView>(R.id.dgl_file_category_item_image).setColorFilter(Color.WHITE)
            }
            // A tap sends this row's category to the callback, which notifies the listener and
            // dismisses the sheet.
            itemView.setOnClickListener {
                onCategoryPicked(fileCategory)
            }
        }
    }
}
