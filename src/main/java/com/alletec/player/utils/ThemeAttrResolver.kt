package com.alletec.player.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Utility to resolve theme attributes like colors and resource IDs.
 */
object ThemeAttrResolver {

    /**
     * Resolves a color from a theme attribute.
     */
    @ColorInt
    fun resolveColorAttr(context: Context, @AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        // The Boolean result is ignored. If the attribute is not found, data keeps its default of
        // 0. resolveRefs=true follows references down to the final value.
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }

    /**
     * Resolves a resource ID from a theme attribute.
     */
    @AnyRes
    fun resolveResourceAttr(context: Context, @AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        // This is 0 when the attribute is unresolved.
        return typedValue.resourceId
    }

    /**
     * Resolves a resource ID from a theme attribute.
     */
    @AnyRes
    fun resolveResourceIdAttr(context: Context, @AttrRes attrRes: Int): Int {
        // Same lookup as resolveResourceAttr. Only the return annotation differs.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.resourceId
    }
}
