// Stand-in for androidx.fragment's FragmentActivity, which no registry here serves: a plain Activity.
package androidx.fragment.app

import android.app.Activity

/**
 * Has no getSupportFragmentManager, unlike androidx's FragmentActivity, so no fragments can be
 * added.
 */
open class FragmentActivity : Activity()
