/*
 * Gives every profile answer the common type ProfileResponse, so a single repository's load can
 * return any of them. ProfileDetail holds the customer fields, while ProfileDetailUpdateResponse
 * carries only what BaseResponse maps.
 */
package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

/**
 * Open so each profile answer below can share this one type.
 */
open class ProfileResponse : BaseResponse()

/**
 * The customer's details and the coupons the profile holds.
 */
open class ProfileDetail : ProfileResponse() {
    @Expose @SerializedName("first_name") var firstName: String? = null
    @Expose @SerializedName("last_name") var lastName: String? = null
    @Expose @SerializedName("email") var email: String? = null
    @Expose @SerializedName("phone") var phone: String? = null
    @Expose @SerializedName("coupons") var coupons: List<Coupon>? = null
}

/**
 * Adds nothing to ProfileDetail; it exists as its own type for the profile fetch.
 */
class ProfileDetailResponse : ProfileDetail()

class ProfileDetailUpdateResponse : ProfileResponse()

/**
 * The coupons the server accepted for the basket.
 */
class ProfileCouponResponse : ProfileResponse() {
    /**
     * A separate coupons field from ProfileDetail's, since this class does not extend it.
     */
    @Expose @SerializedName("coupons") var coupons: List<Coupon>? = null
}

open class ProfileCardsResponse : ProfileResponse()
