/*
 * Holds no state or logic; the add-event fragment only obtains it.
 */
package prinomex.android.ui.fragment.event.add

import androidx.lifecycle.ViewModel

class AddEventViewModel : ViewModel() {}
