package survey

/** EventBus event telling the order detail screen that a delivery went through, for its survey. */
class SurveyEvent
