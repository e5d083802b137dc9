/*
 * Holds a page's descriptive fields as one immutable value that Moshi converts to and from JSON;
 * only pageName is required, and every other field defaults to null.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter at compile time, so no reflection is needed; on reading JSON,
 * any missing optional key keeps its null default.
 */
@JsonClass(generateAdapter = true)
data class PageContext(
    val pageName: String,
    val contentContextId: String? = null,
    val queryContext: String? = null,
    val condition: String? = null,
    val errorCode: String? = null,
    val broadcasters: String? = null,
    val program: String? = null,
    val location: String? = null,
    val referrer: String? = null,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
    val customLabel1: String? = null,
    val customLabel2: String? = null,
    val customLabel3: String? = null,
    val customLabel4: String? = null,
    val customLabel5: String? = null,
)
