/*
 * Checks NpoTag's builder. Each missing or blank required field fails with its own message. A
 * valid build starts the plug-ins and passes them the brand id. Disabling the NMO-DAM part logs a
 * warning. A second build is refused.
 */
package nl.telmelia.tag.sdk

import android.app.Application
import android.util.Log

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NpoTagBuilderTest {
    /**
     * All defaults are valid, so each case below spoils exactly one field.
     */
    private fun builder(brand: String? = "Brand", brandId: Int? = 7, platform: String? = "app", version: String? = "1.2") =
        NpoTag.builder()
            .withContext(RuntimeEnvironment.getApplication())
            .withBrand(brand, brandId)
            .withPlatform(platform, version)

    @Test
    fun buildValidatesInputStartsPluginsAndAllowsOneInstance() {
        // A blank brand and an empty platform fail the same way null values do.
        listOf(
            builder(brand = " ") to "Brand should not be null or empty",
            builder(brandId = null) to "BrandId can't be null in BuilderContext",
            builder(platform = "") to "Platform should not be null or empty",
            builder(version = null) to "PlatformVersion should not be null or empty",
        ).forEach { (step, message) ->
            assertEquals(message, assertThrows(NpoTagException::class.java) { step.build() }.message)
        }

        val plugin = RecordingPlugin()
        val pluginContexts = mutableListOf<PluginContext>()
        // The factory records the PluginContext it receives, so the test can check that brand id 7
        // reaches the plug-ins.
        builder().withPluginsFactory { pluginContexts += it; setOf(plugin) }.withDisabledNmoDam(true).build()

        assertTrue(plugin.started)
        assertEquals(7, pluginContexts.single().brandId)
        // The warning is read from Robolectric's captured log under the SDK's tag.
        assertTrue(ShadowLog.getLogsForTag("NpoTagSDK").any { it.type == Log.WARN && it.msg.startsWith("Disabling the NMO-DAM") })
        // Once the build above has succeeded, any further build is refused, even with valid
        // fields.
        assertEquals(
            "NpoTag instance already created",
            assertThrows(NpoTagException::class.java) { builder().build() }.message,
        )
    }
}
