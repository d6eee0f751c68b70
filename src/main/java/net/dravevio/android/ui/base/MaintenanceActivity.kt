/*
 * Shows a maintenance screen whose close button does not finish the activity but starts the intent
 * built by openBrowserIntent for a fixed address.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.solrivo.fex_android.R

class MaintenanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_maintenance)
        findViewById<Button>(R.id.act_maintenance_close).setOnClickListener { startActivity(openBrowserIntent("https://files.example/")) }
    }
}
