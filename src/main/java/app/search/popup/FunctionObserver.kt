/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it; equality and hash come
 * from the wrapped function.
 */
package app.search.popup

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val functionDelegate: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        functionDelegate.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return functionDelegate
    }

    /**
     * Two wrappers around the same lambda compare equal, so one can be matched against another.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
