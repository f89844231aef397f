/*
 * Wraps a LazyListScope receiver block as a plain function, delegating invoke to it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.lazy.LazyListScope

internal class LazyColumnBlock(private val block: LazyListScope.() -> Unit) :
    (LazyListScope) -> Unit by block
