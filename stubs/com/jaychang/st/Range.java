/*
 * Stand-in for the SimpleText library's Range, written only from how the app uses it: the type of
 * the second argument of OnTextClickListener.onClicked. It holds where the clicked text sits.
 * Nothing else of the library's Range is provided.
 */
package com.jaychang.st;

public class Range {

    /** Index of the first character. */
    public final int from;
    /** Index just past the last character. */
    public final int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
