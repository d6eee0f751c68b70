/*
 * Shows the about screen: once the layout is set, the version line is filled from the installed
 * package's versionName through the about_version string.
 */
package net.dravevio.android.ui.settings

import android.os.Bundle
import android.widget.TextView
import com.solrivo.fex_android.R
import net.dravevio.android.ui.base.BaseInjectableActivity

/**
 * Shows the app name and the installed version.
 */
class AboutActivity : BaseInjectableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_about)
        // Flag 0 requests no extra package details, because only versionName is read.
        findViewById<TextView>(R.id.act_about_version).text =
                getString(R.string.about_version, packageManager.getPackageInfo(packageName, 0).versionName)
    }
}
