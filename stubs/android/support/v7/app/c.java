// Stand-in for the support library's AppCompatActivity (called c here), which no registry here
// serves as a jar: a plain framework Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
