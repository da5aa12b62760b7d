package com.dh.auction.ui.personalcenter.user.data

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.util2.TokenUtil
import com.dh.auction.LaunchApp.tapText
import com.dh.auction.MainLooper.waitForFrames
import com.dh.auction.base.BaseApplication
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.ByteArrayInputStream
import com.dh.auction.retrofit.RequestOtherTwoUtil
import com.dh.auction.stubserver.StubLogin
import com.dh.auction.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/**
 * The profile's avatar: on the profile screen the person taps the avatar row, picks a picture in
 * the album screen and the phone's crop screen squares it; the picture is uploaded, saved as the
 * account's avatar, which the profile then gives back and its address serves; without a picture, or without a session,
 * nothing is saved.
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
    fun albumPictureCroppedOnThePhoneBecomesTheAvatar() {
        ShadowChoreographer.setPaused(true)
        StubLogin.loginApp()
        val screen = Robolectric.buildActivity(UserInformationActivity::class.java).setup().get()
        // the picture selector drops a tap within 600 ms of its last one (a static stamp on the clock,
        // which an earlier test may have left ahead): the person's tap comes later
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        tapText(screen.window.decorView, "头像")

        // the album screen (the picture selector) opened; the person picks a picture there
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg")
        photo.parentFile!!.mkdirs()
        photo.writeBytes(picture().readBytes())
        val picked = LocalMedia()
        picked.path = Uri.fromFile(photo).toString()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))

        // the picture goes to the phone's crop screen, which writes the square picture where the app asked
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        val output = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(screen.contentResolver).registerInputStream(output, ByteArrayInputStream(picture().readBytes()))
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent())

        // uploaded, saved as the account's avatar, and shown
        waitForFrames { BaseApplication.getCurrentUser().avatar?.startsWith(server.baseUrl()) == true }
        assertEquals(BaseApplication.getCurrentUser().avatar, avatarOnServer())
        // the saved picture loads from its address
        assertArrayEquals(picture().readBytes(), URL(BaseApplication.getCurrentUser().avatar).readBytes())
        BaseApplication.updateLoginUser(null)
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
