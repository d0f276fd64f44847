package ads

/** The user's ad consent that the home screen hands to the ad player; the app asks for none, so it is empty. */
object AdConsentStore {
    var AD_CONSENT: String = ""
}
