// Stand-in for the support library's FragmentActivity, which Glide 3.7.0 refers to; no class of
// the app extends it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
