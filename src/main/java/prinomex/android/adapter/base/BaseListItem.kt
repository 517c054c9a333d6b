package prinomex.android.adapter.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

interface BaseListItem {

    @LayoutRes
    fun getViewId(): Int

    fun getItem(): Any

    /**
     * Implementations may receive a null binding; positionInAdapter defaults to 0.
     */
    fun renderView(binding: ViewDataBinding?, positionInAdapter: Int = 0)

}
