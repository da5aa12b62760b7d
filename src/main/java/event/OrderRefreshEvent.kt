package event

/** Posted on the EventBus after a send-out is submitted, so that order lists reload. */
class OrderRefreshEvent
