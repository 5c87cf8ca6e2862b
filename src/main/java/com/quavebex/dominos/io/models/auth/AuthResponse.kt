/*
 * Gives auth replies a type of their own. The auto sign-in callback has no @Expose, so Gson never
 * fills it.
 */
package com.quavebex.dominos.io.models.auth

import com.quavebex.dominos.io.models._base.BaseResponse

open class AuthResponse : BaseResponse()

/**
 * The answer to an auto sign-in, carrying the work to run once signed in.
 */
class AutoSignInResponse : AuthResponse() {
    lateinit var function: () -> Unit
}
