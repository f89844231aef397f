package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * Group objects.
 *
 * @property id Object id
 * @property type Objet Type
 */
data class GroupItem(
    val id: DgisObjectId,
    val type: ObjectType
) {
    /**
     * Equality compares both id and type, not id alone.
     */
    companion object {}
}
