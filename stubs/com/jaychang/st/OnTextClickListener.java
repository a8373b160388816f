/*
 * Stand-in for the SimpleText library's click callback, written only from how the app
 * implements it (anonymous classes and three-argument lambdas). Nothing else is provided.
 */
package com.jaychang.st;

public interface OnTextClickListener {

    /**
     * @param text  the clicked piece of text
     * @param range where that text sits in the whole string
     * @param data  the TextView passed to SimpleText.onClick
     */
    void onClicked(CharSequence text, Range range, Object data);
}
