// Stand-in for the map SDK: the product whose logo the copyright view shows.
package ru.alneria.sdk.map

enum class ProductType {
    DGIS
}
