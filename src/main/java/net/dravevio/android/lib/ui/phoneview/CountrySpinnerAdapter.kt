/*
 * Supplies rows for a country picker spinner from two index-aligned arrays of names and drawable
 * resource ids. The closed spinner shows only the selected flag, while the drop-down list shows
 * name and flag. Each comes from its own layout and reuses a passed-in view when there is one.
 */
package net.dravevio.android.lib.ui.phoneview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

internal class CountrySpinnerAdapter(
    private val context: Context,
    private val countyNames: Array<String>,
    private val countryIcons: IntArray
) : BaseAdapter() {

    private val inflater by lazy { LayoutInflater.from(context) }

    /**
     * Row count follows the names array, so the icons array must be at least as long or binding a
     * row past its end throws.
     */
    override fun getCount() = countyNames.size

    override fun getItem(position: Int) = null

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val v =
            convertView ?: inflater.inflate(R.layout.spinner_list_item_country, parent, false)
        val flagImageView = v.findViewById<ImageView>(R.id.spinner_country_icon)
        flagImageView.setImageResource(countryIcons[position])
        return v
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val v = convertView ?: inflater.inflate(R.layout.spinner_list_item, parent, false)
        val countryNameTextView = v.findViewById<TextView>(R.id.spinner_country_name)
        val flagImageView = v.findViewById<ImageView>(R.id.spinner_country_icon)
        countryNameTextView.text = countyNames[position]
        flagImageView.setImageResource(countryIcons[position])
        return v
    }
}
