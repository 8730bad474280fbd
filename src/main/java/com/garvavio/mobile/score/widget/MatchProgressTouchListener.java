/*
 * Uses a touch gesture on MatchProgressWebView to decide when the parent may intercept. Down
 * records the start point in the view's fields, blocks parent interception and clears both
 * direction flags. Move asks trackMovement to classify the drag against a 10dp threshold and gives
 * control back to the parent once the drag counts as vertical. Up and cancel release the parent,
 * and only cancel schedules the time bar to hide again. The method returns false in every case, so
 * the web view still handles each event itself.
 */
package com.garvavio.mobile.score.widget;

import android.view.MotionEvent;
import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;

class MatchProgressTouchListener implements View.OnTouchListener {
    final MatchProgressWebView webView;

    MatchProgressTouchListener(MatchProgressWebView view) {
        super();
        webView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any pending hide of the time bar before tracking starts.
                webView.cancelHideTimeBar();
                webView.downX = currentX;
                webView.downY = currentY;
                webView.getParent().requestDisallowInterceptTouchEvent(true);
                webView.movedHorizontally = false;
                webView.movedVertically = false;
                webView.setIntercept(true);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Classification runs only while neither flag is set, so a direction found earlier
                // in the gesture is not revisited.
                if (!webView.movedHorizontally && !webView.movedVertically) {
                    webView.trackMovement(currentX, currentY, webView.downX, webView.downY,
                            CommonUtils.dpToPx(webView.getContext(), 10));
                    if (webView.movedVertically) {
                        webView.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                webView.getParent().requestDisallowInterceptTouchEvent(false);
                webView.setIntercept(false);
                break;
            case MotionEvent.ACTION_CANCEL: {
                webView.getParent().requestDisallowInterceptTouchEvent(false);
                webView.setIntercept(false);
                webView.scheduleHideTimeBar();
            }
            break;
            default:
                ;
        }
        return false;
    }
}
