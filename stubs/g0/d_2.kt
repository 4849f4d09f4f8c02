// Stand-in for compose runtime's ComposableLambdaImpl constructor (internal): the public
// composableLambdaInstance(key, tracked, block) builds the same lambda.
package g0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

fun d_2(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)
