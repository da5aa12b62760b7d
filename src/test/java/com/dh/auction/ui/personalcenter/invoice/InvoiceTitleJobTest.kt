package com.dh.auction.ui.personalcenter.invoice

import com.dh.auction.LaunchApp.findText
import com.dh.auction.LaunchApp.tapText
import com.dh.auction.MainLooper.idleFor
import com.dh.auction.MainLooper.waitForFrames
import com.dh.auction.base.BaseApplication
import com.dh.auction.ui.personalcenter.MineTab
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.stubserver.StubLogin
import com.dh.auction.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 31 (invoices, Mine -> InvoiceAc -> InvoiceTitleManagerAc) against the stand-in server: with a
 * company and a personal invoice title saved (as the title form sends them), the invoice screen's
 * "抬头管理" opens the title list, whose company tab lists the company title only and whose
 * personal tab the personal one; "发票邮箱地址" refuses a mistyped e-mail and keeps a right one.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceTitleJobTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        server = StubServer.startForApp()
        StubLogin.loginApp()
    }

    @After
    fun tearDown() {
        BaseApplication.updateLoginUser(null)
        server.stop()
    }

    private fun addTitle(titleType: Int, name: String) {
        val json = JSONObject().put("titleType", titleType).put("invoiceType", 0).put("titleName", name)
            .put("taxNo", if (titleType == 2) "91440300MA5EXAMPLE" else "").put("isDefault", false)
        assertEquals(1, runBlocking { RequestOtherUtil.addInvoiceTitle(json) }.data?.resultType)
    }

    @Test
    fun titlesAreListedUnderTheirType() {
        addTitle(2, "Sample Trading Co.")
        addTitle(1, "Sample Buyer")

        val invoice = Robolectric.buildActivity(InvoiceAc::class.java, MineTab.open("发票管理")).setup().get()
        val invoiceRoot = invoice.window.decorView
        waitForFrames { findText(invoiceRoot, "未开启") != null }
        assertNull(findText(invoiceRoot, "未添加"))
        // taps less than half a second apart count as one (ClickFilter): the tap on the Mine tab too
        idleFor(600)
        // auto-invoicing is off, so its tip shows, and the first tap only dismisses it
        tapText(invoiceRoot, "抬头管理")
        assertNull(shadowOf(invoice).nextStartedActivity)
        idleFor(600)
        tapText(invoiceRoot, "抬头管理")
        val next = shadowOf(invoice).nextStartedActivity
        assertEquals(InvoiceTitleManagerAc::class.java.name, next.component?.className)

        val titles = Robolectric.buildActivity(InvoiceTitleManagerAc::class.java, next).setup().get()
        val root = titles.window.decorView
        waitForFrames { findText(root, "Sample Trading Co.") != null }
        assertNull(findText(root, "Sample Buyer"))

        tapText(root, "个人")
        waitForFrames { findText(root, "Sample Buyer") != null }
        assertNull(findText(root, "Sample Trading Co."))

        // the invoice e-mail: a mistyped address is refused, a right one is kept
        idleFor(600)
        tapText(invoiceRoot, "发票邮箱地址")
        val emailIntent = shadowOf(invoice).nextStartedActivity
        assertEquals(EmailAc::class.java.name, emailIntent.component?.className)
        val email = Robolectric.buildActivity(EmailAc::class.java, emailIntent).setup().get()
        val input = email.findViewById<EditText>(com.dh.auction.R.id.input_et)!!
        input.setText("buyer.example.com")
        tapText(email.window.decorView, "保存")
        idleFor(400)
        assertFalse(email.isFinishing)
        input.setText("buyer@example.com")
        tapText(email.window.decorView, "保存")
        waitForFrames { email.isFinishing }
        assertEquals("buyer@example.com", runBlocking { RequestOtherUtil.getInVoiceSetting() }.data?.email)
    }
}
