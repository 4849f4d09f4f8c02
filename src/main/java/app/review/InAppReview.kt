package app.review

/** An in-app review request. */
class InAppReview
