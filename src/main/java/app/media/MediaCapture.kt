package app.media

/** A photo or video capture in progress. */
class MediaCapture
