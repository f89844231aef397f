// Stand-in for the map SDK: what SearchLayout.configureSearchEngine hands its block (the search view model).
package ru.alneria.sdk.directory

interface SearchViewConfigurator
