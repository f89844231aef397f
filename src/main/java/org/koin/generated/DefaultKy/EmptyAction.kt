/*
 * A shared no-op callback for any place that needs a () -> Unit.
 */
package org.koin.generated.DefaultKy

public val emptyAction: () -> Unit = {}
