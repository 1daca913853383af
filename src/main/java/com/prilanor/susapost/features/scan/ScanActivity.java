/*
 * A screen that lets the user scan postal barcodes with the camera, collects each decoded value as
 * a CodeBill in a list adapter, and returns the chosen bills to the activity that started it.
 * Scanner callbacks feed codes into the adapter on the UI thread. Each change to the adapter's
 * list triggers a refresh of the per-state counter cards and of the update button. Finishing goes
 * through one path that writes the bills as a string array under JSON_DATA_BUNDLE_KEY, which the
 * static _handleOnActivityResult reads back on the caller's side.
 */
package com.prilanor.susapost.features.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.activity.BaseActivity;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.features.base.component.recycler.BaseRecyclerView;
import com.prilanor.susapost.features.base.view.card.BaseCardView;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.bill.code.list.CodeBillListAdapter;
import com.prilanor.susapost.utilities.AppConstant;
import com.prilanor.susapost.utilities.AppUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityPresenter;
import vn.dalnodor.library.open.features.core.presenter.activity.IGreenBaseActivity;
import vn.dalnodor.library.open.features.utility.GreenUtility;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

/**
 * Acts as the barcode scanner's retrieval target, as the view passed to the generic activity
 * presenter, and as the click listener for the back button and the update card.
 */
public class ScanActivity extends BaseActivity implements
        BarcodeRetriever, IGreenBaseActivity.View, View.OnClickListener
{
    //Presenter
    private GreenBaseActivityPresenter<ScanActivity> mActivityPresenter;

    //Variable
    private CodeBillListAdapter mCodeBillListAdapter;

    //Override Method
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter inflates the content view with no parent. The activity passes itself to
        // that presenter as its view, so its _onContentId and _onSetUpView supply the layout and
        // the setup steps.
        setContentView(getActivityPresenter()._setUpView(getLayoutInflater(), null));
    }

    /**
     * Only single-barcode retrievals in onRetrieved are acted on. This callback and the other
     * empty scanner callbacks below ignore their input.
     */
    @Override
    public void onBitmapScanned(final SparseArray<Barcode> sparseArray) {}

    @Override
    public void onClick(@NonNull final View view)
    {
        switch (view.getId())
        {
            case R.id.card_view_update_bill_scan:
            {
                // Returns only the adapter's valid bills. If the validator rejects that list, for
                // example when nothing valid has been scanned, _handleFinishWithResult does
                // nothing and the screen stays open.
                _handleFinishWithResult(getCodeBillListAdapter()._codeBillValidList());
            }
            break;
            case R.id.floating_action_button_back_scan:
            {
                onBackPressed();
            }
            break;
            default:
            {
                //No-Action
            }
        }
    }

    @Override
    public void onPermissionRequestDenied() {}

    @Override
    public void onRetrieved(final Barcode barcode)
    {
        // The decoded value is handed on here and posted to the UI thread before the adapter is
        // touched.
        _handleOnRetrievedBarcode(barcode);
    }

    @Override
    public void onRetrievedFailed(final String reason) {}

    @Override
    public void onRetrievedMultiple(final Barcode closestToClick, final List<BarcodeGraphic> barcodeGraphicList) {}

    //Interface Override Method
    //IGreenBaseActivity.View
    @Override
    public int _onContentId()
    {
        return R.layout.activity_scan;
    }

    @Override
    public void _onError(final String error) {}

    @Override
    public void _onSetUpView(@NonNull final View contentView)
    {
        // Order matters. The adapter is attached in _setUpViewScanCodeBillList before the counter
        // and update-card refreshes read its list, and those refreshes both go through the same
        // lazily created adapter.
        _setUpViewScanBack(contentView);
        _setUpViewScanBarcodeCapture(contentView);
        _setUpViewScanCodeBillList(contentView);
        _setUpViewScanStatusCounterLayout(contentView);
        _setUpViewScanUpdateBillLayout(contentView);
    }

    //Public, Private & Protected Method
    public static void _start(@NonNull final Activity activity, final int requestCode)
    {
        // The request code is passed through so the caller can recognise the result. It should
        // then hand the returned Intent and result code to _handleOnActivityResult.
        AppUtility.Activator._start(ScanActivity.class, null, 0, requestCode, activity);
    }

    private GreenBaseActivityPresenter<ScanActivity> getActivityPresenter()
    {
        // The presenter is created lazily on first use and kept in the field, so every call in
        // this activity shares the same instance and its content view.
        if (!GreenUtility.Validator._object(mActivityPresenter))
        {
            mActivityPresenter = new GreenBaseActivityPresenter<>(getBaseContext(), this);
        }
        return mActivityPresenter;
    }

    private CodeBillListAdapter getCodeBillListAdapter()
    {
        // The adapter is built once with an empty list. Its two listeners are registered only at
        // creation, so they are never added twice however often this getter runs.
        if (!GreenUtility.Validator._object(mCodeBillListAdapter))
        {
            mCodeBillListAdapter = new CodeBillListAdapter(getBaseContext(), new ArrayList<CodeBill>());
            mCodeBillListAdapter._addOnClickItemListener(new GreenAdapter.OnClickItemListener<CodeBill>()
            {
                @Override
                public void _onClickItem(final CodeBill item, final int index)
                {
                    // Tapping a single code chip finishes at once with just that bill, whatever
                    // its state, unlike the update card, which returns only the valid bills.
                    _handleOnClickItem(item, index);
                }
            });
            mCodeBillListAdapter._addOnItemListUpdatedListener(new OnGreenBaseResponseListener<List<CodeBill>, Boolean>()
            {
                @Override
                public void _onResponse(final List<CodeBill> data, final Boolean response)
                {
                    // Runs after every change to the adapter's items, so the counter cards and the
                    // update card always reflect the current list.
                    _updateViewScanStatusCounterLayout();
                    _updateViewScanUpdateBillLayout();
                }
            });
        }
        return mCodeBillListAdapter;
    }

    public static List<CodeBill> _handleOnActivityResult(@NonNull final Intent data, final int resultCode)
    {
        // An empty list is the default, so a cancelled or failed scan returns no bills rather than
        // null.
        List<CodeBill> result = new ArrayList<>();
        if (resultCode == RESULT_OK)
        {
            // Reads the same key that _handleFinishWithResult writes, turning the string array
            // back into bills.
            result = CodeBill.
                    _convertStringArrayToCodeBillList(data.
                            getStringArrayListExtra(AppConstant.JSON_DATA_BUNDLE_KEY));
        }
        return result;
    }

    private void _handleOnClickItem(final CodeBill item, final int index)
    {
        _handleFinishWithResult(Collections.singletonList(item));
    }

    private void _handleOnRetrievedBarcode(@NonNull final Barcode barcode)
    {
        // Each decoded value is added on the UI thread, because adding to the adapter fires the
        // list-updated listener, which changes views.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                getCodeBillListAdapter()._addCode(barcode.displayValue);
            }
        });
    }

    private void _handleFinishWithResult(@NonNull final List<CodeBill> codeBillList)
    {
        if (GreenUtility.Validator._list(codeBillList))
        {
            final Intent data = new Intent();
            // Inside the outer check this repeats the same test, so whenever this point is reached
            // the result is RESULT_OK and the extra is written.
            final boolean result = GreenUtility.Validator._list(codeBillList);
            if (result)
            {
                // The bills travel as strings, because an Intent extra here holds a string array
                // list rather than CodeBill objects.
                data.putStringArrayListExtra(AppConstant.JSON_DATA_BUNDLE_KEY, CodeBill._convertCodeBillListToStringArray(codeBillList));
            }
            setResult(result ? RESULT_OK : RESULT_CANCELED, data);
            finish();
        }
    }

    private void _setUpViewScanBack(@NonNull final View contentView)
    {
        final FloatingActionButton backFloatingActionButton = contentView.findViewById(R.id.floating_action_button_back_scan);
        if (GreenUtility.Validator._object(backFloatingActionButton))
        {
            backFloatingActionButton.setOnClickListener(this);
        }
    }

    private void _setUpViewScanBarcodeCapture(@NonNull final View contentView)
    {
        if (GreenUtility.Validator._object(getSupportFragmentManager()))
        {
            // The capture fragment is declared in the layout and found by id. Registering this
            // activity as its retrieval is what routes scans to onRetrieved. Drawing the rectangle
            // marks detected barcodes on the preview.
            final BarcodeCapture barcodeCapture = (BarcodeCapture) getSupportFragmentManager().findFragmentById(R.id.barcode_capture_scan);
            barcodeCapture.setShowDrawRect(true);
            barcodeCapture.setRetrieval(this);
        }
    }

    private void _setUpViewScanCodeBillList(@NonNull final View contentView)
    {
        final BaseRecyclerView codeBillListRecyclerView = contentView.findViewById(R.id.recycler_view_code_bill_list_scan);
        // A flexbox layout in row direction with flex-start justification lays the code chips out
        // left to right, wrapping onto new lines as needed.
        final FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getBaseContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        codeBillListRecyclerView.setAdapter(getCodeBillListAdapter());
        codeBillListRecyclerView.setLayoutManager(flexboxLayoutManager);
    }

    private void _setUpViewScanStatusCounterLayout(@NonNull final View contentView)
    {
        // Shows the counters once at setup. Later refreshes come from the adapter's list-updated
        // listener.
        _updateViewScanStatusCounterLayout();
    }

    private void _setUpViewScanUpdateBillLayout(@NonNull final View contentView)
    {
        final BaseCardView updateBillLayout = contentView.findViewById(R.id.card_view_update_bill_scan);
        updateBillLayout.setOnClickListener(this);
        // Sets the card's initial colour and text, so before any scan it shows the gray state and
        // the prompt to scan.
        _updateViewScanUpdateBillLayout();
    }

    //<editor-fold desc="_updateViewScanStatusCounterLayout">
    private void _updateViewScanStatusCounterLayout()
    {
        // Works on a cloned list, so counting does not read the adapter's live list.
        final List<CodeBill> codeBillList = getCodeBillListAdapter()._cloneItemList();
        // The counters are looked up through the activity, not the presenter's content view. If
        // the layout is not found, the whole refresh is skipped.
        final ViewGroup statusCounterLayout = findViewById(R.id.layout_bill_code_status_counter_scan);
        if (GreenUtility.Validator._object(statusCounterLayout))
        {
            // The block is hidden when the list is empty. Otherwise the card for each state is
            // shown only if that state occurs. Example: with 2 valid bills and 1 error bill, card
            // one shows the valid text with 2, card two shows the error text with 1, and card
            // three is gone.
            final boolean visibility = codeBillList.size() > 0;
            if (visibility)
            {
                _updateViewScanStatusCounterLayoutBase
                        (
                                codeBillList, CodeBill.State.ASSIGNED,
                                R.id.card_view_three_bill_code_status_counter,
                                R.id.text_view_three_bill_code_status_counter
                        );
                _updateViewScanStatusCounterLayoutBase
                        (
                                codeBillList, CodeBill.State.ERROR,
                                R.id.card_view_two_bill_code_status_counter,
                                R.id.text_view_two_bill_code_status_counter
                        );
                _updateViewScanStatusCounterLayoutBase
                        (
                                codeBillList, CodeBill.State.VALID,
                                R.id.card_view_one_bill_code_status_counter,
                                R.id.text_view_one_bill_code_status_counter
                        );
            }
            statusCounterLayout.setVisibility(!visibility ? View.GONE : View.VISIBLE);
        }
    }

    private void _updateViewScanStatusCounterLayoutBase(
            @NonNull final List<CodeBill> codeBillList,
            @NonNull final CodeBill.State codeBillState,
            @IdRes final int cardViewId, @IdRes final int textViewId)
    {
        // A zero count hides the card and leaves its text as it was. The text is rewritten only
        // when the card becomes visible.
        final int count = CodeBill._countState(codeBillList, codeBillState);
        final boolean hasCount = count > 0;
        _updateViewScanStatusCounterLayoutColor(codeBillState, cardViewId, hasCount);
        if (hasCount)
        {
            _updateViewScanStatusCounterLayoutText(codeBillState, count, textViewId);
        }
    }

    private void _updateViewScanStatusCounterLayoutColor
            (
                    final CodeBill.State codeBillState,
                    @IdRes final int cardViewId, final boolean visibility
            )
    {
        final BaseCardView cardView = findViewById(cardViewId);
        if (GreenUtility.Validator._object(cardView))
        {
            if (visibility)
            {
                // The colour comes from the bill state, so each card is tinted to match the state
                // it counts. The colour is set only when the card is about to be shown.
                cardView.setCardBackgroundColor(ContextCompat.getColor(
                        getBaseContext(), CodeBill._statusColorId(codeBillState)
                ));
            }
            cardView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    private void _updateViewScanStatusCounterLayoutText
            (
                    final CodeBill.State codeBillState,
                    final int count, @IdRes final int textViewId
            )
    {
        final BaseTextView textView = findViewById(textViewId);
        if (GreenUtility.Validator._object(textView))
        {
            // The not-found message is a fallback, shown only for a state that none of the three
            // cases covers.
            String text = getString(R.string.error_data_not_found);
            switch (codeBillState)
            {
                case ASSIGNED:
                {
                    text = getString(R.string.param_bill_assigned, count);
                }
                break;
                case ERROR:
                {
                    text = getString(R.string.param_bill_error, count);
                }
                break;
                case VALID:
                {
                    text = getString(R.string.param_bill_valid, count);
                }
                break;
                default:
                {
                    //No Action
                }
            }
            textView.setText(text);
        }
    }
    //</editor-fold>

    //<editor-fold desc="_updateViewScanUpdateBillLayout">
    private void _updateViewScanUpdateBillLayout()
    {
        // Unlike the counter refresh, this uses the presenter's content view. So it works whenever
        // that view exists, even if the activity's own lookup would fail.
        final View view = getActivityPresenter()._contentView();
        if (GreenUtility.Validator._object(view))
        {
            final BaseCardView updateBillLayout = view.findViewById(R.id.card_view_update_bill_scan);
            if (GreenUtility.Validator._object(updateBillLayout))
            {
                final List<CodeBill> codeBillList = getCodeBillListAdapter()._codeBillList();
                // Only valid bills count toward enabling the update card. Example: 3 scanned codes
                // with 1 valid give the accent colour. With 0 valid the card is gray, but it stays
                // clickable, and clicks then fall through the validator check in
                // _handleFinishWithResult.
                final int size = CodeBill._countState(codeBillList, CodeBill.State.VALID);
                final boolean enabled = !GreenUtility.Validator._zero(size);
                updateBillLayout.setCardBackgroundColor(ContextCompat.getColor(
                        getBaseContext(), enabled ? R.color.colorAccent : R.color.colorGray
                ));
                _updateViewScanUpdateBillText(codeBillList, view);
            }
        }
    }

    private void _updateViewScanUpdateBillText(@NonNull final List<CodeBill> codeBillList, @NonNull final View parent)
    {
        final BaseTextView updateBillTextView = parent.findViewById(R.id.text_view_update_bill_scan);
        if (GreenUtility.Validator._object(updateBillTextView))
        {
            final int size = CodeBill._countState(codeBillList, CodeBill.State.VALID);
            final boolean enabled = !GreenUtility.Validator._zero(size);
            // With at least one valid bill, the card offers to update that number of bills. With
            // none, it asks the user to scan a barcode.
            updateBillTextView.setText(enabled ? getString(R.string.update_param_valid_bill, size) : getString(R.string.message_please_scan_barcode));
        }
    }
    //</editor-fold>
}
