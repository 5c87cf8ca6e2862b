/*
 * Lists payment options with a key string each; CREDIT_CARD and ADYEN share the key cc.
 */
package com.quavebex.dominos.io.models.basket

enum class PaymentVariations(val key: String) {
    CASH(key = "cash"),
    CREDIT_CARD(key = "cc"),
    PAYPAL(key = "paypal"),
    ADYEN(key = "cc"),
    POS(key = "POS"),
    LIBRA(key = "libra"),
    EVERYPAY(key = "everypay"),
    JCC(key = "jcc"),
    XMONEY(key = "xmoney"),
    IRIS(key = "iris")
}
