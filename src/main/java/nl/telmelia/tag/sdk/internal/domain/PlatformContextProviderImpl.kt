/*
 * Describes the device and host app for each tag event. Screen size, density and a user-agent
 * string are read once at construction. Only the orientation is looked up again on every call. The
 * stored width and height therefore keep the orientation the screen had at construction, even
 * after a rotation.
 */
package nl.telmelia.tag.sdk.internal.domain

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build

import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation

/**
 * Implementation of PlatformContextProvider.
 */
internal class PlatformContextProviderImpl(
    private val context: Context
) : PlatformContextProvider {

    /**
     * The portrait value here is a placeholder, since providePlatformContext replaces it on every
     * call.
     */
    private val initialPlatformContext = with(context.resources.displayMetrics) {
        PlatformContext(
            screenHeightPx = heightPixels,
            screenWidthPx = widthPixels,
            screenPixelRatio = density,
            screenOrientation = ScreenOrientation.PORTRAIT,
            userAgent = getUserAgent(),
            sdkVersion = "2.1.0"
        )
    }

    /**
     * After rotating a device, later calls report LANDSCAPE, while screenWidthPx and
     * screenHeightPx stay as first captured.
     */
    override fun providePlatformContext() = initialPlatformContext.copy(
        screenOrientation = getScreenOrientation()
    )

    /**
     * Every configuration value other than landscape, undefined included, maps to portrait.
     */
    private fun getScreenOrientation() =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            ScreenOrientation.LANDSCAPE
        else
            ScreenOrientation.PORTRAIT

    @Suppress("TooGenericExceptionCaught")
    private fun getUserAgent(): String {
        val pkgName = context.packageName
        // Assigned in the try or, when the lookup fails, in the catch.
        var pkgVersionCode: Long
        var pkgVersionName: String?
        val device = Build.MANUFACTURER
        val model = Build.MODEL
        val droidVersion = Build.VERSION.RELEASE
        val droidApi = Build.VERSION.SDK_INT
        try {
            // Flag 0 requests the basic package info, which is enough for the version fields.
            with(context.packageManager.getPackageInfo(pkgName, 0)) {
                // longVersionCode exists from API 28 onward; older releases only offer the int
                // versionCode, which is widened to Long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pkgVersionCode = longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    pkgVersionCode = versionCode.toLong()
                }
                pkgVersionName = versionName
            }
        } catch (error: PackageManager.NameNotFoundException) {
            // Only a missing package is caught here, after which the string shows "unknown(-1)" in
            // place of the app version.
            pkgVersionCode = UNKNOWN_VERSION_CODE // Fake version code
            pkgVersionName = UNKNOWN_VERSION_NAME // Fake version name
        }
        val tagVersion = "2.1.0"
        // For example "app.pkg/1.2(12) (Maker; Model; Android 13 SDK 33) nl.telmelia.tag.sdk/2.1.0".
        return "$pkgName/$pkgVersionName($pkgVersionCode) ($device; $model; Android $droidVersion SDK $droidApi) nl.telmelia.tag.sdk/$tagVersion"
    }

    companion object {
        private const val UNKNOWN_VERSION_CODE = -1L
        private const val UNKNOWN_VERSION_NAME = "unknown"
    }
}
