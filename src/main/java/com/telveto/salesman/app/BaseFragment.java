/*
 * Base fragment with a data-binding inflate helper, a host cast to BaseActivity, and a debug log
 * of the concrete class name on each resume.
 */
package com.telveto.salesman.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;

public class BaseFragment extends Fragment {

    protected <T extends ViewDataBinding> T inflateBinding(LayoutInflater inflater, ViewGroup container, int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, container, false);
    }

    protected BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("---->onReseum:%s", getClass().getSimpleName());
    }
}
