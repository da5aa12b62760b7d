/*
 * Drives OftenBuyTagsVM directly against a StubServer that is started and seeded with a login
 * account before each test. It collects every emission of addTagResult and tagsList through
 * observeForever, so each call's outcome is read by its index. Waiting is done by polling: idle
 * runs the main looper repeatedly for a span of time, and waitFor repeats idle(20) until the
 * condition holds or 10 s pass.
 */
package com.dh.auction.ui.activity.search

import android.os.Looper
import com.dh.auction.bean.search.OftenBuyTag
import com.dh.auction.bean.search.SearchModelRequestBody
import com.dh.auction.stubserver.StubLogin
import com.dh.auction.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Frequent-buy tags through OftenBuyTagsVM against the stand-in server: a tag is only
 * saved with a selected model; saved tags are listed; pinning stays possible while fewer than
 * three tags are pinned.
 */
@RunWith(RobolectricTestRunner::class)
class OftenBuyTagsVMTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startForApp()
        StubLogin.seedAccount(server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun tagsAreSavedListedAndPinnedUpToThree() {
        val vm = OftenBuyTagsVM()
        val added = mutableListOf<Boolean>()
        vm.addTagResult.observeForever { added.add(it) }
        val lists = mutableListOf<List<OftenBuyTag>>()
        vm.tagsList.observeForever { lists.add(it) }

        // no model selected: nothing is sent
        vm.addOftenBuyTag("empty", hashMapOf(), null)
        // A check that nothing was sent can only be bounded by time; 300 ms of idling stands in
        // for "never".
        idle(300)
        assertTrue(added.isEmpty())

        for (i in 1..4) {
            // Tag i uses key i and model id 100 + i, giving 101 to 104, each with level "B".
            vm.addOftenBuyTag("tag $i", hashMapOf(i to SearchModelRequestBody(mutableSetOf(100 + i))), listOf("B"))
            // Waiting for the count to reach i ties each call to its own emission before the next
            // call.
            waitFor { added.size == i }
            assertTrue(added.last())
        }

        vm.loadTagListFirstPage()
        waitFor { lists.size == 1 }
        assertEquals(listOf("tag 1", "tag 2", "tag 3", "tag 4"), lists[0].map { it.title })
        assertTrue(lists[0].all { it.canPinTag })

        // two pinned: still possible
        vm.pinTag(lists[0][0].id!!)
        waitFor { lists.size == 2 }
        vm.pinTag(lists[0][1].id!!)
        waitFor { lists.size == 3 }
        assertTrue(lists[2].all { it.canPinTag })

        // three pinned: no more
        vm.pinTag(lists[0][2].id!!)
        waitFor { lists.size == 4 }
        // topping == 1 marks a pinned tag. With three pinned, canPinTag turns false on every tag.
        assertEquals(3, lists[3].count { it.topping == 1 })
        assertFalse(lists[3].any { it.canPinTag })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            idle(20)
        }
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // The do-while idles at least once even when millis is 0. The 10 ms sleeps let work on
        // other threads progress between idles.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }
}
