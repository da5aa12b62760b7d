package cn

/**
 * Thrown when sending to a channel that was closed without a cause.
 */
public class l_2(message: String) : IllegalStateException(message)
