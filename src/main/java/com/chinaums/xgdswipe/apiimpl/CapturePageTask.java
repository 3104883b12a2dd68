/*
 * Runs after a page has loaded to copy the view's width, content height and captured picture into
 * the renderer, then starts the renderer's bitmap task.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.webkit.WebView;

        /**
         * Captures the loaded page onto the renderer, then hands off to RenderBitmapTask.
         */
        class CapturePageTask implements Runnable {
        final PrintWebViewClient client;
        final WebView view;

        CapturePageTask(PrintWebViewClient client, WebView view) {
            this.client = client;
            this.view = view;
        }

        @Override
        public void run() {
        	client.renderer.webView = view;
            
        	// Width is the view's on-screen width while height is the content height, so the
        	// height follows the page content rather than the view's frame.
        	client.renderer.computedWidth = client.renderer.webView.getWidth();
        	client.renderer.computedHeight = client.renderer.webView.getContentHeight();
            
        	client.renderer.picture = client.renderer.webView.capturePicture();
        	client.renderer.new RenderBitmapTask().execute(new Void[0]);
        }
    }
