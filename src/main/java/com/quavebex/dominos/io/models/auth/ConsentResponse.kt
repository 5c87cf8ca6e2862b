/*
 * Carries a consent prompt: its id, its text and its option choices.
 */
package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

class ConsentResponse : BaseResponse() {
    @Expose
    @SerializedName("consent_id")
    var consentId: String? = null

    @Expose
    @SerializedName("text")
    var text: String? = null

    /**
     * hasOptions gives false for an empty list and true for a list with at least one entry.
     */
    @Expose
    @SerializedName("options")
    var options: List<String>? = null

    /**
     * Null when the server sent no option list.
     */
    fun hasOptions(): Boolean? = options?.isNotEmpty()
}
