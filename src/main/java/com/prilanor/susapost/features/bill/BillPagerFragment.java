package com.prilanor.susapost.features.bill;

import android.support.annotation.NonNull;

import com.prilanor.susapost.features.base.fragment.BaseFragment;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;
import com.prilanor.susapost.features.bill.photo.response.UploadPhotoResponse;
import com.prilanor.susapost.features.bill.update.presenter.IUpdateBill;
import com.prilanor.susapost.features.bill.update.presenter.UpdateBillPresenter;
import com.prilanor.susapost.features.data.master.MasterData;
import com.prilanor.susapost.helpers.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

import vn.dalnodor.library.open.features.core.presenter.fragment.pager.GreenPagerFragmentPresenter;
import vn.dalnodor.library.open.features.core.presenter.fragment.pager.IGreenPagerFragment;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Base of the bill pager pages. It keeps the code bills handed over by the activity and the
 * presenters, hides the loading dialog when a result arrives and shows the error alert on
 * _onError. Pages override the results they handle; content, set-up and name are theirs.
 */
public abstract class BillPagerFragment extends BaseFragment
        implements IGreenPagerFragment.View, IUpdateBill.View {

    /**
     * Positions of the pages in the pager, used for scroll requests.
     */
    public static final int INFO_BILL_INDEX = 0;
    public static final int UPDATE_BILL_INDEX = 1;

    private List<CodeBill> mCodeBillListKeeper;
    private GreenPagerFragmentPresenter<BillPagerFragment> mFragmentPresenter;
    private UpdateBillPresenter<BillPagerFragment> mUpdateBillPresenter;

    @Override
    public void _onError(String message) {
        DialogHelper._hideLoadingWithError(getActivity(), message, getFragmentManager());
    }

    @Override
    public void _onEditBillSuccess() {
        DialogHelper._hideLoading(getActivity());
    }

    @Override
    public void _onMasterDataChanged(int requestCode) {
    }

    @Override
    public void _onMultipleUpdateBillSuccess() {
        DialogHelper._hideLoading(getActivity());
    }

    @Override
    public void _onPickDateSuccess(MasterData<String> masterData, int requestCode) {
    }

    @Override
    public void _onPickPhotoSuccess(File image, EasyImage.ImageSource source, int type) {
    }

    /**
     * A failed query is kept as checked with no response, which makes the code bill's state
     * ERROR. The error alert follows through _onError.
     */
    @Override
    public void _onQueryInfoBillFailure(@NonNull String codeBill) {
        _storeInfoBillResponse(codeBill, null);
    }

    @Override
    public void _onQueryInfoBillSuccess(@NonNull String codeBill, InfoBillResponse response) {
        DialogHelper._hideLoading(getActivity());
        _storeInfoBillResponse(codeBill, response);
    }

    @Override
    public void _onQueryInputBillFailure(@NonNull String codeBill) {
    }

    @Override
    public void _onQueryInputBillResponse(@NonNull String codeBill, InputBillResponse response) {
    }

    @Override
    public void _onUpdateBillSuccess() {
        DialogHelper._hideLoading(getActivity());
    }

    @Override
    public void _onUploadPhotoSuccess(File image, UploadPhotoResponse response) {
        DialogHelper._hideLoading(getActivity());
    }

    /**
     * The list is kept as given, so pages handed the same list share its code bills.
     */
    public void _updateCodeBillList(@NonNull List<CodeBill> codeBillListKeeper) {
        setCodeBillListKeeper(codeBillListKeeper);
    }

    /**
     * The first code that is not empty, or "" when there is none.
     */
    protected String _codeBillIdValid() {
        List<String> codeList = CodeBill._convertCodeBillListToCodeStringArray(getCodeBillListKeeper());
        return GreenUtility.Validator._list(codeList) ? codeList.get(0) : "";
    }

    /**
     * True with two or more codes that are not empty.
     */
    protected boolean _isMultipleCodeBill() {
        return GreenUtility.Validator._list(CodeBill._convertCodeBillListToCodeStringArray(getCodeBillListKeeper()), 2);
    }

    protected List<CodeBill> getCodeBillListKeeper() {
        if (!GreenUtility.Validator._object(mCodeBillListKeeper)) {
            mCodeBillListKeeper = new ArrayList<>();
        }
        return mCodeBillListKeeper;
    }

    protected void setCodeBillListKeeper(List<CodeBill> codeBillListKeeper) {
        mCodeBillListKeeper = codeBillListKeeper;
    }

    protected GreenPagerFragmentPresenter<BillPagerFragment> getFragmentPresenter() {
        if (!GreenUtility.Validator._object(mFragmentPresenter)) {
            mFragmentPresenter = new GreenPagerFragmentPresenter<>(getContext(), this);
        }
        return mFragmentPresenter;
    }

    /**
     * Created on first use, so setting it to null starts a fresh presenter on the next call.
     */
    protected UpdateBillPresenter<BillPagerFragment> getUpdateBillPresenter() {
        if (!GreenUtility.Validator._object(mUpdateBillPresenter)) {
            mUpdateBillPresenter = new UpdateBillPresenter<>(getContext(), this);
        }
        return mUpdateBillPresenter;
    }

    protected void setUpdateBillPresenter(UpdateBillPresenter<BillPagerFragment> updateBillPresenter) {
        mUpdateBillPresenter = updateBillPresenter;
    }

    private void _storeInfoBillResponse(@NonNull String codeBill, InfoBillResponse response) {
        for (CodeBill item : getCodeBillListKeeper()) {
            if (codeBill.equals(item.getCode())) {
                item.setInfoBillResponseKeeper(response);
                item.setChecked(true);
            }
        }
    }
}
