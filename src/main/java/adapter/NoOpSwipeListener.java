/*
 * Swipe listener that overrides nothing, so every callback keeps SimpleSwipeListener behaviour.
 */
package adapter;

import com.daimajia.swipe.SimpleSwipeListener;

public final class NoOpSwipeListener extends SimpleSwipeListener {
}
