package net.dravevio.android.storage

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.TariffWarningDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The tariff banner and the warning dialog follow the account's licence and quota; closing the banner hides it. */
class TariffTest : AppTest() {

    private fun banner(a: Activity) = a.findViewById<ViewGroup>(R.id.act_object_explorer_tariff)

    /** The warning dialog's title; the dialog is then closed. */
    private fun warningTitle(a: FragmentActivity): String {
        val d = dialog(a, TariffWarningDialogFragment.FRAGMENT_TAG)
        val title = d.view!!.findViewById<TextView>(R.id.dlg_tariff_warning_title).text.toString()
        click(d, R.id.dlg_tariff_warning_button_cancel)
        return title
    }

    @Test fun bannerAndWarningFollowTheLicence() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        server.createUser("tina", "secret123") // a new account is on trial
        signedIn("tina")

        // Trial: the warning opens by itself once and its button opens the tariff page; the banner says trial.
        val trial = openExplorer().get()
        val warning = dialog(trial, TariffWarningDialogFragment.FRAGMENT_TAG)
        assertEquals("Trial period", warning.view!!.findViewById<TextView>(R.id.dlg_tariff_warning_title).text.toString())
        click(warning, R.id.dlg_tariff_warning_button_ok)
        assertEquals("https://cloud-service.example/tariff-plan",
            nextStarted(trial).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString())
        waitUntil("the trial banner") { banner(trial).isShown && texts(banner(trial)).contains("Trial period") }
        val again = openExplorer().get()
        accountShown(again)
        assertNull(again.supportFragmentManager.findFragmentByTag(TariffWarningDialogFragment.FRAGMENT_TAG))

        // Paid, with room to spare: no banner.
        server.setLicense("tina", "Pro", 100.0, now + 30 * day, now + 60 * day, false)
        val paid = openExplorer().get()
        accountShown(paid)
        assertFalse(banner(paid).isShown)

        // The plan has ended: the banner tells when the files go, and a tap on it explains.
        server.setLicense("tina", "Pro", 100.0, now - 3 * day, now + 10 * day, false)
        val ended = openExplorer().get()
        waitUntil("the ended banner") { banner(ended).isShown && texts(banner(ended)).any { it.startsWith("Files will be deleted in") } }
        banner(ended).getChildAt(0).performClick()
        val endedTitle = warningTitle(ended)
        assertTrue(endedTitle, endedTitle.endsWith("plan Pro 100 GB is not active"))

        // Storage full: the banner adds the storage note, the dialog says so.
        server.setLicense("tina", "Mini", 0.0001, now + 30 * day, now + 60 * day, false)
        server.putFile("tina", "/big.bin", ByteArray(100_000))
        val full = openExplorer().get()
        waitUntil("the storage banner") { banner(full).isShown && texts(banner(full)).contains("Your storage is almost full") &&
            ((banner(full).getChildAt(0) as ViewGroup).getChildAt(1)).isShown }
        banner(full).getChildAt(0).performClick()
        assertEquals("Plan Mini 0 GB: storage is full", warningTitle(full))

        // Closing hides the banner, also on the next start.
        banner(full).getChildAt(1).performClick()
        waitUntil("the banner closed") { !banner(full).isShown }
        val later = openExplorer().get()
        accountShown(later)
        assertFalse(banner(later).isShown)
    }
}
