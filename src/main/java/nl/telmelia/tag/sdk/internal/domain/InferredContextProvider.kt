package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.internal.domain.model.InferredContext

/**
 * The ids and time that go with each event.
 */
internal interface InferredContextProvider {
    suspend fun provideInferredContext(): InferredContext
}
