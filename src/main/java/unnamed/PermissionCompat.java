package unnamed;

import androidx.core.content.ContextCompat;

public class PermissionCompat extends ContextCompat {
}
