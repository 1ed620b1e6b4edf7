/*
 * Plain Activity subclass that adds no behaviour.
 */
package unnamed;

import android.app.Activity;

public class BaseCompatActivity extends Activity {
}
