/*
 * Gives list fragments that show Listing items a shared base: it inflates a layout holding a
 * RecyclerView and a ProgressBar, requires the host activity to implement both listener
 * interfaces, and leaves adapter creation and sharing updates to subclasses. onAttach captures the
 * listeners first, then onCreateView and onViewCreated build the list through initRecyclerView,
 * which calls the subclass's initAdapter, and only after that is the listener told the fragment is
 * ready. Items arrive later through showSharedItems, and swipeFirstItem drives a swipe of the
 * first row.
 */
package com.jalvobex.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.daimajia.swipe.SwipeLayout
import com.jalvobex.mobile.model.entities.v4.common.Listing
import com.jalvobex.mvp.presenters.BaseListingPresenter
import com.jalvobex.views.R
import com.jalvobex.views.adapters.BaseListingRecyclerAdapter
import com.jalvobex.views.listeners.OnListingDetailListener
import com.jalvobex.views.listeners.OnRedesignListener
import com.jalvobex.views.utils.UI.AutoSwipeUtils
import java.util.ArrayList

abstract class BaseSharedFragment : BaseFragment() {
    protected lateinit var mRecyclerView: RecyclerView
    /**
     * Stays null until a subclass's initAdapter assigns it, so code that reads it must allow for
     * null before the view exists.
     */
    protected var mAdapter: RecyclerView.Adapter<*>? = null
    protected lateinit var mProgressBar: ProgressBar

    protected var mListener: OnListingDetailListener? = null
    protected var mRedesignListener: OnRedesignListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        ButterKnife.bind(this, view)
        mRecyclerView = ButterKnife.findById(view, R.id.recycler_view)
        mProgressBar = ButterKnife.findById(view, R.id.search_progress)
        initRecyclerView()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView runs a second time here, so initAdapter is called again and the list
        // gets a new layout manager plus whatever mAdapter then holds.
        initRecyclerView()
        // This runs after the list is built, so the listener can safely push data back through
        // showSharedItems.
        mListener?.onFragmentReady(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Both casts must succeed, or attaching fails with a ClassCastException naming the
            // activity.
            mListener = activity as OnListingDetailListener
            mRedesignListener = activity as OnRedesignListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement OnListingListener and OnRedesignListener")
        }

    }

    /**
     * Fills the list only if the adapter exists and has zero items, so repeated calls never
     * replace data already shown; mAdapter must be a BaseListingRecyclerAdapter.
     */
    fun showSharedItems(sharedList: ArrayList<Listing>, presenter: BaseListingPresenter) {

        //only fill the adapter when it is empty
        if (mAdapter != null && (mAdapter as BaseListingRecyclerAdapter).itemCount == 0) {
            (mAdapter as BaseListingRecyclerAdapter).setData(sharedList, presenter, true)
        }
    }

    abstract fun notifySharingItem(isSharing: Boolean, position: Int)

    /**
     * Initialize recyclerview layoutmanager and adapter
     */
    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // initAdapter must run before the adapter is attached on the next line, or the
        // RecyclerView would get the old or null mAdapter.
        initAdapter()
        mRecyclerView.adapter = mAdapter
    }

    protected fun swipeFirstItem() {
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        // Each callback looks up the row at position 0 and does nothing if that row is not laid
        // out yet; the first opens its SwipeLayout and the second closes it.
        AutoSwipeUtils.autoSwipeFirstItem(activity, mRecyclerView, "favorites_auto_swipe_done", {
            val view = layoutManager.findViewByPosition(0)
            if (view != null) {
                (mAdapter as BaseListingRecyclerAdapter).openFirstItem(view.findViewById<View>(R.id.swipe) as SwipeLayout)
            }
        }, {
            val view = layoutManager.findViewByPosition(0)
            if (view != null) {
                (mAdapter as BaseListingRecyclerAdapter).closeFirstItem(view.findViewById<View>(R.id.swipe) as SwipeLayout)
            }
        })
    }

    /**
     * Initialize recyclerview adapters
     */
    protected abstract fun initAdapter()

    protected fun isRedesign(): Boolean {
        // The !! throws if this is called before onAttach has set the listener.
        return mRedesignListener!!.onGetRedesign()
    }
}
