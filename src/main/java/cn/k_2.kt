package cn

import java.util.NoSuchElementException

/**
 * Thrown when receiving from a channel that was closed without a cause.
 */
public class k_2(message: String) : NoSuchElementException(message)
