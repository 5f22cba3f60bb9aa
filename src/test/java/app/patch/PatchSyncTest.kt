/*
 * Exercises the patch path against DynamicScreenServer: fetching the A/B test id, downloading a
 * patch zip, extracting it and parsing its manifest into screen layouts. The downloader and
 * request factory are built per test from the Robolectric application. Each test points
 * RequestFactory.SERVER_URL_SETTING at the server, and clearSetting removes the setting afterwards
 * so no other test inherits the URL.
 */
package app.patch

import abtest.AbTestIdProvider
import app.billing2.ConfigHolder
import app.patch.manifest.PatchManifestLayoutContent
import download.PatchDownloaderImpl
import extract.ZipExtractor
import files.FileText
import layout.LayoutConfig
import locale.LocaleProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import request.RequestFactory
import resources.ResourceStrings
import stubs.server.DynamicScreenServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PatchSyncTest {
    private val context = RuntimeEnvironment.getApplication()
    private val downloader = PatchDownloaderImpl(context)
    private val requests = RequestFactory({ "app-test" }, ConfigHolder(), "installation-1", null,
        ResourceStrings(context), LocaleProvider(context), "com.example", "1.0-test")

    @After
    fun clearSetting() {
        System.clearProperty(RequestFactory.SERVER_URL_SETTING)
    }

    @Test
    fun abTestIdComesFromTheServerAndIsNullWithoutOne() {
        DynamicScreenServer().use { server ->
            System.setProperty(RequestFactory.SERVER_URL_SETTING, server.baseUrl)
            assertEquals(DynamicScreenServer.AB_TEST_ID, AbTestIdProvider(downloader, requests).fetchAbTestId())
        }
        // Once the server is closed, the setting points at an address where no stub server runs,
        // and fetchAbTestId must then give null rather than throw.
        System.setProperty(RequestFactory.SERVER_URL_SETTING, "http://127.0.0.1:9")
        assertNull(AbTestIdProvider(downloader, requests).fetchAbTestId())
    }

    @Test
    fun downloadedPatchGivesItsCustomScreenWithLayoutText() {
        val dir = File(context.filesDir, "dynamic_screen_patches").apply { mkdirs() }
        // download gives the written zip or null, and the !! makes the test fail at once if no
        // file came back.
        val zip = DynamicScreenServer().use { server ->
            downloader.download(server.baseUrl + "/v3/download", requests.createHeaders(),
                JSONObject().put("patch_id", DynamicScreenServer.PATCH_ID), File(dir, "patch.zip"))
        }!!
        val patch = File(dir, "patch")
        ZipExtractor.extract(zip, patch)
        // fromJson gets both the extracted folder and the parsed manifest text that was read from
        // that folder.
        val manifest = PatchManifestLayoutContent.fromJson(patch, JSONObject(FileText.readText(File(patch, "patch_manifest.json"))))

        // The !! and the cast assume that a "splash_store" entry exists and is a LayoutConfig.
        // Either failing ends the test with an exception.
        val screen = manifest.getScreenLayouts()!!["splash_store"] as LayoutConfig
        // no _port/_land files: both orientations use the base layout
        assertEquals(screen.getTextForOrientation(LayoutConfig.Orientation.PORT), screen.getTextForOrientation(LayoutConfig.Orientation.LAND))
        assert(screen.getTextForOrientation(LayoutConfig.Orientation.PORT)!!.contains(DynamicScreenServer.PATCH_TEXT))
        assertEquals(true, manifest.isOnBoardingActive)
    }
}
