/*
 * Hosts the call screen as a single CallContainerFragment in a full-screen themed activity. The
 * fragment is created from the intent on first launch and found again after recreation. The back
 * key goes to the fragment, which either leaves the chat or ends the call.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.galrinex.sdk.R

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class CallActivity : AppCompatActivity() {
    internal lateinit var fragment: CallContainerFragment

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context sends view inflation through ViewPump interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so it applies to the views being created.
        setTheme(R.style.GrvAppTheme_FullScreen)
        super.onCreate(savedInstanceState)

        // Resize mode makes the window shrink when the keyboard opens instead of being covered by
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setContentView(R.layout.grv_activity_call)

        if (savedInstanceState == null) {
            fragment = CallContainerFragment.getInstance(intent)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        } else {
            // After recreation the fragment manager has already restored the fragment, so adding a
            // new one here would create a duplicate.
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as CallContainerFragment
        }

        transparentStatusBar()
    }

    private fun transparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // statusBarColor exists only from API 21, hence the version check.
            window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.grv_status_bar_transparent)
        }
    }

    /**
     * super.onBackPressed is never called, so back never finishes the activity directly.
     */
    override fun onBackPressed() {
        if (fragment.isChatVisible()) {
            fragment.returnFromChat()
        } else {
            fragment.disconnectWithoutBackgrounding()
        }
    }
}
