package com.dh.auction.ui.personalcenter.user.data

import app.util2.TokenUtil
import com.dh.auction.retrofit.RequestOtherTwoUtil
import com.dh.auction.stubserver.StubLogin
import com.dh.auction.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Job 10 (profile, avatar): the new picture is uploaded, then saved as the account's avatar, which
 * the profile then gives back; without a picture, or without a session, nothing is saved.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeUserIconJobTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startForApp()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun avatarOnServer(): String? = runBlocking { RequestOtherTwoUtil.getUserInfo() }?.getUserInfo()?.avatar

    private fun picture(): File = File.createTempFile("icon", ".jpg").apply {
        writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 1, 2, 3, 4))
        deleteOnExit()
    }

    @Test
    fun uploadedPictureBecomesTheAvatar() {
        StubLogin.seedAccount(server)
        val url = ChangeUserIconViewModel().getUploadInformationInViewModel(picture())
        assertTrue(url, url != null && url.startsWith(server.baseUrl()))
        assertEquals(url, avatarOnServer())
    }

    @Test
    fun nothingIsSavedWithoutPictureOrSession() {
        StubLogin.seedAccount(server)
        val before = avatarOnServer()
        assertNull(ChangeUserIconViewModel().getUploadInformationInViewModel(null))
        assertEquals(before, avatarOnServer())

        // a new server knows no session: the upload is refused and the avatar stays unset
        server.stop()
        server = StubServer.startForApp()
        TokenUtil.getInstance().clearToken()
        assertNull(ChangeUserIconViewModel().getUploadInformationInViewModel(picture()))
        StubLogin.seedAccount(server)
        assertEquals(before, avatarOnServer())
    }
}
