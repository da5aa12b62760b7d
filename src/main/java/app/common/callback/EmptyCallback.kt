package app.common.callback

import p2.b_2

/**
 * describe: b_2 的空实现
 */
class EmptyCallback<T> : b_2<T>
