package ru.alneria.sdk.directory

/**
 * Reason why the object was added or removed.
 *
 * @property value Integer value, convertible to the native type.
 */
enum class ChangeType (val value: Int) {

    /** An entity or reference is added.  */
    ADD(0),
    /** An entity or reference is removed.  */
    REMOVE(1);

    /**
     * The empty companion lets extensions be declared on ChangeType.Companion.
     */
    companion object {}
}
