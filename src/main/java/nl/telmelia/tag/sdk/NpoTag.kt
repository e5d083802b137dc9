package nl.telmelia.tag.sdk

import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactoryImpl
import nl.telmelia.tag.sdk.builder.npotag.step.TagBuilderContextStep
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderNameStep

interface NpoTag {
    /**
     * Declared so Java callers must handle InterruptedException, since reading these values may
     * block the calling thread.
     */
    @get:Throws(InterruptedException::class)
    val partyId: String

    @get:Throws(InterruptedException::class)
    val serializedSessionInfo: String

    /**
     * Report login event with provided properties.
     */
    fun login(
        userId: String?,
        userProfile: String?,
        userSubscription: String?,
        userPseudoId: String?,
        userProfileType: String?,
    )

    /**
     * Report logout event.
     */
    fun logout()

    /**
     * Return a new instance of [PageBuilderNameStep] to build start a page report.
     */
    fun pageTrackerBuilder(): PageBuilderNameStep

    /**
     * Each builder() call starts from a fresh NpoTagFactoryImpl.
     */
    companion object {
        /**
         * Return a new instance of a [TagBuilderContextStep] to build a [NpoTag] instance.
         */
        fun builder(): TagBuilderContextStep = TagBuilderContextStep(factory = NpoTagFactoryImpl())
    }
}
