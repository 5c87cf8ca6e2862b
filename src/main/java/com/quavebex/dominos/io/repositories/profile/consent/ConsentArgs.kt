/*
 * Defines the consent request; consentId names the consent to load.
 */
package com.quavebex.dominos.io.repositories.profile.consent

sealed class ConsentArgs

class ConsentRequestArgs(val consentId: String) : ConsentArgs()
