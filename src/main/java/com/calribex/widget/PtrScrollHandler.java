/*
 * Provides static checks that a PtrHandler subclass can use to decide whether a pull-to-refresh
 * may start: pulling is allowed only when the content is already at its top. Subclasses still
 * supply the PtrHandler callbacks themselves.
 */
package com.calribex.widget;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

abstract public class PtrScrollHandler implements PtrHandler {
    /**
     * frame and header are not consulted; the answer depends on content alone.
     */
    public static boolean canPullDown(PtrFrameLayout frame, View content, View header) {
        return !canScrollUp(content);
    }

    /**
     * True when the view can still scroll toward its top. Before API 14 lists are judged by first
     * visible position and first child offset and other views by scrollY, and every such path
     * returns early, so canScrollVertically runs only on API 14 and later.
     */
    public static boolean canScrollUp(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // ScrollView is a FrameLayout subclass, so it must be tested before the wrapper branch
            // or scroll views would be looked through instead of asked directly.
            if (viewGroup instanceof ScrollView) {
                return view.canScrollVertically(-1);
            } else if (viewGroup instanceof LinearLayout || viewGroup instanceof RelativeLayout || viewGroup
                    instanceof FrameLayout) {
                // Wrappers are looked through to their first child, and one level deeper if that
                // child is also a wrapper. For a FrameLayout holding a LinearLayout holding a
                // list, the list decides; any later children are ignored.
                if (viewGroup.getChildCount() > 0) {
                    View child = viewGroup.getChildAt(0);
                    if (child instanceof ViewGroup) {
                        viewGroup = (ViewGroup) child;
                        if (viewGroup instanceof ScrollView) {
                            return child.canScrollVertically(-1);
                        } else if (viewGroup instanceof LinearLayout || viewGroup instanceof RelativeLayout || viewGroup
                                instanceof FrameLayout) {
                            if (viewGroup.getChildCount() > 0) {
                                return viewGroup.getChildAt(0).canScrollVertically(-1);
                            }
                        }
                    }
                    return child.canScrollVertically(-1);
                }
            }
        }
        return view.canScrollVertically(-1);
    }
}
