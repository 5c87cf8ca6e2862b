/*
 * Checks the model classes in three ways. Each Parcelable must read back as an equal object and
 * consume exactly the bytes it wrote. CreatedOrder.getTotalWithTax and the PaymentMethod
 * predicates must give the expected values on normal and missing inputs. The Gson instance from
 * Koin must map the JSON field names onto the model properties.
 */
package com.quavebex.dominos.io.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.DependentProduct
import com.quavebex.dominos.io.models.basket.DskData
import com.quavebex.dominos.io.models.basket.InvoiceVatRequest
import com.quavebex.dominos.io.models.basket.Iris
import com.quavebex.dominos.io.models.basket.MyPosData
import com.quavebex.dominos.io.models.basket.PaymentMethod
import com.quavebex.dominos.io.models.basket.PaymentVariations
import com.quavebex.dominos.io.models.basket.Xmoney
import com.quavebex.dominos.io.models.basket.XmoneyCustomer
import com.quavebex.dominos.io.models.basket.XmoneyOrder
import com.quavebex.dominos.io.models.basket.XmoneyOrderData
import com.quavebex.dominos.io.models.creditCard.CardType
import com.quavebex.dominos.io.models.creditCard.CreditCard
import com.quavebex.dominos.io.models.creditCard.XECardsResponse
import com.quavebex.dominos.io.models.jcc.JccForm
import com.quavebex.dominos.koin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    /**
     * Writes the value, rewinds to the start and reads it back with its CREATOR; the size check
     * fails when createFromParcel reads fewer bytes than writeToParcel wrote, which would misalign
     * any data written after it in a shared parcel.
     */
    private fun <T : Parcelable> assertRoundTrip(value: T, creator: Parcelable.Creator<T>) {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(value, creator.createFromParcel(parcel))
        assertEquals(parcel.dataSize(), parcel.dataPosition())
        parcel.recycle()
    }

    /**
     * Shared by the single-card and card-list round trips; isPreSelected is null so a null field
     * is included.
     */
    private val card = CreditCard("visa", "tok", "4242", "12", "2030", name = "Maria", cardTypeCode = CardType.VISA, icon = 3, isPreSelected = null)

    @Test
    fun parcelablesSurviveARoundTrip() {
        val xmoney = Xmoney("https://pay", XmoneyOrderData("key", XmoneyCustomer("c1", "m@x"), XmoneyOrder("o1", "9.90", "EUR"), "SALE", "back"))
        assertRoundTrip(
            CreatedOrder("ORD-1", "Store", "10", "2", "<form/>", JccForm("<html/>", "https://return"), DskData("md", "r", "u"),
                MyPosData("o", "9.90", "pizza", "1", true, "t", "e"), xmoney, Iris("t", "s", "u", "md", "d", "x", "9.90", "ok", "cb")),
            CreatedOrder.CREATOR
        )
        // The all-null order and the default-constructed models check that null and default fields
        // survive the round trip too.
        assertRoundTrip(CreatedOrder(null, null, null, null, null), CreatedOrder.CREATOR)
        assertRoundTrip(DependentProduct(), DependentProduct.CREATOR)
        assertRoundTrip(DependentProduct(listOf("a"), 1.5, 2.5, 3, "Cola", listOf("p3"), true, false, "#fff", true), DependentProduct.CREATOR)
        assertRoundTrip(DskData(null, "r", null), DskData.CREATOR)
        assertRoundTrip(InvoiceVatRequest("CY1"), InvoiceVatRequest.CREATOR)
        assertRoundTrip(MyPosData("o", null, "p", "1"), MyPosData.CREATOR)
        assertRoundTrip(XmoneyOrderData("key"), XmoneyOrderData.CREATOR)
        assertRoundTrip(PaymentMethod(PaymentVariations.ADYEN), PaymentMethod.CREATOR)
        assertRoundTrip(card, CreditCard.CREATOR)
        // A list holding a null entry and a null list are both round-tripped.
        assertRoundTrip(XECardsResponse(listOf(card, null)), XECardsResponse.CREATOR)
        assertRoundTrip(XECardsResponse(null), XECardsResponse.CREATOR)
    }

    @Test
    fun totalWithTaxAddsOnlyBothValues() {
        // Tax is added only when both values are present and non-empty: 10 + 2 gives "12.0" as a
        // Double string, a null or empty tax returns the untouched "10", and a null total returns
        // null.
        assertEquals("12.0", CreatedOrder(null, null, "10", "2", null).getTotalWithTax())
        assertEquals("10", CreatedOrder(null, null, "10", null, null).getTotalWithTax())
        assertEquals("10", CreatedOrder(null, null, "10", "", null).getTotalWithTax())
        assertNull(CreatedOrder(null, null, null, "2", null).getTotalWithTax())
    }

    @Test
    fun paymentMethodPredicates() {
        val method = PaymentMethod(PaymentVariations.POS)
        assertTrue(method.isPos())
        assertFalse(method.isCash() || method.isCreditCard() || method.isJCCPay() || method.isxMoney)
        // A PaymentMethod built with no argument counts as cash.
        assertTrue(PaymentMethod().isCash())
        assertTrue(PaymentMethod(PaymentVariations.IRIS).isIris())
        // Nulling the backing field still reads as false through isSelected.
        method._isSelected = null
        assertEquals(false, method.isSelected.value)
    }

    @Test
    fun gsonReadsTheSerializedNames() {
        val gson = koin<Gson>()
        // The JSON mixes snake_case, camelCase and capitalised keys, so each property's serialized
        // name is checked, nested objects included.
        val order = gson.fromJson(
            """{"order_id":"7","redirect":"https://r","jcc_form":{"form":"<f/>","return_url":"u"},"mypos_data":{"OrderID":"m1"},
               "iris":{"date_created":"today"},"xmoney":{"order_data":{"publicKey":"k","customer":{"email":"e"}}},"dsk_data":{"md_orderId":"d"}}""",
            CreatedOrder::class.java
        )
        assertEquals(listOf("7", "https://r", "u", "m1", "today", "k", "e", "d"),
            listOf(order.orderId, order.form, order.jccForm?.returnUrl, order.myPosData?.orderId, order.iris?.dateCreated,
                order.xMoney?.orderData?.publicKey, order.xMoney?.orderData?.xMoneyCustomer?.email, order.dskData?.mdOrderId))
        val cards = gson.fromJson("""{"cards":[{"type":"visa","last_digits":"4242","expiration_month":"1","expiration_year":"2031"}]}""", XECardsResponse::class.java)
        // lastDigit is filled from the last_digits key.
        assertEquals("4242", cards.xeCards!!.single()!!.lastDigit)
        assertEquals("Cola", gson.fromJson("""{"product_name":"Cola","rem_quantity_func":true}""", DependentProduct::class.java).productName)
        assertEquals("CY1", gson.fromJson("""{"vat":"CY1"}""", InvoiceVatRequest::class.java).vat)
    }
}
