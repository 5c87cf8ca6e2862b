/*
 * Keeps the last menu that was set, starting from an empty Menu(), and derives one flag from its
 * delivery method.
 */
package app.controller

import com.quavebex.dominos.io.models.menu.Menu

/**
 * Holds the menu last loaded. isEnabled() tells that the order is picked up in the store.
 */
class MenuController {
    private var menu = Menu()

    fun getMenu(): Menu = menu

    fun setMenu(menu: Menu) {
        this.menu = menu
    }

    /**
     * Exact, case-sensitive match against PICK_UP; a null delivery method gives false.
     */
    fun isEnabled(): Boolean = menu.deliveryMethod == PICK_UP

    companion object {
        const val PICK_UP = "pickup"
    }
}
