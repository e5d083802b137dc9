/*
 * Turns a builder context into an NpoTag, throwing NpoTagException when it cannot.
 */
package nl.telmelia.tag.sdk.builder.npotag

import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.NpoTagException

interface NpoTagFactory {

    @Throws(NpoTagException::class)
    fun create(builderContext: BuilderContext): NpoTag
}
