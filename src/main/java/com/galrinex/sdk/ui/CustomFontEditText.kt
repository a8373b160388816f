package com.galrinex.sdk.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that keeps the font it was inflated with (android:fontFamily, textStyle). A plain
 * EditText falls back to the platform typeface when its input type changes, e.g. to a password
 * or phone type; this one puts its own font back.
 */
class CustomFontEditText : AppCompatEditText {

    private var customTypeface: Typeface? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Read after the XML attributes have been applied by the super constructor.
        customTypeface = typeface
    }

    override fun setInputType(type: Int) {
        super.setInputType(type)
        // Null while the super constructor is still running; the inflated font is then current.
        customTypeface?.let { typeface = it }
    }
}
