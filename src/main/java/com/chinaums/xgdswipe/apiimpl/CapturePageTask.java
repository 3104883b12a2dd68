package com.chinaums.xgdswipe.apiimpl;

import android.webkit.WebView;

        /**
         * Captures the loaded page onto the renderer, then hands off to CaptureTask.
         */
        class CapturePageTask implements Runnable {
        final WebPageClient client;
        final WebView view;

        CapturePageTask(WebPageClient client, WebView view) {
            this.client = client;
            this.view = view;
        }

        @Override
        public void run() {
        	client.renderer.webView = view;
            
        	client.renderer.pageWidth = client.renderer.webView.getWidth();
        	client.renderer.contentHeight = client.renderer.webView.getContentHeight();
            
        	client.renderer.picture = client.renderer.webView.capturePicture();
        	// Started last, after webView, both sizes and the picture are stored on the renderer.
        	client.renderer.new CaptureTask().execute(new Void[0]);
        }
    }
