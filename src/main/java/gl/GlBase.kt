package gl

/** Common base of the OpenGL objects in app.graphics. */
abstract class GlBase
