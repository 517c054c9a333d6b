/*
 * Contract for a list row: its layout resource, backing item, and binding render step.
 */
package prinomex.android.adapter.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

interface BaseListItem {

    @get:LayoutRes
    val viewId: Int

    val item: Any

    fun renderView(binding: ViewDataBinding?, positionInAdapter: Int = 0)

}
