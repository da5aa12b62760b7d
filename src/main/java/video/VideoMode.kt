package video

/**
 * How an evidence video is recorded: on this phone alone, or by two phones paired through the
 * socket service (one filming, one controlling).
 */
enum class VideoMode {
    SingleMode,
    CooperateMode
}
