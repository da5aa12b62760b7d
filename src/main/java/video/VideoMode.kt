package video

/**
 * How a video evidence recording is made: on this phone alone, or together with a second phone
 * (the cooperate mode checks the connection first). Screens pass it on as its ordinal, so the
 * order is fixed: the switch screen's first option is SingleMode.
 */
enum class VideoMode {
    SingleMode,
    CooperateMode
}
