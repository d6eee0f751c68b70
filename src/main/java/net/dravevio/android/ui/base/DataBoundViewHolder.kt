package net.dravevio.android.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the binding of one row; DataBoundListAdapter reads it as a field.
 */
class DataBoundViewHolder<V : ViewDataBinding>(@JvmField val binding: V) : RecyclerView.ViewHolder(binding.root)
