/*
 * Wraps a list of saved cards that arrives as JSON under "cards". Makes it Parcelable by writing
 * the list one card at a time, with each card going through CreditCard's own parcel code.
 */
package com.quavebex.dominos.io.models.creditCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models.profile.ProfileCardsResponse

data class XECardsResponse(
        @field:Expose
        @field:SerializedName("cards")
        val xeCards: List<CreditCard?>? = ArrayList()
): ProfileCardsResponse(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is a list flag, the size, then a flag and a card per element. For example,
        // [card, null] becomes 1, 2, 1, card fields, 0; an empty list becomes 1, 0 and a null list
        // just 0.
        if (xeCards == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(xeCards.size)
            for (i in xeCards.indices) {
                if (xeCards[i] == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    xeCards[i]!!.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<XECardsResponse> {
            override fun createFromParcel(parcel: Parcel): XECardsResponse = XECardsResponse(
                    if (parcel.readInt() == 0) null else arrayListOf<CreditCard?>().apply {
                        // The count read here bounds the loop, so every element needs its own
                        // flag, even a null entry.
                        val n = parcel.readInt()
                        var i = 0
                        while (i < n) {
                            this.add(if (parcel.readInt() == 0) null else CreditCard.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    })

            override fun newArray(size: Int) = arrayOfNulls<XECardsResponse>(size)
        }
    }
}
