/*
 * Keeps one mutable list of untyped items behind a RecyclerView adapter and leaves view creation
 * and binding to subclasses. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * forward to createBindingViewHolder and bindItem, and bindItem passes the item at that position
 * to the holder's bind. Each mutating method changes the list first and then sends the matching
 * notify call, so the count read during the notification already matches.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter : RecyclerView.Adapter<BaseListAdapter.BindingViewHolder>() {

    private var items: MutableList<Any?> = ArrayList()

    /**
     * Returns the live list, not a copy; it is read-only only through its declared type.
     */
    val itemList: List<Any?>
        get() = items

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder {
        return createBindingViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun getItem(i: Int): Any? {
        return items[i]
    }

    open fun bindItem(holder: BindingViewHolder, i: Int) {
        holder.bind(items[i], i)
    }

    abstract fun createBindingViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder

    fun setItem(i: Int, `object`: Any?) {
        items[i] = `object`
        notifyItemChanged(i)
    }

    fun removeItem(`object`: Any?) {
        val index = items.indexOf(`object`)
        items.remove(`object`)
        notifyItemRemoved(index)
    }

    fun removeItemAt(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    protected fun getItems(): List<Any?> {
        return items
    }

    fun replaceItems(data: MutableList<Any?>) {
        // The caller's list becomes the adapter's own storage, so later outside changes to it
        // reach the rows without any notify call.
        this.items = data
        notifyDataSetChanged()
    }

    fun addAll(data: List<Any?>) {
        // Count before the insert: with 3 items and 2 added, this notifies the range starting at 3
        // with length 2.
        val last = itemCount

        items.addAll(data)

        notifyItemRangeInserted(last, itemCount - last)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    abstract class BindingViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {


        fun getBinding(): ViewDataBinding {
            return binding
        }

        abstract fun bind(obj: Any?, index: Int)
    }
}
