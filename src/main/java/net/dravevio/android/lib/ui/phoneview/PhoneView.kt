/*
 * Composite phone input pairing a country spinner, a country-code field and a national-number
 * field. Views are bound in onFinishInflate, which must run before isError, phoneNumber,
 * setPhoneNumber or isPhoneValid is used. Picking a country writes its code into the code field.
 * Each selection or number edit runs a shared callback that notifies onPhoneChangeAction, toggles
 * the check icon by validity and clears the error.
 */
package net.dravevio.android.lib.ui.phoneview

import android.content.Context
import android.graphics.Color
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class PhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Called on every number edit and every spinner selection, before the validity icon is
     * updated.
     */
    var onPhoneChangeAction: (() -> Unit)? = null

    private lateinit var countrySpinner: Spinner
    private lateinit var phoneNumberEditText: EditText
    private lateinit var countryCodeEditText: EditText
    private lateinit var underlineView: View
    internal lateinit var phoneNumberValidImageView: ImageView

    /**
     * Setting it recolours the underline; any later edit or selection resets it to false.
     */
    var isError: Boolean = false
        set(value) {
            field = value
            if (value)
                underlineView.setBackgroundColor(Color.RED)
            else
                underlineView.setBackgroundColor(ContextCompat.getColor(context, R.color.check_item_color))
        }

    init {
        inflate(context, R.layout.view_phone, this)
    }

    /**
     * Joins the two fields without checks, so code "1" and number "2025550123" give
     * "+12025550123".
     */
    val phoneNumber: String
        get() = "+${countryCodeEditText.text}${phoneNumberEditText.text}"

    fun setPhoneNumber(phone: String) {
        val countryCodes = resources.getStringArray(R.array.country_codes)
        // Input without a leading plus is read against region "UA"; an unparseable string throws
        // NumberParseException to the caller.
        val phoneNumber = PhoneNumberUtil.getInstance().parse(phone, "UA")
        val code = phoneNumber.countryCode.toString()
        var index = -1
        // Scanning from the end picks the last entry with this calling code, which matters when
        // several countries share one; no match falls back to the first entry.
        for (i in countryCodes.indices.reversed())
            if (countryCodes[i] == code) {
                index = i
                break
            }

        countrySpinner.setSelection(if (index < 0) 0 else index)
        if (phone.isNotEmpty()) {
            // This keeps the national significant number of the parsed input. For example,
            // "+380501234567" gives "501234567".
            phoneNumberEditText.setText(PhoneNumberUtil.getInstance().getNationalSignificantNumber(phoneNumber))
        }
    }

    fun isPhoneValid(): Boolean {
        return try {
            // Any parse failure, such as empty fields, counts as invalid.
            val numberProto = PhoneNumberUtil.getInstance().parse(phoneNumber, "UA")
            PhoneNumberUtil.getInstance().isValidNumber(numberProto)
        } catch (e: NumberParseException) {
            false
        }
    }

    override fun onFinishInflate() {
        countrySpinner = findViewById(R.id.phone_number_view_country_spinner)
        countryCodeEditText = findViewById(R.id.phone_number_view_country_code_edit_text)
        phoneNumberEditText = findViewById(R.id.phone_number_view_phone_number_edit_text)
        phoneNumberValidImageView = findViewById(R.id.phone_number_view_phone_check_image_view)
        underlineView = findViewById(R.id.phone_number_view_underline)

        // Shared by the number text watcher and the country selection listener
        val onChanged: () -> Unit = {
            onPhoneChangeAction?.invoke()
            phoneNumberValidImageView.visibility = if (isPhoneValid()) View.VISIBLE else View.INVISIBLE
            isError = false
        }

        phoneNumberEditText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) = onChanged()

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun afterTextChanged(editable: Editable?) {}

        })

        val countryNames = resources.getStringArray(R.array.country_names)
        val countryCodes = resources.getStringArray(R.array.country_codes)
        // Resource ids are copied out before recycle, since the typed array cannot be read
        // afterwards; a missing id becomes 0.
        val array = context.resources.obtainTypedArray(R.array.country_icon_ids)
        val countryIcons = IntArray(array.length()) { array.getResourceId(it, 0) }
        array.recycle()

        countrySpinner.adapter =
            CountrySpinnerAdapter(context, countryNames, countryIcons)
        countrySpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                countryCodeEditText.setText(countryCodes[0])
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position indexes the codes array directly, so names, codes and icons arrays must
                // share one order.
                countryCodeEditText.setText(countryCodes[position])
                onChanged()
            }
        }


        // Network country ISO is used first; when there is no telephony service or it is empty,
        // the configuration locale's country is used.
        var countryCodeProp: String? =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso

        if (countryCodeProp.isNullOrEmpty()) {
            val locale: Locale = resources.configuration.locale
            countryCodeProp = locale.country
        }

        var index = -1

        for (i in countryCodes.indices.reversed()) {
            // Region letters are uppercased for libphonenumber, so "us" gives calling code 1; an
            // unknown region yields 0, which matches no entry and leaves the first country
            // selected.
            if (countryCodes[i] == PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCodeProp?.uppercase()).toString()) {
                index = i
                break
            }
        }

        countrySpinner.setSelection(if (index < 0) 0 else index)

        super.onFinishInflate()
    }
}
