package ru.alneria.sdk.directory

/**
 * firm group id.
 *
 * @property value Integer value, convertible to the native type.
 */
data class OrgId(
    val value: Long = 0L
) {

    /**
     * The default of 0L lets OrgId() be built without arguments.
     */
    companion object {}
}
