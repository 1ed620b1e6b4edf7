// Shrunk library name for RecyclerView's DefaultItemAnimator.
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class th extends DefaultItemAnimator {
}
