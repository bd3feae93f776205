package stencil

import app.stencil.StencilGenerator
import app.stencil.StencilParams
import weltaro.trace.TraceImageActivity

/** Runs StencilGenerator's body: the saved stencil's path, or "" when the image can't be read. */
fun createStencil(imagePath: String, params: StencilParams, activity: TraceImageActivity): String =
    StencilGenerator(imagePath, params, activity, null).invokeSuspend(Unit) as String
