package net.dravevio.android.storage

import android.view.View
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.FeedbackDialogFragment
import net.dravevio.android.ui.base.NegativeFeedbackDialogFragment
import net.dravevio.android.ui.base.PositiveFeedbackDialogFragment
import net.dravevio.android.ui.base.SupportDialogFragment
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import supportdesk.SupportDesk

/** The feedback dialog after enough app starts, what each answer does, and the support dialog's rows. */
class FeedbackTest : AppTest() {

    /** [n] app starts from the launcher; the last one's explorer is opened and its account loaded. */
    private fun starts(n: Int): StorageExplorerActivity {
        repeat(n - 1) { nextStarted(start(SplashActivity::class.java).get()) }
        return openExplorer().get().also { accountShown(it) }
    }

    private fun answer(a: StorageExplorerActivity, tag: String, button: Int) = click(dialog(a, tag), button)

    @Test fun asksForFeedbackAfterEnoughStarts() {
        paidUser("fay")
        signedIn("fay")
        assertNull(starts(4).supportFragmentManager.findFragmentByTag(FeedbackDialogFragment.FRAGMENT_TAG))

        // The fifth start asks; "don't like" and "write to support" open a new support request.
        val fifth = starts(1)
        answer(fifth, FeedbackDialogFragment.FRAGMENT_TAG, R.id.dialog_feedback_open_feedback)
        answer(fifth, NegativeFeedbackDialogFragment.FRAGMENT_TAG, R.id.dialog_feedback_negative_write_support)
        assertEquals(listOf(SupportDesk.Screen.NEW_REQUEST), SupportDesk.OPENED)

        // Five starts later it asks again; "like" and "remind later" open nothing.
        val tenth = starts(5)
        answer(tenth, FeedbackDialogFragment.FRAGMENT_TAG, R.id.dialog_feedback_go_to_store)
        answer(tenth, PositiveFeedbackDialogFragment.FRAGMENT_TAG, R.id.dialog_feedback_positive_remind_later)
        assertNull(shadowOf(tenth).nextStartedActivity)

        // And again; "like" and "rate" open the store page, and the app asks no more.
        val fifteenth = starts(5)
        answer(fifteenth, FeedbackDialogFragment.FRAGMENT_TAG, R.id.dialog_feedback_go_to_store)
        answer(fifteenth, PositiveFeedbackDialogFragment.FRAGMENT_TAG, R.id.dialog_feedback_positive_go_to_store)
        assertEquals("market://details?id=${app.packageName}", nextStarted(fifteenth).data.toString())
        assertNull(starts(5).supportFragmentManager.findFragmentByTag(FeedbackDialogFragment.FRAGMENT_TAG))

        // The support dialog (drawer help): help centre, the user's requests, a new request.
        SupportDesk.OPENED.clear()
        listOf(R.id.dialog_support_view_faq, R.id.dialog_support_view_tickets, R.id.dialog_support_write_ticket).forEach {
            fifteenth.findViewById<View>(R.id.nav_drawer_help_section).performClick()
            answer(fifteenth, SupportDialogFragment.FRAGMENT_TAG, it)
        }
        assertEquals(listOf(SupportDesk.Screen.HELP_CENTER, SupportDesk.Screen.REQUESTS, SupportDesk.Screen.NEW_REQUEST),
            SupportDesk.OPENED)
    }
}
