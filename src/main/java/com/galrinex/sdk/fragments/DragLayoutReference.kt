/*
 * Gives reflective get and set access to the dragLayout property of the CallFragment it is bound
 * to. Each read and write goes straight to the receiver, cast to CallFragment.
 */
package com.galrinex.sdk.fragments

import com.galrinex.sdk.ui.DragLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DragLayoutReference(fragment: CallFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as CallFragment).dragLayout
    }

    /**
     * The non-nullable cast throws for null or for any value that is not a DragLayout.
     */
    override fun set(value: Any?) {
        ((receiver) as CallFragment).dragLayout = value as DragLayout
    }

    override val name: String get() {
        return "dragLayout"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CallFragment::class.java)
    }

    override fun getSignature(): String {
        return "getDragLayout()Lcom/galrinex/sdk/ui/DragLayout;"
    }

}
