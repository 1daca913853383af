package com.prilanor.susapost.features.bill.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.button.BaseButton;
import com.prilanor.susapost.features.bill.BillPagerFragment;
import com.prilanor.susapost.features.bill.BillStorage;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.bill.edit.list.EditBillDataListAdapter;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.presenter.IBill;
import com.prilanor.susapost.helpers.DialogHelper;
import com.prilanor.susapost.helpers.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Info page of the bill pager. It queries the bill whenever the code list changes and shows the
 * result as a list of form fields.
 */
public class InfoBillPagerFragment extends BillPagerFragment
        implements IBill.View, View.OnClickListener {

    private OnGreenBaseResponseListener<InfoBillResponse, Boolean> mOnQueryBillListener;

    @Override
    @Nullable
    public View onCreateView
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return getFragmentPresenter()._setUpView();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.button_update_now_bill_info:

                // Moves the pager to the update page.
                getOnRequestScrollListener()._onRequestScroll(UPDATE_BILL_INDEX);

                break;

            default:

                break;
        }
    }

    @Override
    public int _onContentId() {

        // 01. Khởi tạo ID layout cho fragment và trả về

        return R.layout.fragment_bill_info;
    }

    @Override
    public String _fragmentName(@NonNull Context context) {

        return context.getString(R.string.bill_info);
    }

    @Override
    public void _onQueryInfoBillSuccess(@NonNull String billCode, InfoBillResponse response) {

        // The response is stored before it is checked, so it is saved even when the handling below
        // returns early.
        super._onQueryInfoBillSuccess(billCode, response);

        // 01. Lưu vận đơn đã được truy vấn thành công

        BillStorage._storageBill(getContext(), response);

        // 02. Xử lý tác vụ sau khi truy vấn thành công

        _handleOnQueryBillSuccess(response);
    }

    @Override
    public void _onSetUpView(View view) {

        // 01. Khởi tạo danh sách thông tin vận đơn

        _setUpViewInfoBillRecyclerView(view);

        // 02. Khởi tạo nút chuyển sang trang cập nhật vận đơn

        _setUpViewInfoBillUpdateNowButton(view);
    }

    @Override
    public void _updateCodeBillList(@NonNull List<CodeBill> codeBillListKeeper) {

        super._updateCodeBillList(codeBillListKeeper);

        // 01. Yêu cầu truy vấn vận đơn

        DialogHelper._showLoading(getActivity());

        // The query only covers bill ids that _codeBillIdValid accepts.
        getUpdateBillPresenter()._queryBill(_codeBillIdValid());
    }

    public OnGreenBaseResponseListener<InfoBillResponse, Boolean> getOnQueryBillListener() {

        return mOnQueryBillListener;
    }

    public void setOnQueryBillListener
            (OnGreenBaseResponseListener<InfoBillResponse, Boolean> onQueryBillListener) {

        mOnQueryBillListener = onQueryBillListener;
    }

    private EditBillDataListAdapter mEditBillDataListAdapter;

    /**
     * Created lazily with an empty list, so the RecyclerView has an adapter before the first
     * query. The same instance is reused if the view is rebuilt.
     */
    private EditBillDataListAdapter getEditBillDataListAdapter() {

        if (!GreenUtility.Validator._object(mEditBillDataListAdapter))

            mEditBillDataListAdapter = new EditBillDataListAdapter(getContext(), new ArrayList<EditBillData>());

        return mEditBillDataListAdapter;
    }

    private void _handleOnQueryBillSuccess(InfoBillResponse response) {

        // If the response or its value fails the check, nothing is shown and the query listener is
        // not told.
        if (!GreenUtility.Validator._object(response) || !GreenUtility.Validator._object(response.getValue()))

            return;

        // 01. Hiển thị thông báo vận đơn đã được gán

        if (response._assigned())

            GreenUtility.Notifier._longSnackbar
                    (getActivity(), getString(R.string.message_bill_assigned));

        // 02. Tạo danh sách dữ liệu có thể thay đổi từ thông tin vận đơn

        List<EditBillData> itemList =
                getUpdateBillPresenter()._makeInfoBillDataList(response);

        // 03. Cập nhật dữ liệu cho danh sách

        if (GreenUtility.Validator._list(itemList)) {

            // The listener is only told when the built list passes _list. An empty result leaves
            // the previous rows on screen.
            _updateWithData(itemList);

            // 04. Xử lý tác vụ sau truy vấn thông tin vận đơn thành công

            if (GreenUtility.Validator._object(getOnQueryBillListener()))

                getOnQueryBillListener()._onResponse(response, true);
        }
    }

    private void _setUpViewInfoBillRecyclerView(@NonNull View view) {

        RecyclerView recyclerView =
                view.findViewById(R.id.recycler_view_bill_info);

        recyclerView.setAdapter(getEditBillDataListAdapter());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 01. Định cấu hình tự động loại bỏ bàn phím cho danh sách

        if (GreenUtility.Validator._object(getActivity()))

            KeyboardHelper._autoDismiss(getActivity(), recyclerView);
    }

    private void _setUpViewInfoBillUpdateNowButton(@NonNull View view) {

        BaseButton button =
                view.findViewById(R.id.button_update_now_bill_info);

        button.setOnClickListener(this);
    }

    /**
     * Hidden fields are filtered out by the adapter, not here.
     */
    private void _updateWithData(List<EditBillData> dataList) {

        // 01. Cập nhật dữ liệu cho danh sách thông tin vận đơn

        getEditBillDataListAdapter()._updateItemList(dataList);
    }
}
