/*
 * Stand-in for the sephiroth Tooltip library, written only from how the app calls it:
 * new Tooltip.Builder(id).anchor(view, Tooltip.Gravity.TOP).closePolicy(policy, millis)
 * .activateDelay(millis).withOverlay(b).fitToScreen(b).withStyleId(style).text(message)
 * .withCallback(callback).build(), then Tooltip.make(context, builder).show().
 *
 * show() waits activateDelay, then shows the text in a PopupWindow centred above the anchor.
 * It hides after the close-policy time, on a touch inside or outside when the policy says so,
 * or when the anchor leaves the window. Showing a tooltip hides any other one with the same id.
 * The callback hears shown, close (fromUser, containsTouch), hidden, and failed when the anchor
 * is not in a window.
 *
 * Left out: other gravities, the arrow, the overlay (withOverlay only records the flag),
 * animations, the library's own style attributes (the style is applied as a plain TextView
 * style) and consuming outside touches (a popup cannot stop those reaching the window below).
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class Tooltip {

    private static final Map<Integer, TooltipView> SHOWING = new HashMap<>();

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    /**
     * Where the tooltip sits relative to its anchor.
     */
    public enum Gravity {
        TOP
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltipView, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView tooltipView);

        void onTooltipShown(TooltipView tooltipView);

        void onTooltipHidden(TooltipView tooltipView);
    }

    /**
     * What a touch inside and outside the tooltip does. Both are off until set.
     */
    public static final class ClosePolicy {
        private boolean insideClose;
        private boolean insideConsume;
        private boolean outsideClose;

        /**
         * @param close   a touch on the tooltip closes it
         * @param consume that touch goes no further
         */
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            insideClose = close;
            insideConsume = consume;
            return this;
        }

        /**
         * @param close   a touch outside the tooltip closes it
         * @param consume ignored: the touch always reaches the window below
         */
        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outsideClose = close;
            return this;
        }
    }

    public static final class Builder {
        private final int id;
        private View anchor;
        private ClosePolicy closePolicy = new ClosePolicy();
        private long showDuration;
        private long activateDelay;
        private boolean overlay;
        private boolean fitToScreen = true;
        private int styleId;
        private CharSequence text = "";
        private Callback callback;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            return this;
        }

        /**
         * @param showDuration milliseconds after which the tooltip closes by itself; 0 never
         */
        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder activateDelay(long millis) {
            this.activateDelay = millis;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder fitToScreen(boolean fitToScreen) {
            this.fitToScreen = fitToScreen;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    /**
     * One tooltip, ready to show.
     */
    public static final class TooltipView {
        private final Context context;
        private final Builder builder;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable showRunnable = this::showNow;
        private final Runnable timeoutRunnable = () -> close(false, false);
        private final View.OnAttachStateChangeListener anchorListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                close(false, false);
            }
        };
        private PopupWindow popup;

        private TooltipView(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        /**
         * Shows the tooltip after the builder's activate delay.
         */
        public void show() {
            TooltipView previous = SHOWING.put(builder.id, this);
            if (previous != null && previous != this) {
                previous.close(false, false);
            }
            handler.removeCallbacks(showRunnable);
            handler.postDelayed(showRunnable, builder.activateDelay);
        }

        /**
         * Hides the tooltip, or cancels it if it is not shown yet.
         */
        public void hide() {
            close(false, false);
        }

        private void showNow() {
            View anchor = builder.anchor;
            if (anchor == null || anchor.getWindowToken() == null) {
                SHOWING.remove(builder.id);
                if (builder.callback != null) {
                    builder.callback.onTooltipFailed(this);
                }
                return;
            }

            TextView textView = makeTextView();
            textView.measure(View.MeasureSpec.makeMeasureSpec(
                            anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = textView.getMeasuredWidth();
            int height = textView.getMeasuredHeight();

            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setClippingEnabled(builder.fitToScreen);
            popup.setOutsideTouchable(builder.closePolicy.outsideClose);
            popup.setTouchInterceptor((v, event) -> onPopupTouch(event));

            // Centred above the anchor.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int x = location[0] + anchor.getWidth() / 2 - width / 2;
            int y = location[1] - height;
            popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);

            anchor.addOnAttachStateChangeListener(anchorListener);
            if (builder.showDuration > 0) {
                handler.postDelayed(timeoutRunnable, builder.showDuration);
            }
            if (builder.callback != null) {
                builder.callback.onTooltipShown(this);
            }
        }

        private boolean onPopupTouch(MotionEvent event) {
            ClosePolicy policy = builder.closePolicy;
            if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                if (policy.outsideClose) {
                    close(true, false);
                }
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && policy.insideClose) {
                close(true, true);
                return policy.insideConsume;
            }
            return false;
        }

        private TextView makeTextView() {
            TextView textView = builder.styleId != 0
                    ? new TextView(context, null, 0, builder.styleId)
                    : new TextView(context);
            if (textView.getBackground() == null) {
                // Nothing from a style: a dark rounded box with white text.
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.parseColor("#DD333333"));
                background.setCornerRadius(dp(6));
                textView.setBackground(background);
                textView.setTextColor(Color.WHITE);
                textView.setPadding(dp(12), dp(8), dp(12), dp(8));
            }
            textView.setText(builder.text);
            return textView;
        }

        private int dp(int value) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics()));
        }

        private void close(boolean fromUser, boolean containsTouch) {
            handler.removeCallbacks(showRunnable);
            handler.removeCallbacks(timeoutRunnable);
            if (SHOWING.get(builder.id) == this) {
                SHOWING.remove(builder.id);
            }
            if (popup == null) {
                return;
            }
            PopupWindow shown = popup;
            popup = null;
            if (builder.anchor != null) {
                builder.anchor.removeOnAttachStateChangeListener(anchorListener);
            }
            if (builder.callback != null) {
                builder.callback.onTooltipClose(this, fromUser, containsTouch);
            }
            if (shown.isShowing()) {
                shown.dismiss();
            }
            if (builder.callback != null) {
                builder.callback.onTooltipHidden(this);
            }
        }
    }
}
