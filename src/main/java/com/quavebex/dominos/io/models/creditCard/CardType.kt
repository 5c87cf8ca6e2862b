/*
 * Lists the card brands a saved card can have; renaming a constant changes the name that gets
 * stored.
 */
package com.quavebex.dominos.io.models.creditCard

/**
 * The brand of a saved card, stored by its constant name.
 */
enum class CardType {
    VISA,
    MASTERCARD,
    MAESTRO,
    AMEX,
    DINERS,
    DISCOVER
}
