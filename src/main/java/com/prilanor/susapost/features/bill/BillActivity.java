package com.prilanor.susapost.features.bill;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.activity.BaseActivity;
import com.prilanor.susapost.features.base.fragment.BaseFragment;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.bill.info.InfoBillPagerFragment;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.update.UpdateBillPagerFragment;
import com.prilanor.susapost.utilities.AppConstant;

import java.util.ArrayList;
import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenPagerAdapter;
import vn.dalnodor.library.open.features.base.view.pager.GreenViewPager;
import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityPresenter;
import vn.dalnodor.library.open.features.core.presenter.activity.IGreenBaseActivity;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Bill screen: the info and update pages in a tabbed pager. The code bills come from
 * "CODE_BILL_KEY" or from the action-bar search, and are handed to each page once its view
 * exists.
 */
public class BillActivity extends BaseActivity
        implements BaseFragment.OnRequestScrollListener, IGreenBaseActivity.View {

    private GreenBaseActivityPresenter<BillActivity> mActivityPresenter;
    private List<CodeBill> mCodeBillListKeeper;
    private InfoBillPagerFragment mInfoBillPagerFragment;
    private UpdateBillPagerFragment mUpdateBillPagerFragment;
    private GreenViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the pager adds its pages, so no page misses the hand-over.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState) {
                if (fragment instanceof BillPagerFragment) {
                    _handOverCodeBillList((BillPagerFragment) fragment);
                }
            }
        }, false);
        setContentView(_createContentView());
        getActivityPresenter()._displayHomeAsUp(getSupportActionBar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivityPresenter()._displayMenu(getMenuInflater(), menu, R.menu.menu_bill);
        getActivityPresenter()._listenMenuSearchView(menu, R.id.menu_item_search_bill, new OnGreenBaseResponseListener<String, Boolean>() {
            @Override
            public void _onResponse(String query, Boolean submitted) {
                // Submitted codes replace the list on both pages; typing alone changes nothing.
                if (submitted) {
                    _handleUpdateCodeBillList(CodeBill._convertStringToCodeBillList(query));
                }
            }
        });
        return true;
    }

    @Override
    public int _onContentId() {
        // The content view is built in code by _createContentView.
        return 0;
    }

    @Override
    public void _onError(String error) {

    }

    @Override
    public void _onRequestScroll(int position) {
        getViewPager().setCurrentItem(position);
    }

    @Override
    public void _onSetUpView(View view) {

    }

    /**
     * A vertical layout with the tabs above the pager. The pager needs an id for its pages.
     */
    private View _createContentView() {
        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);

        TabLayout tabLayout = new TabLayout(this);
        contentView.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        getViewPager().setId(View.generateViewId());
        getViewPager().setAdapter(new GreenPagerAdapter(getBaseContext(), _pageList(), getSupportFragmentManager()));
        contentView.addView(getViewPager(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Tabs take their titles from the adapter, which asks each page for its _fragmentName.
        tabLayout.setupWithViewPager(getViewPager());
        return contentView;
    }

    /**
     * Pages are listed at INFO_BILL_INDEX and UPDATE_BILL_INDEX. Both ask this activity to scroll,
     * and each info query result is passed on to the update page's note.
     */
    private List<Fragment> _pageList() {
        getInfoBillPagerFragment()._addOnRequestScrollListener(this);
        getInfoBillPagerFragment().setOnQueryBillListener(new OnGreenBaseResponseListener<InfoBillResponse, Boolean>() {
            @Override
            public void _onResponse(InfoBillResponse response, Boolean result) {
                getUpdateBillPagerFragment()._updateViewUpdateBillNote(response);
            }
        });
        getUpdateBillPagerFragment()._addOnRequestScrollListener(this);

        List<Fragment> pageList = new ArrayList<>();
        pageList.add(BillPagerFragment.INFO_BILL_INDEX, getInfoBillPagerFragment());
        pageList.add(BillPagerFragment.UPDATE_BILL_INDEX, getUpdateBillPagerFragment());
        return pageList;
    }

    /**
     * Nothing is handed over while no code is filled in, e.g. when opened from the drawer. A page
     * without a view yet gets the codes when its view is created.
     */
    private void _handOverCodeBillList(@NonNull BillPagerFragment page) {
        if (GreenUtility.Validator._object(page.getView()) && GreenUtility.Validator._list(CodeBill._convertCodeBillListToCodeStringArray(getCodeBillListKeeper()))) {
            page._updateCodeBillList(getCodeBillListKeeper());
        }
    }

    private void _handleUpdateCodeBillList(@NonNull List<CodeBill> codeBillList) {
        setCodeBillListKeeper(codeBillList);
        _handOverCodeBillList(getInfoBillPagerFragment());
        _handOverCodeBillList(getUpdateBillPagerFragment());
    }

    /**
     * Returns an empty list when the intent has no "CODE_BILL_KEY".
     */
    private List<CodeBill> _requestCodeBillList() {
        List<CodeBill> result = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (GreenUtility.Validator._object(bundle) && GreenUtility.Validator._object(bundle.getStringArrayList(AppConstant.CODE_BILL_KEY))) {
            result = CodeBill._convertStringArrayToCodeBillList(bundle.getStringArrayList(AppConstant.CODE_BILL_KEY));
        }
        return result;
    }

    private GreenBaseActivityPresenter<BillActivity> getActivityPresenter() {
        if (!GreenUtility.Validator._object(mActivityPresenter)) {
            mActivityPresenter = new GreenBaseActivityPresenter<>(getBaseContext(), this);
        }
        return mActivityPresenter;
    }

    /**
     * Read from the intent on first use; a submitted search replaces it.
     */
    private List<CodeBill> getCodeBillListKeeper() {
        if (!GreenUtility.Validator._object(mCodeBillListKeeper)) {
            mCodeBillListKeeper = _requestCodeBillList();
        }
        return mCodeBillListKeeper;
    }

    private void setCodeBillListKeeper(List<CodeBill> codeBillListKeeper) {
        mCodeBillListKeeper = codeBillListKeeper;
    }

    private InfoBillPagerFragment getInfoBillPagerFragment() {
        if (!GreenUtility.Validator._object(mInfoBillPagerFragment)) {
            mInfoBillPagerFragment = new InfoBillPagerFragment();
        }
        return mInfoBillPagerFragment;
    }

    private UpdateBillPagerFragment getUpdateBillPagerFragment() {
        if (!GreenUtility.Validator._object(mUpdateBillPagerFragment)) {
            mUpdateBillPagerFragment = new UpdateBillPagerFragment();
        }
        return mUpdateBillPagerFragment;
    }

    private GreenViewPager getViewPager() {
        if (!GreenUtility.Validator._object(mViewPager)) {
            mViewPager = new GreenViewPager(this);
        }
        return mViewPager;
    }
}
