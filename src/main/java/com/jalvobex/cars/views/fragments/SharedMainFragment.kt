/*
 * Plugs SharedFragment into BaseSharedMainFragment by returning a new instance on each
 * initFragment call.
 */
package com.jalvobex.cars.views.fragments

import com.jalvobex.views.fragments.BaseSharedFragment
import com.jalvobex.views.fragments.BaseSharedMainFragment

class SharedMainFragment : BaseSharedMainFragment() {

    override fun initFragment(): BaseSharedFragment {
        return SharedFragment()
    }
}
