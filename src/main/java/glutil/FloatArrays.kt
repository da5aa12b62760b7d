package glutil

/** Float array helpers of the shapes in app.graphics. */
object FloatArrays {
    @JvmStatic
    fun copyOf(values: FloatArray): FloatArray = values.copyOf()
}
