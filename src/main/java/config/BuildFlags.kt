package config

/** What this build is: the main flavour, sold through in-app purchase, not a store or TV build. */
object BuildFlags {
    @JvmStatic fun isMainFlavor(): Boolean = true
    @JvmStatic fun isAltFlavor(): Boolean = false
    @JvmStatic fun isLiteFlavor(): Boolean = false
    @JvmStatic fun isPurchaseEnabled(): Boolean = true
    @JvmStatic fun isCodeModeEnabled(): Boolean = false
    @JvmStatic fun isPresetCodeBuild(): Boolean = false
    @JvmStatic fun canChangeCode(): Boolean = false
    @JvmStatic fun isLayoutSelectionEnabled(): Boolean = false
    @JvmStatic fun isGooglePlay(): Boolean = false
    @JvmStatic fun isSkipAllowed(): Boolean = true
    @JvmStatic fun isEnabled(): Boolean = false
    @JvmStatic fun isTv(): Boolean = false
}
