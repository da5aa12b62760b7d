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
import com.google.gson.Gson
import org.junit.After
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dh.auction.R
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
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
 * Invoices (Mine -> InvoiceAc -> InvoiceTitleManagerAc) against the stand-in server: with a
 * company title on file (its authorisation letter uploaded), the invoice screen's "抬头管理" opens
 * the title list, whose "新增抬头" form takes a personal title as a person types it: begun on the
 * company form, switched to 个人/非企业单位 through the confirm popup, refused while the name is one
 * letter, saved once it is right. The company tab lists the company title only and the personal tab
 * the personal one; "发票邮箱地址" refuses a mistyped e-mail and keeps a right one.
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

    /** Whether a toast showed this text (the app's toasts carry it in their own layout). */
    private fun toasted(text: String): Boolean =
        shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { it.view != null && holds(it.view!!, text) }

    private fun holds(v: View, text: String): Boolean =
        (v is TextView && text.contentEquals(v.text)) || (v is ViewGroup && (0 until v.childCount).any { holds(v.getChildAt(it), text) })

    private fun addTitle(titleType: Int, name: String, isDefault: Boolean = false) {
        val json = JSONObject().put("titleType", titleType).put("invoiceType", 0).put("titleName", name)
            .put("taxNo", if (titleType == 2) "91440300MA5EXAMPLE" else "").put("isDefault", isDefault)
        assertEquals(1, runBlocking { RequestOtherUtil.addInvoiceTitle(json) }.data?.resultType)
    }

    @Test
    fun titlesAreAddedAndListedUnderTheirType() {
        addTitle(2, "Sample Trading Co.")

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

        val list = Robolectric.buildActivity(InvoiceTitleManagerAc::class.java, next).setup()
        val titles = list.get()
        val root = titles.window.decorView
        waitForFrames { findText(root, "Sample Trading Co.") != null }

        // the form opens once the server says more titles may be added
        tapText(root, "新增抬头")
        waitForFrames { shadowOf(titles).peekNextStartedActivity() != null }
        val form = Robolectric.buildActivity(InvoiceTitleCommitAc::class.java, shadowOf(titles).nextStartedActivity).setup().get()
        val formRoot = form.window.decorView
        val name = form.findViewById<View>(R.id.item_one)!!.findViewById<EditText>(R.id.et)!!
        name.setText("S")
        waitForFrames { findText(formRoot, "个人/非企业单位") != null }
        tapText(formRoot, "个人/非企业单位")
        val confirm = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(confirm.isShowing)
        tapText(confirm.contentView, "确定")
        // ToastUtils drops a toast less than 99 ms after the last one
        idleFor(150)
        tapText(formRoot, "保存")
        waitForFrames { toasted("请输入正确的抬头名称") }
        assertFalse(form.isFinishing)
        name.setText("示例买家")
        idleFor(150)
        tapText(formRoot, "保存")
        waitForFrames { form.isFinishing }

        // back on the list, which loads again
        list.pause().resume()
        waitForFrames { findText(root, "Sample Trading Co.") != null }
        assertNull(findText(root, "示例买家"))
        tapText(root, "个人")
        waitForFrames { findText(root, "示例买家") != null }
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

    @Test
    fun defaultTitleShowsItsTagOnDetail() {
        addTitle(2, "Sample Trading Co.", isDefault = true)
        val page = JSONObject().put("pageNum", 1).put("pageSize", 30).put("titleType", 0)
        val title = runBlocking { RequestOtherUtil.getInvoiceTitleData(page) }.data!!.items!![0]
        val next = Intent(RuntimeEnvironment.getApplication(), InvoiceTitleDetailAc::class.java).putExtra("params_key", Gson().toJson(title))
        val root = Robolectric.buildActivity(InvoiceTitleDetailAc::class.java, next).setup().get().window.decorView
        waitForFrames { findText(root, "Sample Trading Co.") != null }
        assertTrue(findText(root, "默认") != null)
    }
}
