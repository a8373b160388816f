/*
 * Stand-in for the SimpleText library, written only from how the app calls it:
 * SimpleText.create(context, text).first(target) followed by textColor(colorRes), bold(),
 * underline() and onClick(textView, listener), then linkify(textView) and setText(simpleText).
 *
 * first(target) selects the first occurrence of target (nothing if it is absent, so the styles
 * that follow add no span); each style call spans the current selection. Clickable spans do not
 * change how the text looks: colour and underline come only from textColor and underline.
 *
 * Left out: every other selector (all, last, between, ...) and style (italic, size, background,
 * long click, tags, ...).
 */
package com.jaychang.st;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SimpleText extends SpannableString {

    private final Context context;
    private final List<Range> selection = new ArrayList<>();

    private SimpleText(Context context, CharSequence text) {
        super(text);
        this.context = context;
    }

    public static SimpleText create(Context context, CharSequence text) {
        return new SimpleText(context, text);
    }

    /**
     * Selects the first occurrence of target for the style calls that follow.
     */
    public SimpleText first(String target) {
        selection.clear();
        if (target != null && !target.isEmpty()) {
            int start = toString().indexOf(target);
            if (start >= 0) {
                selection.add(new Range(start, start + target.length()));
            }
        }
        return this;
    }

    public SimpleText textColor(@ColorRes int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        for (Range range : selection) {
            setSpan(new ForegroundColorSpan(color), range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SimpleText bold() {
        for (Range range : selection) {
            setSpan(new StyleSpan(Typeface.BOLD), range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SimpleText underline() {
        for (Range range : selection) {
            setSpan(new UnderlineSpan(), range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Makes the selected text tappable. The listener gets the text, its range and textView.
     * Taps reach the span only after linkify(textView).
     */
    public SimpleText onClick(TextView textView, OnTextClickListener listener) {
        for (Range range : selection) {
            CharSequence clicked = subSequence(range.from, range.to).toString();
            setSpan(new TextClickSpan(clicked, range, textView, listener),
                    range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Lets textView pass taps on to the clickable spans.
     */
    public void linkify(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static class TextClickSpan extends ClickableSpan {

        private final CharSequence text;
        private final Range range;
        private final TextView textView;
        private final OnTextClickListener listener;

        TextClickSpan(CharSequence text, Range range, TextView textView, OnTextClickListener listener) {
            this.text = text;
            this.range = range;
            this.textView = textView;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onClicked(text, range, textView);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // No link colour or underline here: the other spans decide how the text looks.
        }
    }
}
