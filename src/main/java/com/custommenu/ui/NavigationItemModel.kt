package com.custommenu.ui

/**
 * One row of the navigation drawer: its icon drawable and its title.
 */
data class NavigationItemModel(var icon: Int, var title: String)
