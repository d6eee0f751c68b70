/*
 * Consent screen showing policy and terms texts, each with a checkbox and a hidden error label.
 * Continue succeeds only when both boxes are checked: it then sets RESULT_OK and finishes, which
 * BaseAuthActivity turns into applyGDPR. The close button finishes without setting a result, so
 * the caller receives RESULT_CANCELED and signs out. Links inside the HTML texts open in a browser
 * through FexLinkMovementMethod.
 */
package net.dravevio.android.ui.auth

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.solrivo.fex_android.R
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.openBrowserIntent
import net.dravevio.android.utils.FexLinkMovementMethod

class GDPRActivity : BaseInjectableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_gdpr)

        // Lets the layout extend under the status bar, with stable insets so content does not jump
        // when the system bars change.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        findViewById<ImageView>(R.id.act_gdpr_header_close).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.act_gdpr_policy_text).let {
            // Html.fromHtml turns the string resource's markup into styled spans, including any
            // links that the movement method below reacts to.
            it.text = Html.fromHtml(getString(R.string.registration_policy_title))
        }

        findViewById<TextView>(R.id.act_gdpr_policy_text).let {
            // FexLinkMovementMethod passes the clicked link value to this lambda, which opens it
            // with openBrowserIntent.
            it.movementMethod = FexLinkMovementMethod { s -> startActivity(openBrowserIntent(s)) }
        }

        findViewById<CheckBox>(R.id.act_gdpr_policy_checkbox).let {
            it.setOnClickListener {
                // Checking the box hides its error label; unchecking does not show the label
                // again, which only happens on the next Continue press.
                if ((it as CheckBox).isChecked) {
                    findViewById<TextView>(R.id.act_gdpr_policy_error_text).visibility = View.GONE
                }
            }
        }

        findViewById<TextView>(R.id.act_gdpr_terms_text).let {
            it.text = Html.fromHtml(getString(R.string.registration_terms_title))
        }

        findViewById<TextView>(R.id.act_gdpr_terms_text).apply {
            movementMethod = FexLinkMovementMethod { s -> startActivity(this@GDPRActivity.openBrowserIntent(s)) }
        }

        findViewById<CheckBox>(R.id.act_gdpr_terms_checkbox).apply {
            setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    this@GDPRActivity.findViewById<TextView>(R.id.act_gdpr_terms_error_text).visibility = View.GONE
                }
            }
        }

        findViewById<Button>(R.id.act_gdpr_continue_button).setOnClickListener {
            // Both checks run even when the first fails, so both error labels can appear at once.
            var ok = true

            if (!findViewById<CheckBox>(R.id.act_gdpr_policy_checkbox).isChecked) {
                findViewById<TextView>(R.id.act_gdpr_policy_error_text).visibility = View.VISIBLE
                // The scroll is posted so that it runs after the label's visibility change has
                // been laid out and bottom holds its real value. When both boxes fail, the terms
                // scroll is posted later and wins.
                findViewById<ScrollView>(R.id.act_gdpr_scroll).post({
                    findViewById<ScrollView>(R.id.act_gdpr_scroll)
                            .scrollTo(0, findViewById<TextView>(R.id.act_gdpr_policy_error_text).bottom)
                })
                ok = false
            }

                if (!findViewById<CheckBox>(R.id.act_gdpr_terms_checkbox).isChecked) {
                    findViewById<TextView>(R.id.act_gdpr_terms_error_text).visibility = View.VISIBLE
                    findViewById<ScrollView>(R.id.act_gdpr_scroll).post({
                        findViewById<ScrollView>(R.id.act_gdpr_scroll)
                                .scrollTo(0, findViewById<TextView>(R.id.act_gdpr_terms_error_text).bottom)
                    })
                    ok = false
                }

            // Only RESULT_OK is ever set here; BaseAuthActivity treats any other result as a
            // refusal.
            if (ok) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Request codes shared with BaseAuthActivity, which starts this screen with them and branches
     * on them. They must differ from the facade's own codes, because a matching code would never
     * reach socialLoginFacade.
     */
    companion object {
        const val GDPR_ACTIVITY_APPLY_FOR_OLD_USER_REQUEST_CODE = 1001
        const val GDPR_ACTIVITY_APPLY_FOR_NEW_USER_REQUEST_CODE = 1002
    }
}
