/*
 * Defines an empty ViewModel that holds no state or behaviour.
 */
package prinomex.android.ui.fragment.dialog

import androidx.lifecycle.ViewModel

class SelectCityDialogViewModel : ViewModel() {

}
