/*
 * FragmentPagerAdapter over a caller-supplied list of fragments, where the list size is the page
 * count and each position returns the fragment at that index. Page titles come from the fragment
 * itself when it implements IGreenPagerFragment.View, using the stored context. Otherwise they
 * come from the fragment's class name.
 */
package vn.dalnodor.library.open.features.base.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.dalnodor.library.open.features.core.presenter.fragment.pager.IGreenPagerFragment;
import vn.dalnodor.library.open.features.utility.GreenUtility.Validator;

public class GreenPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;

    public GreenPagerAdapter(Context context, List<Fragment> fragmentList, FragmentManager fragmentManager) {
        super(fragmentManager);
        setContext(context);
        setFragmentList(fragmentList);
    }

    @Override
    public int getCount() {
        return getFragmentList().size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentList().get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // For example, a fragment of a class named HomeFragment that lacks the interface gets the
        // title "HomeFragment".
        Fragment fragment = getFragmentList().get(position);
        if(Validator._object(fragment) && fragment instanceof IGreenPagerFragment.View) {
            return ((IGreenPagerFragment.View) fragment)._fragmentName(getContext());
        } else {
            return getFragmentList().get(position).getClass().getSimpleName();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public List<Fragment> getFragmentList() {
        // A null list is replaced by an empty one on first read, so getCount then returns 0
        // instead of failing.
        if(!Validator._object(mFragmentList)) {
            mFragmentList = new ArrayList<>();
        }
        return mFragmentList;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
    }
}
