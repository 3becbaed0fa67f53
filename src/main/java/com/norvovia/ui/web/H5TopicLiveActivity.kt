/*
 * Fills the screen with a WebView that loads the url passed through start(). The extra's key is
 * private, so start() is the way to pass a url.
 */
package com.norvovia.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

/** Shows the web page of its url. */
class H5TopicLiveActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // Without the extra, it loads an empty URL.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, H5TopicLiveActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
