/*
 * Kinds of tracked events: page views, clicks, stream playback steps, and recommendation offers
 * and choices. Moshi's standard enum handling reads and writes them.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EventType {
  PAGE_VIEW,
  CLICK,
  STREAM_WAYPOINT,
  STREAM_SEEK,
  STREAM_PAUSE,
  STREAM_RESUME,
  STREAM_COMPLETE,
  STREAM_BUFFERING,
  STREAM_BUFFERING_COMPLETE,
  STREAM_LOAD,
  STREAM_LOAD_COMPLETE,
  STREAM_START,
  STREAM_FULLSCREEN,
  STREAM_WINDOWED,
  STREAM_STOP,
  RECOMMENDATION_OFFER,
  RECOMMENDATION_CHOICE,
}
