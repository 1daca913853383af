/*
 * Shows the list of entered bill codes, asks the bill presenter about each bound code that is not
 * yet checked, and writes each answer back onto the matching items. Every change goes through
 * _handleUpdateCodeBillList, which raises the updating flag, merges items with a keeper list of
 * checked codes, and hands copies to the base adapter. The keeper remembers the first checked
 * result per code, so a code removed and added again takes back its earlier result instead of
 * showing as checking. Lists handed out are copies, so callers cannot change the adapter's items
 * in place.
 */
package com.prilanor.susapost.features.bill.code.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.features.base.component.button.BaseImageButton;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.bill.code.CodeBillViewHolder;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;
import com.prilanor.susapost.features.bill.presenter.BillPresenter;
import com.prilanor.susapost.features.bill.presenter.IBill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class CodeBillListAdapter extends GreenAdapter<CodeBill, CodeBillViewHolder> implements IBill.View {

    public CodeBillListAdapter(Context context, List<CodeBill> codeBillList) {
        super(context, codeBillList);
    }

    @Override
    public void _onError(String message) {}

    @Override
    public void _onQueryInfoBillFailure(@NonNull String codeBill) {
        // Failure stores a null response, so the code becomes checked with nothing kept and
        // CodeBill._state reports ERROR.
        _handleInfoBillResponse(codeBill, null);
    }

    @Override
    public void _onQueryInfoBillSuccess(@NonNull String codeBill, InfoBillResponse response) {
        _handleInfoBillResponse(codeBill, response);
    }

    @Override
    public void _onQueryInputBillFailure(@NonNull String codeBill) {}

    @Override
    public void _onQueryInputBillResponse(@NonNull String codeBill, InputBillResponse response) {}

    @NonNull
    @Override
    public CodeBillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CodeBillViewHolder(getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bill_code_item, parent, false));
    }

    @Override
    protected void _setUpViewHolder(CodeBillViewHolder viewHolder, final CodeBill bill) {
        super._setUpViewHolder(viewHolder, bill);
        viewHolder._setUpItemView(bill);
        // Binding is what starts the lookup, so a code is queried once it is shown and not yet
        // checked.
        _handleRequestInfoBillIfNeeded(bill);
    }

    @Override
    protected void _setUpViewHolderListener(CodeBillViewHolder viewHolder, final CodeBill bill, final int position) {
        _setUpViewHolderListenerRemove(viewHolder, bill);
        _setUpViewHolderListenerText(viewHolder, bill, position);
    }

    public List<CodeBill> _cloneItemList() {
        List<CodeBill> result = new ArrayList<>();

        for (CodeBill code : getItemList()) {
            // Each item is rebuilt with the copy constructor, so changing a clone's flag or
            // response leaves the displayed item untouched.
            result.add(new CodeBill(code));
        }

        return result;
    }

    public List<CodeBill> _mergeKeeper(@NonNull List<CodeBill> codeList) {
        List<CodeBill> result = new ArrayList<>();

        for (CodeBill code : codeList) {
            if (code.isChecked()) {
                // Checked codes are recorded in the keeper; unchecked ones are filled in place
                // from it when a checked entry exists, which mutates the items of the list passed
                // in.
                _handleUpdateCodeBillChecked(code);
            }
            else {
                _handleUpdateCodeBillNotChecked(code);
            }

            // The copy is taken after the merge, so it already carries any keeper result.
            result.add(new CodeBill(code));
        }

        return result;
    }

    public void _addCode(String code) {
        if (GreenUtility.Validator._string(code)) {
            // Goes through _addCodeList, so the code is trimmed and checked for duplicates there.
            _addCodeList(Collections.singletonList(code));
        }
    }

    public void _addCodeList(List<String> codeList) {
        List<CodeBill> codeBillList = _cloneItemList();

        boolean needUpdated = false;

        // Nothing is added while an update is running or when the list is empty.
        if (!isUpdating() && GreenUtility.Validator._list(codeList)) {
            for (String code : codeList) {
                code = CodeBill._trim(code);

                if (GreenUtility.Validator._string(code)) {
                    // A code already in the list cancels the whole addition
                    for (CodeBill codeBill : codeBillList) {
                        // The comparison also sees codes added earlier in this call, so
                        // ["a","b","a"] is cancelled at the third entry and neither A nor B is
                        // added.
                        if (codeBill.getCode().equals(code)) {
                            return;
                        }
                    }

                    codeBillList.add(new CodeBill(code));
                    needUpdated = true;
                }
            }
        }

        if (needUpdated) {
            _handleUpdateCodeBillList(codeBillList);
            _handleItemListUpdated(true);
        }
    }

    public void _addCodeBillList(List<CodeBill> codeBillList, boolean callback) {
        // No trimming, duplicate check or updating guard applies here, unlike _addCodeList.
        _handleUpdateCodeBillList(codeBillList);
        _handleItemListUpdated(callback);
    }

    public List<CodeBill> _codeBillList() {
        return _cloneItemList();
    }

    public List<CodeBill> _codeBillValidList() {
        List<CodeBill> result = new ArrayList<>();

        for (CodeBill code : _codeBillList()) {
            // Only VALID codes are kept; ASSIGNED, ERROR and CHECKING are left out.
            if (code._isValid()) {
                result.add(code);
            }
        }

        return result;
    }

    private BillPresenter<CodeBillListAdapter> getBillPresenter() {
        if (!GreenUtility.Validator._object(mBillPresenter)) {
            // Created on first use with this adapter as its view, so query results come back to
            // the callbacks above.
            mBillPresenter = new BillPresenter<>(getContext(), this);
        }

        return mBillPresenter;
    }

    private List<CodeBill> getCodeBillListKeeper() {
        if (!GreenUtility.Validator._object(mCodeBillListKeeper)) {
            mCodeBillListKeeper = new ArrayList<>();
        }

        return mCodeBillListKeeper;
    }

    private void setCodeBillListKeeper(List<CodeBill> codeBillListKeeper) {
        mCodeBillListKeeper = codeBillListKeeper;
    }

    private boolean isUpdating() {
        return mUpdating;
    }

    private void setUpdating(boolean updating) {
        mUpdating = updating;
    }

    private void _handleInfoBillResponse(@NonNull String codeBill, @Nullable InfoBillResponse infoBillResponse) {
        boolean needUpdated = false;

        List<CodeBill> codeBillList = _cloneItemList();

        for (CodeBill code : codeBillList) {
            // Only unchecked items are updated, so a second answer for a code already checked
            // changes nothing; every unchecked item with that code is updated.
            if (!code.isChecked() && code.getCode().equals(codeBill)) {
                code.setInfoBillResponseKeeper(infoBillResponse);
                code.setChecked(true);
                needUpdated = true;
            }
        }

        if (needUpdated) {
            _handleUpdateCodeBillList(codeBillList);
            _handleItemListUpdated(true);
        }
    }

    private void _handleRemoveCodeBillItem(@NonNull CodeBill bill) {
        List<CodeBill> codeBillList = new ArrayList<>();

        for (CodeBill code : _cloneItemList()) {
            // All items with the removed code are dropped; the keeper still holds its checked
            // entry, so re-adding the code restores that result.
            if (!code.getCode().equals(bill.getCode())) {
                codeBillList.add(code);
            }
        }

        _handleUpdateCodeBillList(codeBillList);
    }

    private void _handleRequestInfoBillIfNeeded(@NonNull CodeBill bill) {
        if (!bill.isChecked()) {
            getBillPresenter()._queryBill(bill.getCode());
        }
    }

    private void _handleUpdateCodeBillList(@NonNull List<CodeBill> codeBillList) {
        // The flag is up only for the merge and the base update, which is when _addCodeList
        // refuses new codes.
        setUpdating(true);
        _updateItemList(_mergeKeeper(codeBillList));
        setUpdating(false);
    }

    private void _handleUpdateCodeBillChecked(@NonNull CodeBill codeBill) {
        if (codeBill.isChecked()) {
            boolean existed = false;

            for (CodeBill item : getCodeBillListKeeper()) {
                // Only the first checked entry per code is kept; later results for the same code
                // never replace it.
                if (codeBill.getCode().equals(item.getCode())) {
                    existed = true;
                    break;
                }
            }

            if (!existed) {
                getCodeBillListKeeper().add(new CodeBill(codeBill));
            }
        }
    }

    private void _handleUpdateCodeBillNotChecked(@NonNull CodeBill codeBill) {
        if (!codeBill.isChecked()) {
            for (CodeBill item : getCodeBillListKeeper()) {
                if (codeBill.getCode().equals(item.getCode()) && item.isChecked()) {
                    // Copies code, response and checked flag from the keeper entry into the item
                    // itself.
                    codeBill._copy(item);
                    break;
                }
            }
        }
    }

    private void _setUpViewHolderListenerRemove(CodeBillViewHolder viewHolder, final CodeBill codeBill) {
        // Removing applies the shorter list at once and then reports the change with callback
        // true.
        BaseImageButton imageButtonRemove = viewHolder.itemView.findViewById(R.id.image_button_remove_bill_code_item);

        if (GreenUtility.Validator._object(imageButtonRemove)) {
            imageButtonRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _handleRemoveCodeBillItem(codeBill);
                    _handleItemListUpdated(true);
                }
            });
        }
    }

    private void _setUpViewHolderListenerText(CodeBillViewHolder viewHolder, final CodeBill bill, final int position) {
        BaseTextView textViewBill = viewHolder.itemView.findViewById(R.id.text_view_bill_code_item);

        if (GreenUtility.Validator._object(textViewBill)) {
            textViewBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _handleOnClickItem(bill, position);
                }
            });
        }
    }

    private BillPresenter<CodeBillListAdapter> mBillPresenter;
    private List<CodeBill> mCodeBillListKeeper;
    private boolean mUpdating;
}
