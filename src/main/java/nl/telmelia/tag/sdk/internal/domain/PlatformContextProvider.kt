package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext

/**
 * The device and app facts that go with each event.
 */
internal interface PlatformContextProvider {
    fun providePlatformContext(): PlatformContext
}
