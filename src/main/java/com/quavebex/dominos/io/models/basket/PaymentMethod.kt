/*
 * Wraps the chosen PaymentVariations value, CASH by default, with one check per option and a
 * LiveData selection flag for observers. Only the enum constant's name crosses a Parcel;
 * createFromParcel rebuilds it with valueOf, which throws if the name matches no constant, so
 * renaming a constant breaks restoring parcels written under the old name.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

data class PaymentMethod(
    var paymentMethod: PaymentVariations = PaymentVariations.CASH
): Parcelable {
    /**
     * This is not written to the parcel, so a recreated PaymentMethod gets a new MutableLiveData(). If this is
     * set to null, isSelected returns one built from false.
     */
    var _isSelected: MutableLiveData<Boolean>? = MutableLiveData()
    /**
     * Returns _isSelected itself when set, otherwise a new LiveData on every call, so an observer
     * of that fallback never sees later updates.
     */
    val isSelected: LiveData<Boolean>
        get() = _isSelected ?: MutableLiveData(false)

    fun isCreditCard() = paymentMethod == PaymentVariations.CREDIT_CARD
    fun isLibra() = paymentMethod == PaymentVariations.LIBRA
    fun isAdyen() = paymentMethod == PaymentVariations.ADYEN
    fun isCash() = paymentMethod == PaymentVariations.CASH
    fun isJCCPay() = paymentMethod == PaymentVariations.JCC
    /**
     * Unlike the other checks this is a property, so callers write isxMoney without parentheses.
     */
    val isxMoney get() = paymentMethod == PaymentVariations.XMONEY
    fun isEveryPay() = paymentMethod == PaymentVariations.EVERYPAY
    fun isIris() = paymentMethod == PaymentVariations.IRIS
    fun isPayPal() = paymentMethod == PaymentVariations.PAYPAL
    fun isPos() = paymentMethod == PaymentVariations.POS

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores the constant's name rather than its key; the key could not identify the constant,
        // since CREDIT_CARD and ADYEN both use cc.
        parcel.writeString(paymentMethod.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // The !! throws if the string read is null; writeToParcel always writes a name, since
            // paymentMethod is non-null.
            return PaymentMethod(PaymentVariations.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()
    }
}
