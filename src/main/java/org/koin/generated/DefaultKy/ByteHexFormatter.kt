/*
 * Formats one byte as two lowercase hex digits, such as 10 → "0a".
 */
package org.koin.generated.DefaultKy

internal val byteHexFormatter: (Byte) -> String = { "%02x".format(it) }
