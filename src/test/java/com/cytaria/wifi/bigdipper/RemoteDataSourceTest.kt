/*
 * Runs the BDRemoteDataSource that Koin holds against a BackendServer on this machine, checking
 * delivered and refused feedback, a server that is gone, and the update check's version
 * comparison. Each test starts the server before resolving the data source, and stops it after
 * Koin.
 */
package com.cytaria.wifi.bigdipper

import android.net.Uri
import app.datasource.remote.BDRemoteDataSource
import com.cytaria.wifi.bigdipper.bean.FeedbackBean
import com.cytaria.wifi.bigdipper.bean.UpdateRequest
import com.cytaria.wifi.bigdipper.bean.base.ResultData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    private lateinit var server: BackendServer
    private lateinit var source: BDRemoteDataSource

    @Before
    fun startBackend() {
        // Only the port is taken from base_url, and the server binds the loopback address, so
        // requests reach it only when base_url's host is this machine.
        server = BackendServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port)
        server.start()
        // Koin was started by the application's start-up before this runs.
        source = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun feedbackReachesTheBackend() = runBlocking {
        // The reply's data received comes back unwrapped in Success, and the server kept the text.
        assertEquals(ResultData.Success("received"), source.feedback(FeedbackBean("信号太弱")))
        assertEquals(listOf("信号太弱"), server.feedbacks)
        // A blank feedback is answered with HTTP 200 but code 400 in the body, and the data source
        // still returns an Error whose message ends with the server's message.
        val refused = source.feedback(FeedbackBean("")) as ResultData.Error
        assertTrue(refused.exception.message!!.endsWith("content is required"))
        // With the server stopped the connection fails, and that failure comes back as an Error
        // rather than a throw.
        server.stop()
        assertTrue(source.feedback(FeedbackBean("没有网络")) is ResultData.Error)
    }

    @Test
    fun updateCheckComparesVersions() = runBlocking {
        // The server's newest is 2: version 1 is behind, so hasUpdate is true with versionCode 2,
        // while version 2 is equal and gets false.
        val older = (source.getUpdateStatu(UpdateRequest(1)) as ResultData.Success).data
        assertTrue(older.hasUpdate)
        assertEquals(2, older.versionCode)
        assertFalse((source.getUpdateStatu(UpdateRequest(2)) as ResultData.Success).data.hasUpdate)
    }
}
