/*
 * Builds the product screen from the menu MenuController already holds, listing only the sizes and
 * pans that some spec of the chosen product uses. initViews must run first: it creates panAdapter,
 * which showSpec reads. It also subscribes to both adapters' selection subjects and keeps the
 * subscriptions in one CompositeDisposable, which onDestroy clears before the base teardown. A pan
 * tap stores the pan, redraws the list and reprices; a size tap only moves and redraws the size
 * highlight.
 */
package com.quavebex.dominos.ui.main.product

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.controller.MenuController
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows one product of the loaded menu (the extra product_id, else the first) with the sizes and
 * pans it is sold in, and the price of the chosen spec.
 */
class ProductActivity : BaseActivity() {
    override val viewModel: ProductViewModel by viewModel()
    override val layoutId: Int get() = R.layout.activity_product

    private val menuController: MenuController by inject()
    private val disposables = CompositeDisposable()
    private val sizeAdapter = SizeAdapter()
    private lateinit var panAdapter: PanAdapter

    override fun initViews() {
        super.initViews()
        val menu = menuController.getMenu()
        // Falls back to the first product when none has the extra's id; a menu without products
        // leaves product null, which gives an empty name and, with no specs, empty size and pan
        // lists.
        val product = menu.products?.firstOrNull { it.id == intent.getStringExtra(EXTRA_PRODUCT_ID) } ?: menu.products?.firstOrNull()
        val specs = product?.specs.orEmpty()
        panAdapter = PanAdapter(product, menuController)
        find<TextView>(R.id.product_name).text = product?.name
        // Example: if the specs use size ids m and l, only those two menu sizes are kept, in menu
        // order; pans are filtered the same way on panId.
        sizeAdapter.replaceItems(menu.sizes.orEmpty().filter { size -> specs.any { it.sizeId == size.id } }.toMutableList())
        panAdapter.replaceItems(menu.pans.orEmpty().filter { pan -> specs.any { it.panId == pan.id } }.toMutableList())
        for ((id, adapter) in listOf(R.id.sizes to sizeAdapter, R.id.pans to panAdapter)) {
            find<RecyclerView>(id).let {
                it.layoutManager = LinearLayoutManager(this)
                it.adapter = adapter
            }
        }
        disposables.addAll(
            sizeAdapter.selectionSubject.subscribe {
                sizeAdapter.mutableSelectedIndex.value = it
                sizeAdapter.notifyDataSetChanged()
            },
            panAdapter.getSelectionSubject().subscribe {
                panAdapter.setSelectedPan(it)
                panAdapter.notifyDataSetChanged()
                showSpec()
            }
        )
        showSpec()
    }

    override fun onInitComplete() {}

    override fun onReady() = showSpec()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun showSpec() {
        // No selected spec, or a spec without a price, sets the text to null and so clears the
        // price line.
        find<TextView>(R.id.spec).text = panAdapter.getSelectedSpec()?.price?.let { getString(R.string.product_price, it) }
    }

    companion object {
        const val EXTRA_PRODUCT_ID = "product_id"
    }
}
