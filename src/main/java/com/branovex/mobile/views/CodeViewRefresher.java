/*
 * Background thread that asks the view's overlay to redraw once a second until the thread is
 * interrupted.
 */
package com.branovex.mobile.views;

/**
 * Redraws a CodeView's countdown once a second, so its code, ring and times stay current.
 */
public final class CodeViewRefresher extends Thread {

	public final CodeView view;

	public CodeViewRefresher(CodeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			while (true) {
				// postInvalidate, unlike invalidate, may be called from this non-UI thread.
				view.overlayView.postInvalidate();
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			// interrupted: stop refreshing
		}
	}
}
