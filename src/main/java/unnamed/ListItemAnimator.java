/*
 * DefaultItemAnimator subclass that adds no behaviour.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class ListItemAnimator extends DefaultItemAnimator {
}
